/*
 * Wraps the RongCloud IM SDK behind one shared instance. It initializes the SDK with an app key,
 * registers custom message types, templates and listeners, connects with a token, and opens
 * private chats with guiders. Every connect path runs init, then registerMessageHandlers, then
 * connectWithToken. The token and key from the login bean are stored in preferences so that later
 * calls can reconnect without a new login. Chat user ids carry a prefix, dg_ for guiders and ldy_
 * for the current customer, and both the user info provider and the click listener branch on it.
 */
package app.zalletix.hemao.sdk.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.RongTokenBean;
import app.zalletix.hemao.model.javabean.login.GuideBean;
import app.zalletix.hemao.sdk.rongyun.event.PrivateChatFallbackEvent;
import app.zalletix.hemao.sdk.rongyun.listener.RongConnectionListener;
import app.zalletix.hemao.sdk.rongyun.template.ContactServiceMessageTemplate;
import app.zalletix.hemao.sdk.rongyun.template.GoodsMessageTemplate;
import app.zalletix.hemao.sdk.rongyun.template.InfoMessageTemplate;
import app.zalletix.hemao.sdk.rongyun.template.InsertGoodsMessageTemplate;
import app.zalletix.hemao.sdk.rongyun.template.PaidMemberMessageTemplate;
import app.zalletix.hemao.sdk.rongyun.template.VoucherMessageTemplate;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.PreferencesUtil;
import app.zalletix.hemao.view.customer.MyInfoActivity;
import app.zalletix.hemao.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.hemao.view.homepage.itemprovider.HomeEventBus;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.rongcloud.CommonMessageTemplate;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.RongImHelper;
import com.sylarix.rongcloud.bean.GuiderExtraInfoForRc;
import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.callback.OnUserClickListener;
import com.sylarix.rongcloud.event.ConnectedEvent;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.widget.WidgetInitializer;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * A singleton held in a nested holder class, so the instance is created on first use when the JVM
 * loads that class.
 */
public final class RongManager {
    private static class SingletonHolder {
        private static RongManager instance = new RongManager();
    }

    private RongManager() {
    }

    public static RongManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * RongContext only exists after the IMKit SDK has been initialized, so a null instance means
     * init has not run yet.
     */
    public boolean isInitialized() {
        return RongContext.getInstance() != null;
    }

    public boolean isDisconnected() {
        // The constant is the receiver of equals, so a null status yields false instead of
        // throwing.
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                .equals(getConnectionStatus());
    }

