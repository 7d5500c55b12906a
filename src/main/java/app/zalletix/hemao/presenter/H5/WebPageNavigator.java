/*
 * Turns navigation requests into WebPageBean objects built by WebPageFactory and opens each in
 * U1CityWebViewActivity. startWebPage puts the bean in the intent under "WEB_PAGE_BEAN" with
 * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it. Several methods drop empty ids,
 * or a page name of "0", before building anything. Item, category, shop, brand, activity and
 * coupon pages first pass through appendAuthTokenAndOpen, which may fetch a token asynchronously.
 * Many methods read AppConfig.currentUser, which must be loaded before they run.
 */
package app.zalletix.hemao.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.logic.h5.AuthTokenService;
import app.zalletix.hemao.model.logic.h5.WebPageFactory;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtil;

import rx.functions.Action1;

public class WebPageNavigator {

	private Context context;

	/**
	 * Created lazily for a token fetch and cleared by startWebPage, so each open that needs a
	 * token gets a new service.
	 */
	private AuthTokenService tokenFetcher;

	public WebPageNavigator(Context context) {
		this.context = context;
	}

	public void openPageWithStore(String pageName, String storeId) {
		// A page name of "0" counts as empty: nothing is built or opened.
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;
		
		// Passes both the logged-in user's store id and the given storeId to the factory, and
		// currentUser must be non-null here.
		WebPageBean webPage = WebPageFactory.createPageWithStore(pageName, AppConfig.currentUser.getStoreId(), storeId);
		startWebPage(webPage);
	}

	public void openPage(String pageName) {
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;

		WebPageBean webPage = WebPageFactory.createPage(pageName);
		startWebPage(webPage);
	}

	public void openPageWithFlag(String pageName, String id, String recode, boolean isBrand) {
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;

		WebPageBean webPageBean = WebPageFactory.createPageWithFlag(pageName, id, recode, isBrand);
		startWebPage(webPageBean);
	}

	public void openPageWithSource(String pageName, String sourceType) {
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;

		WebPageBean webPageBean = WebPageFactory.createPageWithSource(pageName, sourceType);
		startWebPage(webPageBean);
	}

	public void openPageWithTarget(String pageName, String otherParam) {
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;

		WebPageBean webPageBean = WebPageFactory.createPageWithTarget(pageName, otherParam);
		startWebPage(webPageBean);
	}

	public void openPageWithExtra(String pageName, String extraId) {
		if (StringUtil.isEmpty(pageName) || "0".equals(pageName)) return;

		WebPageBean webPageBean = WebPageFactory.createPageWithExtra(pageName, extraId);
		startWebPage(webPageBean);
	}

	public void openItemPage(String itemCode) {
		if (StringUtil.isEmpty(itemCode)) return;

		WebPageBean webPageBean = WebPageFactory.createItemPage(itemCode);
		appendAuthTokenAndOpen(webPageBean);
	}

	public void openCategoryPage(String categoryId) {
		if (StringUtil.isEmpty(categoryId)) return;

		WebPageBean webPageBean = WebPageFactory.createCategoryPage(categoryId);
		appendAuthTokenAndOpen(webPageBean);
	}

	public void openShopPage(String guiderId) {
		if (StringUtil.isEmpty(guiderId)) return;

		WebPageBean webPageBean = WebPageFactory.createShopPage(guiderId);
		appendAuthTokenAndOpen(webPageBean);
	}

	public void openBrandPage(String brandId) {
		if (StringUtil.isEmpty(brandId)) return;

		WebPageBean webPageBean = WebPageFactory.createBrandPage(brandId);
		appendAuthTokenAndOpen(webPageBean);
	}

	public void openActivityPage(String activeGroupId) {
		if (StringUtil.isEmpty(activeGroupId)) return;

		WebPageBean webPageBean = WebPageFactory.createActivityPage(activeGroupId);
		appendAuthTokenAndOpen(webPageBean);
	}

