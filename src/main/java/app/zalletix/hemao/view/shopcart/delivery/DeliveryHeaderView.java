/*
 * A LinearLayout, inflated from its own layout, that shows the delivery-type tabs and a line about
 * the chosen type. setConfig, reached through initDeliveryType or initDefaultDeliveryType, stores
 * the server's types and picks nowType. showTypes then rebuilds the tabs and showMode writes the
 * mode and tip lines. A tab tap changes nowType, redraws and reports to DeliveryCallback. The
 * other getters read nowType, its first city delivery entry, the pickup cache or AppConfig2, so
 * the cart can build its requests and checks.
 */
package app.zalletix.hemao.view.shopcart.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.DeliveryAreaUtils;

import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's header: the delivery types of the cart as tabs, and the address or store that the
 * chosen type delivers from. Types: 1 express, 2 quick delivery (from the nearest store, with a
 * minimum and a free-delivery amount), 3 self pickup at a store, 4 next-day delivery.
 */
public class DeliveryHeaderView extends LinearLayout {

    /**
     * May be null; a tab tap then changes only the header.
     */
    private DeliveryCallback callback;
    private LinearLayout typeLl;
    private TextView modeContentTv;
    private TextView tipTv;

    /**
     * The last delivery answer; every list read goes through getDeliveryTypeList.
     */
    private DeliveryTypeBean requestBean;
    /**
     * The chosen type. It carries over reloads by id (see setConfig) and is null only before the
     * first setConfig.
     */
    private DeliveryTypeBean nowType;
    /**
     * While null, the customer's own store from AppConfig2 is used.
     */
    private DeliverySelfStoreCache selfStoreCache;
    /**
     * Never null: setConfig turns a null or empty id into "".
     */
    private String quicklyDeliveryStoreId = "";
    private String addressId = "";
    /**
     * Starts true, so the tabs work before any cart load is reported.
     */
    private boolean requestFinish = true;

