/*
 * Every factory method funnels into one of two helpers. page turns a path or full url plus
 * name-value pairs into the page url. posted keeps the url bare and moves the pairs into the post
 * key value. The public methods differ only in the path, the parameter names and the flags, id,
 * title or type set afterwards. url, query and join hold the string rules, so a change there
 * touches every page.
 */
package app.zalletix.hemao.model.logic.h5;

import android.net.Uri;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;

/**
 * Builds the bean of each shop page: its url under the H5 address (or the url given) with the
 * parameters named. Pages that are opened with an auth token (items, categories, shops...) are
 * posted: their parameters go into the post body, to which the token is added.
 */
public class WebPageFactory {

    /**
     * Page type values passed to setWebPageType: news pages get TYPE_ARTICLE and item pages get
     * TYPE_PRODUCT.
     */
    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_PRODUCT = 19;

    public static WebPageBean createPage(String pageName) {
        return page(pageName);
    }

    public static WebPageBean createPageWithStore(String pageName, String userStoreId, String storeId) {
        return page(pageName, "storeId", storeId, "userStoreId", userStoreId);
    }

    public static WebPageBean createPageWithFlag(String pageName, String id, String recode, boolean isBrand) {
        // isBrand only chooses the parameter name, brandId or id; the same id also goes into the
        // bean's id.
        WebPageBean bean = page(pageName, isBrand ? "brandId" : "id", id, "recode", recode);
        bean.setId(id);
        return bean;
    }

    public static WebPageBean createPageWithSource(String pageName, String sourceType) {
        return page(pageName, "sourceType", sourceType);
    }

    public static WebPageBean createPageWithTarget(String pageName, String otherParam) {
        // otherParam is appended as given, not encoded: one leading & or ? is dropped and the rest
        // is joined with ? or &. For example, "list" and "&a=1" give the H5 address + "/list?a=1".
        return page(join(pageName, otherParam));
    }

    public static WebPageBean createPageWithExtra(String pageName, String extraId) {
        return page(pageName, "extraId", extraId);
    }

    public static WebPageBean createPageWithCode(String pageName, String classCode) {
        return page(pageName, "classCode", classCode);
    }

    public static WebPageBean createPageWithPair(String pageName, String paramTwo) {
        return page(join(pageName, paramTwo));
    }

    public static WebPageBean createPageWithCategory(String pageName, String categoryId) {
        return page(pageName, "categoryId", categoryId);
    }

    public static WebPageBean createPageWithType(String pageUrl, String pageName, String storeId, int pageType) {
        WebPageBean bean = page(pageUrl, "storeId", storeId);
        // Replaces the empty title that page sets.
        bean.setTitle(pageName);
        bean.setWebPageType(pageType);
        return bean;
    }

    public static WebPageBean createPageWithArgs(String pageUrl, String pageName) {
        WebPageBean bean = page(pageUrl);
        bean.setTitle(pageName);
        return bean;
    }

    public static WebPageBean createPageById(int webPageId) {
        // Always uses the "page" path; the int becomes text both in the webPageId parameter and in
        // the id.
        WebPageBean bean = page("page", "webPageId", String.valueOf(webPageId));
        bean.setId(String.valueOf(webPageId));
        return bean;
    }

    public static WebPageBean createPageByUrlKey(String pageUrl) {
        return page(pageUrl);
    }

    // Pages opened with an auth token

    public static WebPageBean createItemPage(String itemCode) {
        // Item pages are posted, so itemCode travels in the post body, not in the url.
        WebPageBean bean = posted("item/detail", "itemCode", itemCode);
        bean.setId(itemCode);
        bean.setWebPageType(TYPE_PRODUCT);
        bean.setSharePage(true);
        return bean;
    }

    public static WebPageBean createCategoryPage(String categoryId) {
        return posted("category", "categoryId", categoryId);
    }

    public static WebPageBean createShopPage(String guiderId) {
        WebPageBean bean = posted("shop", "guideId", guiderId);
        bean.setStore(true);
        bean.setStorePage(true);
        return bean;
    }

    public static WebPageBean createBrandPage(String brandId) {
        WebPageBean bean = posted("brand", "brandId", brandId);
        bean.setId(brandId);
        return bean;
    }

    public static WebPageBean createActivityPage(String activeGroupId) {
        return posted("activity", "activeGroupId", activeGroupId);
    }

    public static WebPageBean createCouponPage(String couponId) {
        return posted("coupon/detail", "couponId", couponId);
    }

    // Fixed pages

    public static WebPageBean createOrderPage(String orderCode) {
        return page("order/detail", "orderCode", orderCode);
    }

    public static WebPageBean createGroupPage(String groupId) {
        return page("group/detail", "groupId", groupId);
    }

    public static WebPageBean createHomePage() {
        return page("home");
    }

    public static WebPageBean createCartPage() {
        return page("cart");
    }

    public static WebPageBean createMemberPage() {
        return page("member");
    }

