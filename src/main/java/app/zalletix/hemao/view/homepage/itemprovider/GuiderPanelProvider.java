/*
 * Binds the home page guider panel, which shows the contact's name and portrait, a distance, the
 * store name and an unread badge, and opens a chat when tapped. convert casts the item and passes
 * it to bindGuider, which also registers this provider and the holder with HomeEventBus, so a
 * later dispatchAll reruns refreshUnread on that holder.
 * ContactTypeSettings.isDefaultContactTypeService() is checked again at each step, so the label,
 * the click target and the unread source all follow the same switch: the LdyUdeskHelper service
 * when it is true, and the guider's Rong IM chat when it is false.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.homepage.HomeHeadBean;
import app.zalletix.hemao.sdk.IM.ContactTypeSettings;
import app.zalletix.hemao.sdk.IM.IMUnReadView;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.view.homepage.annotation.EventSubscribe;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.rongcloud.RongCloudClient;
import com.sylarix.rongcloud.callback.UnreadCountCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

public class GuiderPanelProvider extends BaseItemProvider {
    @LayoutRes
    private static final int itemLayoutId = R.layout.item_module_guider_panel;

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder helper, Object item, int position) {
        // The cast is unchecked, so a wrong item type is not caught here but fails with a
        // ClassCastException when bindGuider reads getData() into a HomeHeadBean.
        bindGuider(helper, (BaseDataBean<HomeHeadBean>) item, position);
    }


   public void bindGuider(BaseViewHolder holder, BaseDataBean<HomeHeadBean> moduleDataBean, final int position) {
        // Pairs are kept as immutable entries that compare both this provider and the holder, so
        // binding the same holder again adds no second entry. refreshUnread is only found when the
        // holder's runtime class is BaseViewHolder itself, because HomeEventBus compares class
        // names exactly.
        HomeEventBus.getInstance().register(this, holder);
        final HomeHeadBean guiderBean = moduleDataBean.getData();
        // Every bind saves a new UserBean built from only these four head fields through
        // AppConfig.saveUser.
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(guiderBean.getGuiderLogo());
        userBean.setGuiderNick(guiderBean.getGuiderNick());
        userBean.setStoreId(guiderBean.getStoreIdStr());
        userBean.setStoreName(guiderBean.getStoreName());
        AppConfig.saveUser(userBean);

        TextView contactName = (TextView) holder.getView(R.id.item_module_guider_panel_contact_name_tv);
        ImageView portraitIv = (ImageView) holder.getView(R.id.item_module_guider_panel_portrait_iv);
        // Only these two cases set the name and portrait. When neither is true, the views keep
        // whatever the layout or the previous bind of this recycled holder left in them.
        if (ContactTypeSettings.isDefaultContactTypeService()){
            contactName.setText(mContext.getString(R.string.online_service));
            portraitIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_default_server));
        }else if (AppConfig.isCustomerBound()) {
            ImageLoader.getInstance().displayCircle(guiderBean.getGuiderLogo(), R.drawable.img_default_guider, portraitIv);
            contactName.setText(guiderBean.getGuiderNick());
        }

        TextView distanceTv = (TextView) holder.getView(R.id.item_module_guider_panel_distance_tv);
        View borderView = holder.getView(R.id.item_module_guider_panel_border_view);
        String guiderDistance = guiderBean.getDistance();
        // A distance is shown only when the customer has a location and the server sent a
        // non-empty value. Otherwise the store distance that the home page keeps in App.cityName
        // is shown and the border is hidden.
        if (hasLocation() && !StringUtil.isEmpty(guiderDistance)) {
            // The server sends the distance as a string, so it is parsed to a double and formatted
            // before it is shown. The formatted text is also stored under the preference key
            // "distance".
            guiderDistance = DistanceFormatter.format( NumberUtils.toDouble( guiderDistance));
            PreferenceUtil.save(App.getInstance(), "distance", guiderDistance);
            distanceTv.setText(guiderDistance);
            borderView.setVisibility(View.VISIBLE);
        } else {
            distanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(App.getInstance().cityName)));
            borderView.setVisibility(View.GONE);
        }

        holder.setText(R.id.item_module_guider_panel_store_name_tv, guiderBean.getStoreName());
        final IMUnReadView unreadView =  holder.getView(R.id.item_module_guider_panel_unread_iv);
        holder.getView(R.id.item_module_guider_panel_root_ll).setFocusable(true);
        holder.getView(R.id.item_module_guider_panel_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(App.getInstance(), "storeGuiderEvent");
                MobclickAgent.onEvent(App.getInstance(), "storeWangwangEvent");
                // The badge is hidden before the network check, so it also disappears when the tap
                // ends at the offline branch.
                unreadView.setVisibility(View.GONE);

                // When offline, the contact icon switches to the login-failure drawable, a toast
                // is shown and no chat is opened.
                if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
                    holder.setImageDrawable(R.id.item_module_guider_panel_contact_iv, ContextCompat.getDrawable(mContext, R.drawable.ic_im_login_fail));
                    ToastUtil.showNoNetwork(App.getInstance());
                    return;
                }
                if (ContactTypeSettings.isDefaultContactTypeService()){
                    LdyUdeskHelper.getInstance().startDefaultChat();
                }else {
                    // The guider id is turned into a string by concatenation. For example, an id
                    // of 42 opens the private chat with "42".
                    RongManager.getInstance().startPrivateChat3(mContext, "" + AppConfig.getUser().getGuiderId());
                }
            }
        });

        // The badge is filled once at bind time. Later refreshes come from
        // HomeEventBus.dispatchAll.
        refreshUnread(holder);
    }


    /**
     * A location counts as known when either coordinate is nonzero. For example, lat 0.0 and lng
     * 121.4 gives true, and only 0.0/0.0 is treated as no location.
     */
    private boolean hasLocation() {
        return App.getInstance().customerLat != 0.0 || App.getInstance().customerLng != 0.0;
    }

    @EventSubscribe
    public void refreshUnread(final BaseViewHolder holder){
        final IMUnReadView unreadView = holder.getView(R.id.item_module_guider_panel_unread_iv);
        final ImageView contactIv = holder.getView(R.id.item_module_guider_panel_contact_iv);
        if (ContactTypeSettings.isDefaultContactTypeService()) {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.refreshUnReadCount(LdyUdeskHelper.getInstance().getUnreadCount(), false);
            return;
        }
        RongCloudClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE,
                "dg_" + AppConfig.getUser().getGuiderId(), new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int i) {

                        if (RongManager.getInstance().isConnected()) {
                            unreadView.setVisibility(View.VISIBLE);
                            unreadView.setUnReadCount(i, false);
                            contactIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_daogou_contact));
                        } else {
                            unreadView.setVisibility(View.GONE);
                            contactIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_im_login_fail));
                        }
                    }
                });
    }

    @Override
    public int viewType() {
        // This id is how the multi-type adapter maps items to this provider, so it must differ
        // from the other providers' ids (7, 10 and 0 in this package).
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.item_module_guider_panel;
    }
}