    public DeliveryHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_shop_cart_delivery_header, this, true);
        typeLl = findViewById(R.id.delivery_type_ll);
        modeContentTv = findViewById(R.id.delivery_mode_content_tv);
        tipTv = findViewById(R.id.deliver_tip_tv);
    }

    public void setCallBack(DeliveryCallback callback) {
        this.callback = callback;
    }

    /**
     * The standalone cart: the page it came from picks the type (next day, quick delivery or
     * store), else the first type.
     */
    public void initDeliveryType(DeliveryTypeBean bean, boolean fromNextDay, boolean fromFastSend, boolean fromArriveShop,
                                 boolean defaultAddress, String quicklyStoreId) {
        // The first true flag wins: next day and quick delivery both true give 4. No flag gives 0,
        // which keeps the earlier choice.
        int wanted = fromNextDay ? 4 : fromFastSend ? 2 : fromArriveShop ? 3 : 0;
        setConfig(bean, wanted, quicklyStoreId);
    }

    public void initDefaultDeliveryType(DeliveryTypeBean bean, String quicklyStoreId) {
        setConfig(bean, 0, quicklyStoreId);
    }

    private void setConfig(DeliveryTypeBean bean, int wanted, String quicklyStoreId) {
        requestBean = bean;
        quicklyDeliveryStoreId = StringUtil.isEmpty(quicklyStoreId) ? "" : quicklyStoreId;
        DeliveryTypeBean chosen = null;
        // The type kept from the last load stays chosen when the server still offers it.
        int keep = wanted != 0 ? wanted : nowType == null ? 0 : nowType.getDeliveryTypeId();
        // There is no break, so with duplicate ids the last match wins. Example: wanted is 0, the
        // earlier type was 3, and the server offers 1, 2 and 3; the 3 from the new list is chosen,
        // so later identity checks against this list hold.
        for (DeliveryTypeBean type : getDeliveryTypeList()) {
            if (type.getDeliveryTypeId() == keep) {
                chosen = type;
            }
        }
        // With no match the first type is taken, which needs the list to hold at least one type.
        nowType = chosen != null ? chosen : getDeliveryTypeList().get(0);
        showTypes();
    }

    private void showTypes() {
        // The tabs are rebuilt from scratch on every call, so their selected state always matches
        // nowType.
        typeLl.removeAllViews();
        for (final DeliveryTypeBean type : getDeliveryTypeList()) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_shop_cart_delivery_type, typeLl, false);
            tab.setText(type.getDeliveryTypeName());
            // Compared by identity, which works because nowType is always taken from the current
            // list.
            tab.setSelected(type == nowType);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the cart loads, or on the chosen type, changes nothing.
                    if (!requestFinish || type == nowType) {
                        return;
                    }
                    nowType = type;
                    showTypes();
                    if (callback != null) {
                        callback.onDeliveryTypeSelected(type);
                    }
                }
            });
            typeLl.addView(tab);
        }
        // The mode and tip lines are redrawn after the tabs, so both show the same type.
        showMode();
    }

    private void showMode() {
        int typeId = nowType == null ? 0 : nowType.getDeliveryTypeId();
        // Self pickup (3) shows the store name, quick delivery (2) and next day (4) show the fee
        // line, and any other type shows its name; with no type the line is empty.
        if (typeId == 3) {
            modeContentTv.setText("自提门店：" + StringUtil.nullToEmpty(getStoreName()));
        } else if (typeId == 2 || typeId == 4) {
            modeContentTv.setText(getQuicklyDeliveryFeeTips());
        } else {
            modeContentTv.setText(nowType == null ? "" : StringUtil.nullToEmpty(nowType.getDeliveryTypeName()));
        }
        String tips = nowType == null ? "" : nowType.getDeliveryTips();
        tipTv.setText(StringUtil.nullToEmpty(tips));
        // The tip row is hidden when there is no tip text.
        tipTv.setVisibility(StringUtil.isEmpty(tips) ? GONE : VISIBLE);
    }

    public DeliveryTypeBean getRequestBean() {
        return requestBean;
    }

    public DeliveryTypeBean getNowDeliveryTypeItemBean() {
        return nowType;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        if (requestBean == null || requestBean.getDeliveryTypeList() == null) {
            // Returns a new empty list rather than null, so callers can always iterate.
            return new ArrayList<>();
        }
        return requestBean.getDeliveryTypeList();
    }

    public void setHasGoods(boolean hasGoods) {
        // Uses GONE, so the header takes no room when the cart has no goods.
        setVisibility(hasGoods ? VISIBLE : GONE);
    }

    /**
     * Type tabs take taps only once the cart has loaded.
     */
    public void setRequestFinish(boolean requestFinish) {
        this.requestFinish = requestFinish;
    }

    public void setSelfStoreCache(DeliverySelfStoreCache selfStoreCache) {
        this.selfStoreCache = selfStoreCache;
        // Redraws at once, so a new pickup store shows without a reload.
        showMode();
    }

    /**
     * The self-pickup store: the chosen one, else the customer's own store.
     */
    public String getStoreId() {
        return selfStoreCache != null ? selfStoreCache.getStoreId() : AppConfig2.getStoreId();
    }

    private String getStoreName() {
        return selfStoreCache != null ? selfStoreCache.getStoreName() : AppConfig2.getStoreName(getContext());
    }

    public String getAddressId() {
        return addressId;
    }

    public boolean hasAddress() {
        return !StringUtil.isEmpty(addressId);
    }

    /**
     * Whether the customer's place lies in the current type's delivery areas.
     */
    public boolean isInDeliveryRange() {
        double lat = NumberUtils.toDouble(AppConfig2.getLatitude());
        double lng = NumberUtils.toDouble(AppConfig2.getLongitude());
        // False when no type is chosen, before any area check; otherwise the stored position is
        // checked against the type's areas as an AMap LatLng in latitude, longitude order.
        return nowType != null && DeliveryAreaUtils.isInDeliveryType(new LatLng(lat, lng), nowType);
    }

    public String getQuicklyDeliveryStoreId() {
        return quicklyDeliveryStoreId;
    }

    public String getNextDayRegionCode() {
        return AppConfig2.getAreaCode(getContext());
    }

    private CityDeliveryBean cityDelivery() {
        if (nowType == null || CollectionUtils.isEmpty(nowType.getCityDeliveryList())) {
            return null;
        }
        // Only the first city entry counts; null when the type has none.
        return nowType.getCityDeliveryList().get(0);
    }

    private double amount(boolean min) {
        CityDeliveryBean city = cityDelivery();
        if (city == null) {
            // With no city entry, both the minimum and the free-delivery amount are 0.
            return 0;
        }
        return NumberUtils.toDouble(min ? city.getMinDeliveryAmount() : city.getMaxFreeDeliveryAmount());
    }

    /**
     * The next-day and quick-delivery amounts read the same source, the chosen type, so they
     * differ only by which type is chosen at the time of the call.
     */
    public double getNextDayMinDeliveryAmount() {
        return amount(true);
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return amount(false);
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        // Gives the same text as the quick-delivery fee line.
        return getQuicklyDeliveryFeeTips();
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return amount(true);
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return amount(false);
    }

    /**
     * For example "配送费¥5，满¥59免配送费"; empty when the type has no delivery fee.
     */
    public String getQuicklyDeliveryFeeTips() {
        CityDeliveryBean city = cityDelivery();
        // A fee of 0 or below, or no city entry, gives no tip at all.
        if (city == null || NumberUtils.toDouble(city.getDeliveryFee()) <= 0) {
            return "";
        }
        String tips = "配送费¥" + StringUtil.formatNumber(NumberUtils.toDouble(city.getDeliveryFee()));
        // The free-delivery part is added only when that amount is above 0; otherwise the tip
        // names the fee alone.
        if (amount(false) > 0) {
            tips += "，满¥" + StringUtil.formatNumber(amount(false)) + "免配送费";
        }
        return tips;
    }
}