    public boolean isConnected() {
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                .equals(getConnectionStatus());
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    /**
     * Opens the chat from inside the app, the same as the two-argument startPrivateChat.
     */
    public void openPrivateChat(Context ctn, String id) {
        startPrivateChat(ctn, id, false);
    }

    /** A chat the user opens in the app (not from a push). */
    public void startPrivateChat(Context ctn, String id) {
        startPrivateChat(ctn, id, false);
    }

    public void startPrivateChat2(Context ctn, String id, boolean fromPush) {
        startPrivateChat(ctn, id, fromPush);
    }

    public void startPrivateChat3(Context ctn, String id) {
        startPrivateChat(ctn, id, false);
    }

    /**
     * When the SDK is not initialized, this method hands off to connectAndStartChat, which calls
     * it again after a successful connect. That check comes before the id check, so an empty id
     * still starts init and connect.
     */
    public void startPrivateChat(Context ctn, String id, boolean fromPush) {
        if (!RongManager.getInstance().isInitialized()) {
            LogConfig.log("RongCloud SDK not init,try to init");
            connectAndStartChat(ctn, id, fromPush);
            return;
        }

        if (TextUtils.isEmpty(id))
            return;
        // The check uses contains rather than a prefix match, so any id holding dg_ anywhere is
        // left unchanged. For example, 123 becomes dg_123, while dg_123 stays as it is.
        if (!id.contains(RongConstants.GUIDER_PREFIX)) {
            id = RongConstants.GUIDER_PREFIX + id;
        }
        if (fromPush) {
            if (ctn != null) {
                Uri uri = Uri.parse("rong://" + ctn.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                        .appendQueryParameter(RongConstants.ConversationArgs.targetIdKey, id)
                        .appendQueryParameter(RongConstants.ConversationArgs.titleKey, "").build();

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("isFromSelfPush", true);
                // NEW_TASK lets the start succeed when ctn is not an Activity. A null ctn skips
                // the push path entirely.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctn.startActivity(intent);
            }
        } else {
            // The SDK opens the conversation with an empty title.
            RongIM.getInstance().startPrivateChat(ctn, id, "");
        }

    }

    /**
     * Uses the key and token saved in preferences by connectWithCallback, and initializes with the
     * application instance rather than ctn. Only a successful connect retries the chat; a wrong
     * token or any other error drops the request without notice.
     */
    public void connectAndStartChat(Context ctn, String id, boolean fromPush) {
        RongCloudManager rongCloudManager = RongCloudManager.getInstance();
        rongCloudManager.init(App.getInstance(), PreferencesUtil.getRongKey());
        getInstance().registerMessageHandlers(App.getInstance());
        getInstance().connectWithToken(PreferencesUtil.getRongToken(), new ConnectCallback() {
                          @Override
                          public void onSuccess(String s) {
                              startPrivateChat(ctn, id, fromPush);
                          }

                          @Override
                          public void onTokenIncorrect() {
                          }

                          @Override
                          public void onError(RongIMClient.ErrorCode errorCode) {
                          }
                      }
        );
    }

    /**
     * Only an initialized SDK is logged out. The stored token is cleared in every case, so
     * isLoggedIn returns false afterwards.
     */
    public void logoutRong() {
        if (isInitialized()) {
            RongCloudManager.getInstance().logout();
        }
        PreferencesUtil.setRongToken(RongConstants.EMPTY);
    }

    private void registerMessageHandlers(final Context context) {
        RongImHelper.getInstance().setConversationType(Conversation.ConversationType.PRIVATE);

        RongCloudManager rongCloudManager = RongCloudManager.getInstance();
        rongCloudManager.setOnUserClickListener(new OnUserClickListener() {
            @Override
            public void onUserClick(UserInfo userInfo) {
                // A click on the current customer's own avatar, ldy_ plus the customer id, opens
                // the profile screen. Any other user is treated as a guider.
                if ((RongConstants.CUSTOMER_PREFIX + AppConfig.currentUser.getCustomerId()).equals(userInfo.getUserId())) {
                    Intent intent = new Intent(context, MyInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewGuiderTalkingActivity.class)
                            .putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                    String userInfoExtra = userInfo.getExtra();
                    // Guider details come from the JSON in UserInfo's extra field. The guider id
                    // loses its dg_ prefix before the guider screen opens, and when there is no
                    // extra a fallback event is posted instead.
                    if (!TextUtils.isEmpty(userInfoExtra)) {
                        GuiderExtraInfoForRc extraInfoForRc = new JsonHelper().create().fromJson(userInfoExtra, GuiderExtraInfoForRc.class);
                        ProductNavigator.openGuiderTalking(context,
                                extraInfoForRc.getGuiderId().replace(RongConstants.GUIDER_PREFIX, ""),
                                extraInfoForRc.getStoreId(),
                                extraInfoForRc.getGuiderNick(),
                                extraInfoForRc.getGuiderAlias(),
                                extraInfoForRc.getBusinessName(), true);
                    } else {
                        EventBus.getDefault().post(new PrivateChatFallbackEvent());
                    }

                }
            }
        });
        // Each custom message class is registered as a type and then paired with its display
        // template, so the SDK can both parse and render it.
        RongIM.registerMessageTemplate(new CommonMessageTemplate());
        RongCloudManager.getInstance().setConnectionListener(new RongConnectionListener());
        RongIM.registerMessageType(CustomizeInsertGoodsMsg.class);
        RongIM.registerMessageTemplate(new InsertGoodsMessageTemplate());
        RongIM.registerMessageType(CustomizeGoodsMsg.class);
        RongIM.registerMessageTemplate(new GoodsMessageTemplate());
        RongIM.registerMessageType(CustomizeInfoMsg.class);
        RongIM.registerMessageTemplate(new InfoMessageTemplate());
        RongIM.registerMessageType(CustomizeVoucherMsg.class);
        RongIM.registerMessageTemplate(new VoucherMessageTemplate());
        RongIM.registerMessageType(CustomizePaidMemberInvitationMsg.class);
        RongIM.registerMessageTemplate(new PaidMemberMessageTemplate());
        RongIM.registerMessageType(CustomizeLiveMsg.class);
        RongIM.registerMessageType(CustomizeContactServiceMsg.class);
        RongIM.registerMessageTemplate(new ContactServiceMessageTemplate());

        // Incoming messages are forwarded as EventBus events by RongMessageListener.
        RongImHelper.getInstance().setOnReceiveMessageListener(new RongMessageListener());
        // the names and portraits of the guiders and the customer in the chat
        initUserInfoProvider(context);

        // Runs on every connect path, because connectWithKey and connectAndStartChat both call
        // this method each time.
        WidgetInitializer.init(context);
    }

    /**
     * Picks the first non-empty value among real name, user name and mobile number, and falls back
     * to a fixed placeholder name when all three are empty.
     */
    public String getDisplayName() {
        if (!StringUtil.isEmpty(AppConfig.getUser().getCustomerRealName()))
            return AppConfig.getUser().getCustomerRealName();
        if (!StringUtil.isEmpty(AppConfig.getUser().getCustomerName()))
            return AppConfig.getUser().getCustomerName();
        if (!StringUtil.isEmpty(AppConfig.getUser().getMobile()))
            return AppConfig.getUser().getMobile();
        return "匿名";
    }

    /**
     * Wraps the caller's callback. On success it first posts a sticky ConnectedEvent, which
     * subscribers that register later still receive, and refreshes the home screen through
     * HomeEventBus before forwarding. A null callback is allowed in every branch.
     */
    public void connectWithToken(String token, @Nullable final ConnectCallback callback) {
        RongCloudManager.getInstance().connect(token, new ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().postSticky(new ConnectedEvent());
                HomeEventBus.getInstance().dispatchAll();
                if (callback != null)
                    callback.onSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null)
                    callback.onError(errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                if (callback != null)
                    callback.onTokenIncorrect();
            }
        });
    }