	public void openCouponPage(String couponId) {
		if (StringUtil.isEmpty(couponId)) return;

		WebPageBean webPageBean = WebPageFactory.createCouponPage(couponId);
		appendAuthTokenAndOpen(webPageBean);
	}

	/**
	 * When the post string already holds "authToken=", the page opens at once. Otherwise a token
	 * is fetched: "itemCode=A1" becomes "itemCode=A1&authToken=" plus the token, and the page
	 * opens only when the observable emits. The error handler opens nothing, and getPostKeyValue
	 * must be non-null for contains.
	 */
	private void appendAuthTokenAndOpen(final WebPageBean bean) {
		if (!bean.getPostKeyValue().contains("authToken=")) {
			if (tokenFetcher == null) {
				tokenFetcher = new AuthTokenService();
			}
			tokenFetcher.fetchToken(context)
					.subscribe(new Action1<String>() {
						@Override
						public void call(String authToken) {
							String postValue = bean.getPostKeyValue() + "&authToken=" + authToken;
							bean.setPostKeyValue(postValue);

							startWebPage(bean);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {

						}
					});

		}  else {
			startWebPage(bean);
		}
	}

	/**
	 * Unlike the pageName guards above, only classCode is checked here, and pageName goes to the
	 * factory as given.
	 */
	public void openPageWithCode(String pageName, String classCode) {
		if (StringUtil.isEmpty(classCode)) return;

		WebPageBean webPageBean = WebPageFactory.createPageWithCode(pageName, classCode);
		startWebPage(webPageBean);
	}

	/**
	 * These opens check no input and hand their arguments straight to the factory.
	 */
	public void openPageWithPair(String pageName, String paramTwo) {
		WebPageBean webPageBean = WebPageFactory.createPageWithPair(pageName, paramTwo);
		startWebPage(webPageBean);
	}

	public void openPageWithCategory(String pageName, String categoryId) {
		WebPageBean webPageBean = WebPageFactory.createPageWithCategory(pageName, categoryId);
		startWebPage(webPageBean);
	}

	public void openOrderPage(String orderCode) {
		WebPageBean webPageBean = WebPageFactory.createOrderPage(orderCode);
		startWebPage(webPageBean);
	}

	public void openGroupPage(String groupId) {
		WebPageBean webPageBean = WebPageFactory.createGroupPage(groupId);
		startWebPage(webPageBean);
	}

	public void openHomePage() {
		WebPageBean webPageBean = WebPageFactory.createHomePage();
		startWebPage(webPageBean);
	}

	public void openCartPage() {
		WebPageBean webPageBean = WebPageFactory.createCartPage();
		startWebPage(webPageBean);
	}

	public void openMemberPage() {
		WebPageBean webPageBean = WebPageFactory.createMemberPage();
		startWebPage(webPageBean);
	}

	public void openSearchPage() {
		WebPageBean webPageBean = WebPageFactory.createSearchPage();
		startWebPage(webPageBean);
	}

	public void openPageById(int webPageId) {
		WebPageBean webPageBean = WebPageFactory.createPageById(webPageId);
		startWebPage(webPageBean);
	}

	public void openPageWithType(String pageUrl, String pageName, String storeId, int pageType) {
		WebPageBean webPageBean = WebPageFactory.createPageWithType(pageUrl, pageName, storeId, pageType);
		startWebPage(webPageBean);
	}

	public void openPageWithArgs(String pageUrl, String pageName) {
		WebPageBean webPageBean = WebPageFactory.createPageWithArgs(pageUrl, pageName);
		startWebPage(webPageBean);
	}

	public void openDetailPage() {
		WebPageBean webPageBean = WebPageFactory.createDetailPage();
		webPageBean.setShowLoading(false);  // 该页面不显示loading
		startWebPage(webPageBean);
	}

	public void openHelpPage() {
		WebPageBean webPageBean = WebPageFactory.createHelpPage();
		startWebPage(webPageBean);
	}

	public void openAboutPage() {
		WebPageBean webPageBean = WebPageFactory.createAboutPage();
		startWebPage(webPageBean);
	}

	public void openOrdersPage() {
		WebPageBean webPageBean = WebPageFactory.createOrdersPage();
		startWebPage(webPageBean);
	}

	/**
	 * Builds its own intent rather than calling startWebPage so it can add the
	 * isCarteringItemSupportScanBuy extra. As a result, it leaves tokenFetcher untouched.
	 */
	public void openItemWebPage(String businessItemPageType,String recode,String msgId,String grouponId,String memberType,String itemCode,String pageUrl,String uCode,String grouponConfigId,
								String grouponUseCouponNum,boolean _isCarteringItemSupportScanBuy) {
		WebPageBean webPageBean = WebPageFactory.createItemWebPage(AppConfig.currentUser.getBusinessId(), businessItemPageType,recode,msgId,grouponId,memberType,itemCode,pageUrl,uCode,grouponConfigId,grouponUseCouponNum);

		Intent intent = new Intent(context, U1CityWebViewActivity.class);
		intent.putExtra("WEB_PAGE_BEAN", webPageBean);
		intent.putExtra("isCarteringItemSupportScanBuy",_isCarteringItemSupportScanBuy);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Public so callers can open a bean they built themselves. Clearing tokenFetcher after the
	 * start means the next token-based open creates a fresh service.
	 */
	public void startWebPage(WebPageBean webPageBean) {
		Intent intent = new Intent(context, U1CityWebViewActivity.class);
		intent.putExtra("WEB_PAGE_BEAN", webPageBean);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		tokenFetcher = null;
	}

	public void openShopWebPage(String shopId) {
		WebPageBean webPageBean = WebPageFactory.createShopWebPage(AppConfig.currentUser.getBusinessId(),shopId);
		webPageBean.setShowLoading(false);  // 该页面加载不显示loading
		startWebPage(webPageBean);
	}

	public void openBusinessWebPage(String businessId,String customerId) {
		WebPageBean webPageBean = WebPageFactory.createBusinessWebPage(AppConfig.currentUser.getBusinessId(),businessId,customerId);
		webPageBean.setShowLoading(false);  // 该页面加载不显示loading
		startWebPage(webPageBean);
	}

	/**
	 * Opens without any check; isScanBuy is only passed to the factory along with the user's
	 * business id.
	 */
	public void openPageIfEnabled(String businessWebPageUrl, boolean isScanBuy) {
		WebPageBean webPageBean = WebPageFactory.createBusinessUrlPage(AppConfig.currentUser.getBusinessId(),businessWebPageUrl,isScanBuy);
		startWebPage(webPageBean);
	}

	public void openBusinessPage(String businessWebPageUrl) {
		WebPageBean webPageBean = WebPageFactory.createBusinessPage(AppConfig.currentUser.getBusinessId(),businessWebPageUrl);
		startWebPage(webPageBean);
	}

	public void openSharePage(String sharePageUrl) {
		WebPageBean webPageBean = WebPageFactory.createSharePage(sharePageUrl);
		startWebPage(webPageBean);
	}

	public void openNewsPage(String sharePageUrl) {
		WebPageBean webPageBean = WebPageFactory.createNewsPage(sharePageUrl);
		startWebPage(webPageBean);
	}

	public void openNoticePage(String noticePageUrl) {
		WebPageBean webPageBean = WebPageFactory.createNoticePage(noticePageUrl);
		webPageBean.setShowLoading(false);
		startWebPage(webPageBean);
	}

	/**
	 * A page at its full url, under the title given.
	 */
	public void openWebPage(String title, String pageUrl) {
		WebPageBean webPageBean = WebPageFactory.createPageWithArgs(pageUrl, title);
		startWebPage(webPageBean);
	}

	public void openPageByUrlKey(String pageUrl) {
		WebPageBean webPageBean = WebPageFactory.createPageByUrlKey(pageUrl);
		startWebPage(webPageBean);
	}
}
