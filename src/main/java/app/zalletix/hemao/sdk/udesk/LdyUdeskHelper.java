/*
 * Wraps the customer-service chat SDK for the app as one lazily created instance. init strips the
 * scheme from the host and derives a customer token from the current customer id. Only when that
 * token is non-empty does init register the API key, a new-message listener and a push id, and
 * mark the helper initialized. Every public entry point first calls checkAvailable, which needs
 * the feature switch in AppConfig2, a token and a current user. startChat stores a store id,
 * builds an optional product card, assembles a UdeskConfig with styling, callbacks and user info,
 * and opens the chat. Link clicks inside the chat are routed by openLink to native product screens
 * or a web page.
 */
package app.zalletix.hemao.sdk.udesk;

import android.content.Context;
import android.net.Uri;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.utils.AppConfig2;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.MsgNotice;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**   udesk助手
 */
public final class LdyUdeskHelper {

    private static final String TAG = LdyUdeskHelper.class.getSimpleName();

    private static final int unsetId = 0;
    /**
     * Returned by getUnreadCount when checkAvailable fails, so callers get zero instead of an SDK
     * call.
     */
    private static final int unsetCount = 0;

    /**
     * Application context stored by init and used for SDK calls, notifications and navigation; it
     * stays null until init runs.
     */
    private Context context;
    /**
     * Set on each startChat. When the argument is empty it falls back to the current user's store.
     * Read by the product URLs, buildProducts and the agent-side description.
     */
    private String storeId;

    /**
     * Token from UdeskConstants.getChannelId, assigned only in init; customer id 42 gives
     * "ldy_42". It is empty when the customer id is -1, which makes init return early and
     * checkAvailable fail.
     */
    private String customerToken;
    private String appKey;
    private String appSecret;
    private String host;

    /**
     * Commodity card and product for the chat being opened. Both are rebuilt by every startChat
     * and read by buildConfig and the navigation callback, so both are null after
     * startDefaultChat.
     */
    private UdeskCommodityItem commodityItem = null;
    private Product product = null;
    /**
     * Set only after init finishes the SDK registration and cleared only by logout. checkAvailable
     * reads it to decide whether the SDK session must be logged out when the feature is switched
     * off.
     */
    private boolean initialized = false;