    /**
     * Supplies user info for guiders and for the current customer.
     *
     * @param context context
     */
    public void initUserInfoProvider(final Context context) {
        // The true argument asks RongIM to cache the returned user info. Ids starting with dg_ are
        // looked up as guiders; every other id is answered with the current customer's info,
        // whatever the id is.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                if (userId.startsWith(RongConstants.GUIDER_PREFIX)) {
                    return fetchGuiderUserInfo(context.getApplicationContext(), userId.replace(RongConstants.GUIDER_PREFIX, ""));
                } else {
                    return buildCustomerUserInfo();
                }
            }

        }, true);
    }

    // Loads the guider asynchronously and refreshes the user info once it arrives.
    private UserInfo fetchGuiderUserInfo(final Context ctx, final String guiderId) {

        // The context is the application's (the chat's provider), so the request has no screen's
        // lifecycle to end with.
        ApiHelper.request(ctx, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // Casts the raw subscriber so the typed helper below can feed it the API response.
                subscribeGuider((Subscriber) o);
            }

            public void subscribeGuider(final Subscriber<? super ApiResponse> subscriber) {
                // The request sends the current customer id and the stored customer longitude and
                // latitude as strings, together with the guider id without its prefix.
                ApiClient.getInstance().fetchGuiderInfo(Integer.toString(AppConfig.getCustomerId()), guiderId, Double.toString(App.getInstance().customerLng),
                        Double.toString(App.getInstance().customerLat), new BaseApiRequest(ctx) {
                            @Override
                            public void handleSuccess(ApiResponse apiResponse) {
                                // onNext delivers the response to the success action below, and
                                // onCompleted then ends the stream.
                                subscriber.onNext(apiResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleFailure(ApiResponse apiResponse) {
                                // A failed response becomes onError, which reaches the empty error
                                // action below.
                                subscriber.onError(new Throwable(apiResponse.getMessage()));
                            }

                            @Override
                            public void onState(int state) {
                            }
                        });
            }
        }).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleGuiderResponse((ApiResponse) o);
                    }

                    public void handleGuiderResponse(ApiResponse response) {
                        // Builds the guider's user info again under the dg_ prefix. An empty or
                        // null logo becomes the empty string, because Uri.parse throws on null.
                        GuideBean guide = new JsonHelper().create().fromJson(response.getResult(), GuideBean.class);
                        updateUserInfo(new UserInfo(RongConstants.GUIDER_PREFIX + guide.getGuiderId(), guide.getGuiderNick(),
                                Uri.parse(TextUtils.isEmpty(guide.getGuiderLogo()) ? RongConstants.EMPTY : guide.getGuiderLogo())));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // a guider the server doesn't know keeps its id as its name
                    }
                });

        // Returns at once with no info. The real info arrives later through updateUserInfo, once
        // the request above succeeds.
        return null;
    }

    /**
     * Builds the customer's chat identity: ldy_ plus the customer id, the name chosen by
     * getDisplayName, and the logo, with an empty or null logo turned into the empty string.
     */
    public UserInfo buildCustomerUserInfo() {
        return new UserInfo(RongConstants.CUSTOMER_PREFIX + AppConfig.getUser().getCustomerId(), getDisplayName(),
                Uri.parse(TextUtils.isEmpty(AppConfig.getUser().getCustomerLogo()) ? RongConstants.EMPTY : AppConfig.getUser().getCustomerLogo()));
    }

    public void refreshCustomerUserInfo() {
        // Pushes the customer's profile only when the customer is bound and the SDK is connected
        // at this moment; otherwise nothing is sent.
        if (AppConfig.isCustomerBound() && getInstance().isConnected()) {
            updateUserInfo(buildCustomerUserInfo());
        }
    }

    public void updateUserInfo(@NonNull UserInfo userInfo) {
        RongCloudManager.getInstance().updateUserInfo(userInfo);
    }

    public void connect(RongTokenBean tokenBean) {
        // Connects without a result callback.
        connectWithCallback(tokenBean, null);
    }

    public void connectWithCallback(RongTokenBean tokenBean, @Nullable ConnectCallback callback) {
        // A null bean is ignored. Otherwise the token and key are saved before connecting, so
        // connectAndStartChat and connect(userId, token, callback) can reuse them later.
        if (tokenBean == null) return;
        PreferencesUtil.setRongToken(tokenBean.getCustomerIMToken());
        PreferencesUtil.setRongKey(tokenBean.getCustomerIMKey());
        connectWithKey(tokenBean.getCustomerIMToken(), tokenBean.getCustomerIMKey(), callback);
    }


    /**
     * Whether the customer has a chat token stored from the login; the live screen then connects
     * with it instead of logging in to the chat again.
     */
    public boolean isLoggedIn() {
        return !StringUtil.isEmpty(PreferencesUtil.getRongToken());
    }

    /**
     * Connects the customer with the given token and the stored app key (the live screen's form).
     */
    public void connect(String userId, String token, ConnectCallback callback) {
        // Only the token is taken from the arguments; the app key comes from preferences.
        connectWithKey(token, PreferencesUtil.getRongKey(), callback);
    }

    public void connectWithKey(String token, String imkey, ConnectCallback callback) {
        RongCloudManager rongCloudManager = RongCloudManager.getInstance();
        // Init with the key comes first, and handler registration comes before connect, so the
        // custom message types and listeners are in place by the time messages arrive.
        rongCloudManager.init(App.getInstance(), imkey);
        getInstance().registerMessageHandlers(App.getInstance());
        getInstance().connectWithToken(token, callback);
    }
}