    public static WebPageBean createSearchPage() {
        return page("search");
    }

    public static WebPageBean createDetailPage() {
        return page("detail");
    }

    public static WebPageBean createHelpPage() {
        return page("help");
    }

    public static WebPageBean createAboutPage() {
        return page("about");
    }

    public static WebPageBean createOrdersPage() {
        return page("orders");
    }

    // Business pages

    public static WebPageBean createItemWebPage(String businessId, String businessItemPageType, String recode, String msgId, String grouponId, String memberType,
                                                String itemCode, String pageUrl, String uCode, String grouponConfigId, String grouponUseCouponNum) {
        // A null or empty pageUrl falls back to "item/detail". Any parameter that is null or empty
        // is left out, so only the given ones reach the url.
        WebPageBean bean = page(pageUrl == null || pageUrl.isEmpty() ? "item/detail" : pageUrl, "tmallShopId", businessId, "businessItemPageType", businessItemPageType,
                "recode", recode, "msgId", msgId, "grouponId", grouponId, "memberType", memberType, "itemCode", itemCode, "uCode", uCode,
                "grouponConfigId", grouponConfigId, "grouponUseCouponNum", grouponUseCouponNum);
        bean.setId(itemCode);
        bean.setWebPageType(TYPE_PRODUCT);
        bean.setSharePage(true);
        return bean;
    }

    public static WebPageBean createShopWebPage(String businessId, String shopId) {
        WebPageBean bean = page("shop", "tmallShopId", businessId, "storeId", shopId);
        bean.setStore(true);
        bean.setStorePage(true);
        return bean;
    }

    public static WebPageBean createBusinessWebPage(String currentBusinessId, String businessId, String customerId) {
        return page("business", "tmallShopId", businessId, "customerId", customerId);
    }

    public static WebPageBean createBusinessUrlPage(String businessId, String pageUrl, boolean isScanBuy) {
        WebPageBean bean = page(pageUrl, "tmallShopId", businessId);
        bean.setScanPage(isScanBuy);
        return bean;
    }

    public static WebPageBean createBusinessPage(String businessId, String pageUrl) {
        return page(pageUrl, "tmallShopId", businessId);
    }

    public static WebPageBean createSharePage(String pageUrl) {
        WebPageBean bean = page(pageUrl);
        bean.setSharePage(true);
        return bean;
    }

    public static WebPageBean createNewsPage(String pageUrl) {
        // Builds on createSharePage, so news pages are share pages with TYPE_ARTICLE.
        WebPageBean bean = createSharePage(pageUrl);
        bean.setWebPageType(TYPE_ARTICLE);
        return bean;
    }

    public static WebPageBean createNoticePage(String pageUrl) {
        return page(pageUrl);
    }

    // Helpers

    /**
     * A page at its url (a path is taken under the H5 address) with the non-empty parameters
     * given as name, value pairs.
     */
    private static WebPageBean page(String pageUrl, String... params) {
        WebPageBean bean = new WebPageBean();
        // The query is built before joining, so when no value is non-empty the url gets no ?.
        bean.setWebPageUrl(join(url(pageUrl), query(params)));
        // Defaults that keep the post key value and title non-null; posted and the callers
        // overwrite them.
        bean.setPostKeyValue("");
        bean.setTitle("");
        bean.setShowLoading(true);
        return bean;
    }

    private static WebPageBean posted(String pageUrl, String... params) {
        // Called without params so the url stays bare; the pairs go only into the post key value,
        // replacing the empty default.
        WebPageBean bean = page(pageUrl);
        bean.setPost(true);
        bean.setPostKeyValue(query(params));
        return bean;
    }

    private static String url(String pageUrl) {
        // A null url counts as empty, giving the H5 address plus "/".
        String path = pageUrl == null ? "" : pageUrl.trim();
        // Full http or https urls are kept as given; anything else is treated as a path.
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        // Ensures a single slash: "cart" and "/cart" both give the H5 address + "/cart".
        return AppConfig.getH5Url() + (path.startsWith("/") ? path : "/" + path);
    }

    private static String query(String... params) {
        StringBuilder sb = new StringBuilder();
        // Reads pairs; with an odd count, the last name has no value and is skipped.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // A null or empty value drops its pair, and values are encoded with Uri.encode while
            // names are not. Example: ("a","1","b",null,"c","x y") gives "a=1&c=x%20y".
            if (params[i + 1] != null && !params[i + 1].isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "&").append(params[i]).append('=').append(Uri.encode(params[i + 1]));
            }
        }
        return sb.toString();
    }

    private static String join(String url, String query) {
        if (query == null || query.isEmpty()) return url;
        // Uses & if the url already has a ?, otherwise ?, and drops one leading & or ? from the
        // query. For example, "p?x=1" with "&y=2" gives "p?x=1&y=2"; an empty or null query
        // returns the url unchanged.
        return url + (url.contains("?") ? "&" : "?") + (query.startsWith("&") || query.startsWith("?") ? query.substring(1) : query);
    }
}