    private LdyUdeskHelper(){

    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so the single instance, on the
     * first getInstance call.
     */
    private static class InstanceHolder{
        private static LdyUdeskHelper instance = new LdyUdeskHelper();
    }

    public static LdyUdeskHelper getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * UDESK 初始化入口
     *
     * @param context 全局context
     * @param host host
     * @param appKey appKey
     * @param appSecret appSecret
     */
    public void init(Context context, String host, String appKey, String appSecret) {
        // Keeps the application context rather than the caller's, because the singleton outlives
        // any activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appSecret = appSecret;
        if(host.contains("http://")){
            this.host = host.replace("http://", "");
        }else if(host.contains("https://")){
            this.host = host.replace("https://", "");
        }else{
            this.host = host;
        }

        customerToken = UdeskConstants.getChannelId();
        // No known customer: SDK setup is skipped and initialized stays false, but context, keys
        // and host are already stored.
        if(StringUtil.isEmpty(customerToken)){
            return;
        }

        // 初始化Udesk
        UdeskSDKManager.getInstance().initApiKey(
                this.context, this.host, this.appSecret, this.appKey);
        // 监听新消息，按方法名回调OnNewMsgNotice
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
        // 绑定推送标识
        registerDevice(UdeskConstants.getChannelName());

        // Set last, after the SDK setup calls and the push id binding above have run.
        initialized = true;
    }

    /**
     * Called by name through the event binding made in init, so the method name and its public
     * MsgNotice parameter must not change.
     */
    public void OnNewMsgNotice(MsgNotice msgNotice) {
        //  收到消息的通知
        if (msgNotice != null) {
            // Null notices are ignored; the notice content becomes the notification text.
            UdeskNotifier.getInstance().showNotification(context.getApplicationContext(), msgNotice.getContent());
        }
    }

    public boolean isInitialized(){
        return initialized;
    }


    /** 是否可用（未开启或未查找到顾客信息时返回false）*/
    private boolean isAvailable(){
        // Silent form of the check, used by the read and cleanup methods.
        return checkAvailable(false);
    }

    /**
     * 根据条件检查是否允许发起会话
     * @param needFeedback 检测不通过时提示原因
     * @return true if enable
     */
    private boolean checkAvailable(boolean needFeedback){
        // With the feature switched off, an SDK session opened earlier is logged out. initialized
        // stays true, so this logout repeats on every check while the switch is off.
        if(!AppConfig2.isUdeskEnabled()){
            if (needFeedback) {
                ToastUtil.show("商家未开启客服系统");
            }
            if (initialized) {
                UdeskSDKManager.getInstance().logoutUdesk(context);
            }
            return false;
        }
        // This check also guards the later reads of AppConfig.currentUser in startChat and
        // buildConfig, which do not test it for null themselves.
        if(StringUtil.isEmpty(customerToken) || AppConfig.currentUser == null){
            if (needFeedback) {
                ToastUtil.show("未找到顾客信息");
            }
            return false;
        }

        return true;
    }

    /** 删除消息 */
    public void deleteMessages(){
        // Deletes the stored messages for this customer token.
        if(!isAvailable()){
            return;
        }
        UdeskSDKManager.getInstance().deleteMsg(context, customerToken);
    }

    /** 注销 */
    public void logout() {
        if (!isAvailable()) {
            return;
        }

        // An unavailable helper returns above without logging out, so initialized stays as it was.
        UdeskSDKManager.getInstance().logoutUdesk(context);
        initialized = false;
    }

    /** 开始默认聊天 */
    public void startDefaultChat(){
        // No product is passed, so the card and product become null and the chat opens without a
        // product card.
        startChat(null, null, null, AppConfig2.getUdeskAgentId() , AppConfig2.getUdeskGroupId());
    }


    /** 开始聊天 */
    public void startChat(ProDetailBean item, String storeId,LdyUdeskProDetatl poductId){
        startChat(item, storeId, poductId,  AppConfig2.getUdeskAgentId() , AppConfig2.getUdeskGroupId());
    }

    /**
     * 会话入口
     *
     * @param item 商品信息
     * @param storeId 门店信息
     * @param poductId 商品
     * @param agentId 客户服务id
     * @param groupId 客户服务组id
     */
    public void openProductChat(ProDetailBean item, String storeId, LdyUdeskProDetatl productType) {
        // Delegates to the three-argument startChat, which adds the agent and group ids from
        // AppConfig2.
        startChat(item, storeId, productType);
    }

    public void startChat(ProDetailBean item, String storeId, LdyUdeskProDetatl poductId, String agentId, String groupId) {
        // On failure, shows a toast naming the failed condition and returns.
        if (!checkAvailable(true)) {
            return;
        }

        this.storeId = storeId;
        // The store chosen here also feeds the product URLs, buildProducts and the description
        // shown to agents.
        if(StringUtil.isEmpty(this.storeId)){
            this.storeId = AppConfig.currentUser.getStoreId();
        }

        commodityItem = buildCommodityItem(item, poductId);
        product = buildProduct(item, poductId);
        // Both are built under the same condition, so they are null together; the product is
        // attached to the card only when both exist.
        if (product != null){
            commodityItem.setProduct(product);
        }

        UdeskConfig.Builder configBuilder = buildConfig();
        // 优先级：agentid > groupid
        if (!StringUtil.isEmpty(agentId)) {
            configBuilder.setAgentId(agentId, true);
        } else if (!StringUtil.isEmpty(groupId)) {
            configBuilder.setGroupId(groupId, true);
        }

        // A customer id of zero blocks entry even after checkAvailable passed, with its own toast.
        if (AppConfig.currentUser.getCustomerId() != 0) {
                UdeskSDKManager.getInstance().entryChat(context, configBuilder.build(), customerToken);
        } else {
            ToastUtil.show("用户信息不全,无法联系在线客服");
        }
    }


    public List<MessageInfo> getUnreadMessages(){
        // When unavailable, a new empty list is returned rather than null; otherwise the SDK's
        // list is returned as it is.
        List<MessageInfo> unReadMessages = new ArrayList<>();
        if (!isAvailable()) {
            return unReadMessages;
        }

        unReadMessages = UdeskSDKManager.getInstance().getUnReadMessages(context, customerToken);

        return unReadMessages;
    }

    public int getUnreadCount(){
        if(!isAvailable()){
            return unsetCount;
        }

        // Count of unread messages in the current connection for this token, as reported by the
        // SDK.
        int count = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, customerToken);

        return count;
    }


    /*
     *
     * 绑定推送唯一标识
     * @param registerId  推送唯一标识
     */
    private void registerDevice(String registerId) {
        // The push id comes from UdeskConstants.getChannelName; customer 42 gives "Ldy42".
        UdeskSDKManager.getInstance().setRegisterId(context, registerId);
    }


    /** 配置会话 */
    private UdeskConfig.Builder buildConfig(){
        // Reads commodityItem, product, storeId and the current user, so it must run after
        // startChat has set them.
        UdeskConfig.Builder configBuilder = new UdeskConfig.Builder();
        configBuilder.setUdeskTitlebarBgResId(UdeskConstants.toolbarBgColor)//Titlebar背景色
                .setUdeskTitlebarTextLeftRightResId(UdeskConstants.toolbarTextColor)//设置Titlebar文字颜色的Id
                .setUdeskIMLeftTextColorResId(UdeskConstants.leftTextColor)//设置消息列表客服发出消息的字体颜色Id
                .setUdeskIMRightTextColorResId(UdeskConstants.rightTextColor) //设置消息列表用户发出消息的字体颜色Id
                .setUdeskIMAgentNickNameColorResId(UdeskConstants.agentNickColor) //设置消息列表客服昵称的字体颜色Id
                .setUdeskIMTimeTextColorResId(UdeskConstants.timeTextColor) //设置消息列表时间的字体颜色Id
                .setUdeskIMTimeTextBgResId(UdeskConstants.timeBgDrawable) //设置消息列表时间的背景resId
                .setUdeskIMTipTextColorResId(UdeskConstants.tipTextColor) //设置消息列表系统提示的字体颜色Id
                .setUdeskbackArrowIconResId(UdeskConstants.backArrowIcon) // 返回按钮的Icon
                .setUdeskCommityBgResId(UdeskConstants.commodityBgColor) // 商品详情cell的背景颜色Id
                .setUdeskCommityTitleColorResId(UdeskConstants.commodityTitleColor) // 商品详情cell的标题字体颜色Id
                .setUdeskCommitysubtitleColorResId(UdeskConstants.commoditySubtitleColor) // 商品详情cell的子标题字体颜色Id
                .setUdeskCommityLinkColorResId(UdeskConstants.commodityLinkColor) // 商品详情cell的点击查看链接的字体颜色Id
                .setUdeskProductLinkColorResId(UdeskConstants.productLinkColor) // 商品详情cell的其他自定义参数字体颜色Id

                // 关闭SDK推送
                .setUserSDkPush(false)
                // 设置机器人模式
                .setOnlyUseRobot(false)//仅机器人，true,否则为智能路由
                .setUdeskQuenuMode("mark")
                .setUseVoice(true)
                .setUsephoto(true)
                .setUsecamera(true)
                .setUsefile(true)
                .setUseMap(false)
                .setDarkFont(true)
                .setUseEmotion(true)
                .setUseMore(true)
                .setUseNavigationSurvy(true)
                .setUseSmallVideo(false)
                .setScaleImg(true)
                .setScaleMax(1024)
                // 竖屏
                .setOrientation("portrait")
                .setUserForm(true)//是否开启表单留言
                .setDefualtUserInfo(buildDefaultUserInfo())
                .setUpdateDefualtUserInfo(buildUpdatedUserInfo())
                .setCustomerUrl(getCustomerLogoUrl())
                .setCommodity(commodityItem)
                .setProduct(product)
                .setExtreFunctions(buildFunctionModes(), new IFunctionItemClickCallBack() {
                    @Override
                    public void callBack(Context context,
                                         ChatActivityPresenter presenter, int action,
                                         String menuTitle) {
                        // Action 0 is the id of the single function item from buildFunctionModes
                        // and opens product selection. Other actions do nothing.
                        switch(action){
                            case 0://商品信息
                                ProductNavigator.startSelectProducts(context);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setUdeskProductSelectCallBack(new IUdeskProductSelectCallBack() {
                    // Passes the products chosen inside the chat on to the SDK's product-select
                    // event.
                    @Override
                    public void selectGoods(ArrayList<Product> arrayList) {
                        //会话界面选择商品回调，arrayList为选择的商品信息
                        UdeskMessageManager.getInstance().event_OnProductSelectMsg.invoke(arrayList);
                    }
                })
                .setNavigations(false, buildNavigationModes(), new INavigationItemClickCallBack() {
                    @Override
                    public void callBack(Context context,
                                         ChatActivityPresenter presenter, NavigationMode item) {
                        int id = item.getId();

                        // Id 0 matches the item from buildNavigationModes and sends the product
                        // built by the latest startChat, which is null after startDefaultChat.
                        switch(id){
                            case 0://商品信息
                                presenter.sendProductMessage(product);
                                break;
                            default:
                                break;
                        }
                    }
                })

                .setTxtMessageClick(new ITxtMessageWebonCliclk() {
                    @Override
                    public void txtMsgOnclick(String url) {
                        // Text and product message clicks both go through openLink, so item links
                        // open native screens.
                        openLink(url);
                    }
                })
                .setProductMessageClick(new IProductMessageWebonCliclk() {
                    @Override
                    public void productMsgOnclick(String url) {
                        openLink(url);
                    }
                })
                .setStructMessageCallBack(new IUdeskStructMessageCallBack() {
                    @Override
                    public void structMsgCallBack(Context context, String url) {
                        // Structured-message clicks only show a toast; the url is not used.
                        ToastUtil.show("结构化消息控件点击事件回调");
                    }
                });

        return configBuilder;
    }

    /**
     * 默认顾客信息：顾客token
     */

    private Map<String, String> buildDefaultUserInfo() {
        // Only customer_token is sent as the default user info.
        Map<String, String> defaultUserInfoMap = new HashMap<>();
        defaultUserInfoMap.put("customer_token", customerToken);
        return defaultUserInfoMap;
    }

    private String getCustomerLogoUrl() {
        if (StringUtil.isEmpty(AppConfig.currentUser.getCustomerLogo())) {
            return "";
        } else {
            return AppConfig.currentUser.getCustomerLogo();
        }
    }


    private UdeskCommodityItem buildCommodityItem(ProDetailBean item, LdyUdeskProDetatl proDetatl){
        UdeskCommodityItem commodityItem = null;

        // A card needs both a product and a store id. The subtitle shows the member price after a
        // yen sign, e.g. "¥ 99".
        if (item != null && !StringUtil.isEmpty(storeId)) {
            commodityItem = new UdeskCommodityItem();
            commodityItem.setTitle(item.getTitle());
            commodityItem.setSubTitle("¥ "+ item.getMemberPrice());
            commodityItem.setThumbHttpUrl(item.getPicUrl());
            commodityItem.setCommodityUrl(buildProductUrl(item, proDetatl));
        }

        return commodityItem;
    }


    private Product buildProduct(ProDetailBean item, LdyUdeskProDetatl proDetatl){
        Product product = null;

        // Same condition as buildCommodityItem, but the single red parameter line shows the
        // regular price, not the member price.
        if (item != null && !StringUtil.isEmpty(storeId)) {
            product = new Product();
            product.setName(item.getTitle());
            product.setImgUrl(item.getPicUrl());
            product.setUrl(buildProductUrl(item, proDetatl));

            List<Product.ParamsBean> ParamList = new ArrayList<>();
            Product.ParamsBean pb1 = new Product.ParamsBean();
            pb1.setText("¥ "+ item.getPrice());//商品参数名
            pb1.setColor("#FF5252");
            pb1.setFold(false);
            pb1.setBreakX(false);
            // The size is half of 12sp in pixels, rounded down by integer division; at a scaled
            // density of 3.0, sp2px gives 36 and the size is 18.
            pb1.setSize(SizeUtils.sp2px(12f)/2);
            ParamList.add(pb1);
            product.setParams(ParamList);
        }

        return product;
    }

    private String buildProductUrl(ProDetailBean item, LdyUdeskProDetatl proDetatl){
        String productUrl;

        // proDetatl must not be null. Bargain items link by bargain id. Gift items use the normal
        // detail path plus isRecruit=1, which openLink reads. Anything else gives, for item 7,
        // type 1 and store 3, "<h5>/businessItemDetail?businessItemId=7&itemType=1&storeId=3".
        switch (proDetatl){
            case PRO_DETAIL_BARGIN:
                productUrl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s",
                        AppConfig.getH5Url(), item.getBargainId(), storeId); break;
            case PRO_DETAIL_GIFT:
                productUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s&isRecruit=1",
                        AppConfig.getH5Url(), item.getLocalItemId(), item.getItemType(), storeId); break;
            case PRO_DETAIL_NORMAL:
            default:
                productUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s",
                        AppConfig.getH5Url(), item.getLocalItemId(), item.getItemType(), storeId);
                break;
        }

        return productUrl;
    }

    /**
     * Converts goods picked elsewhere into SDK products. It uses the storeId from the last
     * startChat and the member price. The URL has no itemType, but openLink still finds
     * businessItemId and opens the normal detail page.
     */
    public ArrayList<Product> buildProducts(ArrayList<GoodsBean> products){
        ArrayList<Product> productArrs = new ArrayList<>();

        for (GoodsBean item: products) {
            Product product = new Product();
            String url = String.format("%s/businessItemDetail?businessItemId=%s&storeId=%s",
                    AppConfig.getH5Url(), item.getLocalItemId(), storeId);
            product.setName(item.getTitle());
            product.setImgUrl(item.getPicUrl());
            product.setUrl(url);

            List<Product.ParamsBean> ParamList = new ArrayList<>();
            Product.ParamsBean pb1 = new Product.ParamsBean();
            pb1.setText("¥ "+ item.getMemberPrice());//商品参数名
            pb1.setColor("#FF5252");
            pb1.setFold(false);
            pb1.setBreakX(false);
            pb1.setSize(SizeUtils.sp2px(12f)/2);
            ParamList.add(pb1);
            product.setParams(ParamList);

            productArrs.add(product);
        }

        return  productArrs;
    }

    private void openLink(String url) {
        String businessItemId = "";
        String storeIdParam = "";
        String isRecruit = "0";
        try {
            // A missing parameter yields null. A parse failure is only printed, which leaves the
            // defaults above in place.
            businessItemId = Uri.parse(url).getQueryParameter("businessItemId");
            storeIdParam = Uri.parse(url).getQueryParameter("storeId");
            isRecruit = Uri.parse(url).getQueryParameter("isRecruit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only item-detail links that carry an item id open a native screen. isRecruit of 1, as
        // set for gift URLs, opens the recruit detail; otherwise the detail page gets the link's
        // own storeId. Every other link opens in the in-app web page.
        if (url.contains("businessItemDetail") && !StringUtil.isEmpty(businessItemId)) {
            if (NumberUtils.toInt(isRecruit) == 1) {
                ProductNavigator.startRecruitDetail(context, businessItemId);
            } else {
                ProductNavigator.startProDetail(context, businessItemId, storeIdParam,
                        null, "");
            }

        } else {
            new WebPageNavigator(context).openWebPage("", url);
        }

    }


    /**
     * 底部按钮
     */

    private List<FunctionMode> buildFunctionModes(){
        List<FunctionMode> functionModes = new ArrayList<>();
        // Id 0 is the action value that the function callback in buildConfig switches on.
        functionModes.add(new FunctionMode("商品", 0, R.drawable.ic_shangp));
        return functionModes;
    }

    /**
     * 导航栏title
     */

    private List<NavigationMode> buildNavigationModes(){
        List<NavigationMode> functionModes = new ArrayList<>();
        // Id 0 is the item id that the navigation callback in buildConfig switches on.
        functionModes.add(new NavigationMode("商品", 0));
        return functionModes;
    }

    private Map<String, String> emptyInfoMap() {
        Map<String, String> customInfo = new HashMap<>();

        return customInfo;
    }

    private Map<String, String> emptyFormMap() {
        Map<String, String> formMap = new HashMap<>();

        return formMap;
    }

    /**
     * 更新坐席端显示的顾客属性
     *
     * @return
     */

    private Map<String, String> buildUpdatedUserInfo() {
        Map<String, String> updateUserInfoMap = new HashMap<>();

        // The nick name is sent only when it is non-empty.
        if (!StringUtil.isEmpty(AppConfig.currentUser.getCustomerName())) {
            updateUserInfoMap.put("nick_name", AppConfig.currentUser.getCustomerName());
        }

        SpanUtils spanUtils = new SpanUtils();
        // The parts are joined in order with " / ": store, then guide id if non-zero, then city if
        // non-empty. Store 3, guide 5 and no city give "服务门店: 3 / 服务导购: 5".
        spanUtils.append("服务门店: " + storeId);


        if(AppConfig.currentUser.getGuiderId() != 0){
            spanUtils.append(" / 服务导购: " + AppConfig.currentUser.getGuiderId());
        }
        if(!StringUtil.isEmpty(AppConfig.currentUser.getCurrentCity())){
            spanUtils.append(" / 所在地区: " + AppConfig.currentUser.getCurrentCity());
        }
        CharSequence description = spanUtils.create();
        // Only the plain text of the span is sent.
        updateUserInfoMap.put("description", description.toString());

        return updateUserInfoMap;
    }

    /**
     * 绑定顾客id
     *
     */

    private Map<String, String> buildTextFieldMap() {
        Map<String, String> textFieldMap = new HashMap<>();
        textFieldMap.put("TextField_38153", String.valueOf(AppConfig.getCustomerId()));
        return textFieldMap;
    }


    /**
     * 附加字段
     *
     * @return
     */
    private Map<String, String> emptyExtraMap() {
        Map<String, String> extraMap = new HashMap<>();

        return extraMap;
    }
}
