/*
 * A bottom dialog that lets the user pick a delivery mode (express, speed or store pickup) and
 * then an address or a store. showDeliveryOptions keeps the server data in fields, has
 * bindDeliveryOptions set visibility, check state and texts, and then marks each address's InRange
 * flag and sorts the addresses before handing them to the express view. Store data goes to the
 * store view. viewClick later switches modes. When it does, it re-marks and re-sorts the
 * addressList field in place and asks the express view's adapter to redraw. showDeliveryOptions
 * must run before any mode click, because the click cases read the fields it fills.
 */
package app.zalletix.hemao.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.utils.DeliveryAreaUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.module.g.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 砍价地址选择弹窗
 */
public class BarginSelectAddressDialog extends BaseDialog {

    /**
     * openReplaceDelivery is compared only with DELIVERY_MODE_REPLACE. A value of 1 checks
     * addresses against the per-store delivery areas, and any other value checks them against the
     * city delivery list.
     */
    public static final int DELIVERY_MODE_DEFAULT = 0;
    public static final int DELIVERY_MODE_REPLACE = 1;
    @Bind(R.id.tv_bargin_dialog_title)
    TextView tvBarginDialogTitle;
    @Bind(R.id.tv_bargin_store_hint)
    TextView tvBarginStoreHint;
    @Bind(R.id.store_view)
    DeliveryTypeView storeView;
    @Bind(R.id.express_view)
    DeliveryTypeView expressView;
    @Bind(R.id.ll_bargin_dialog_delivery)
    LinearLayout llBarginDialogDelivery;
    @Bind(R.id.expressDeliveryView)
    ExpressDeliveryView expressDeliveryView;
    @Bind(R.id.storeDeliveryView)
    StoreDeliveryView storeDeliveryView;
    @Bind(R.id.speed_view)
    DeliveryTypeView speedView;
    /**
     * The two hint texts and their tips are filled in bindDeliveryOptions. The tip lengths mark
     * how much of each hint is drawn grey.
     */
    private String storeHintText;
    private String speedHintText;
    private String pickSelfTip;
    private String speedExpressTip;
    /**
     * These fields keep the data from the latest showDeliveryOptions call, so a later mode click
     * can re-mark and re-sort without the bean.
     */
    private List<AddressBean> addressList;
    private int openReplaceDelivery;
    private List<CityDeliveryBean> cityDeliveryList;
    private List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStoreList;

    /**
     * The window is anchored to the bottom, full screen width and two thirds of the screen height;
     * a 1920 px tall screen gives 1920 * 2 / 3 = 1280 px. The window is set up before init().
     */
    public BarginSelectAddressDialog(Activity context) {
        super(context, R.layout.layout_bargin_address_dialog, R.style.dialog_bottom);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DisplayUtils.getScreenWidth((Context) context);
            layoutParams.height = DisplayUtils.getScreenHeight((Context) context) * 2 / 3;
            window.setAttributes(layoutParams);
        }
        init();
    }

    @Override
    public void initView() {
        // The @Bind fields are assigned only here, so they can be used only after initView has
        // run.
        super.initView();
        ButterKnife.bind(this, this);
    }

    /**
     * 展示配送方式选项
     *
     * @param data
     */
    public void showDeliveryOptions(String storeId, DeliveryDetailListBean data) {
        // The cross-border flag is written onto every address bean. The same beans are the ones
        // later passed to the express view.
        addressList = data.getDeliveryDetailList();
        if (data.getIsCrossBorderBusiness() == 1 && addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setIsCrossBorderBusiness("1");
            }
        }
        openReplaceDelivery = data.getIsOpenReplaceDelivery();
        cityDeliveryList = data.getCityDeliveryList();
        deliveryStoreList = data.getDeliveryStoreBeanList();
        // bindDeliveryOptions must come before the store call below, because it sets pickSelfTip,
        // which that call passes on.
        bindDeliveryOptions(data);
        // For express delivery every address counts as deliverable, so all are marked in range
        // before they are shown.
        if (data.isShowExpress()) {
            markAllInRangeAndSort(addressList);
            expressDeliveryView.setAddressData(context, data.getIsCrossBorderBusiness(), addressList, BarginSelectAddressDialog.this);
        }
        // Speed delivery sorts up front only when express is absent, which matches the tab that
        // bindDeliveryOptions checks first. When both are offered, the express order is shown and
        // the speed check waits for a click.
        if (data.isShowSeedExpress() && !data.isShowExpress()) {
            if (openReplaceDelivery == BarginSelectAddressDialog.DELIVERY_MODE_REPLACE) {
                sortByDeliveryStore(addressList, deliveryStoreList);
            } else {
                sortByCityDelivery(addressList, data.getCityDeliveryList());
            }
            expressDeliveryView.setAddressData(context, data.getIsCrossBorderBusiness(), addressList, BarginSelectAddressDialog.this);
        }
        // Store data is loaded whenever pickup is offered, even if the store list starts hidden
        // behind another mode.
        if (data.isShowStore()) {
            storeDeliveryView.setStoreData((Activity) context, pickSelfTip, storeId, data.isShowExpress(), data.getStoreBeanList(), this);
        }
    }

    /**
     * Each mode case checks exactly one of the three DeliveryTypeViews and unchecks the other two.
     */
    @OnClick({R.id.store_view, R.id.express_view, R.id.iv_address_close, R.id.speed_view})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.store_view:
                expressView.setCheck(false);
                speedView.setCheck(false);
                storeView.setCheck(true);
                tvBarginStoreHint.setVisibility(View.VISIBLE);
                // Only the first pickSelfTip.length() characters turn grey. For a tip of 4
                // characters, characters 0–3 are grey and the appended bracket text keeps the
                // default colour.
                tvBarginStoreHint.setText(SpanUtils.setForegroundColor(new SpannableStringBuilder(storeHintText), "#999999", 0, pickSelfTip.length()));
                expressDeliveryView.setVisibility(View.GONE);
                storeDeliveryView.setVisibility(View.VISIBLE);
                break;
            case R.id.express_view:
                expressView.setCheck(true);
                storeView.setCheck(false);
                speedView.setCheck(false);
                tvBarginStoreHint.setVisibility(View.GONE);
                expressDeliveryView.setVisibility(View.VISIBLE);
                storeDeliveryView.setVisibility(View.GONE);
                // Switching back to express resets every InRange to "1", undoing any "0" marks a
                // speed check left on the shared list.
                markAllInRangeAndSort(addressList);
                if (expressDeliveryView.getmAdapter() != null) {
                    expressDeliveryView.getmAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.speed_view:
                expressView.setCheck(false);
                speedView.setCheck(true);
                storeView.setCheck(false);
                tvBarginStoreHint.setVisibility(View.VISIBLE);
                tvBarginStoreHint.setText(SpanUtils.setForegroundColor(new SpannableStringBuilder(speedHintText), "#999999", 0, speedExpressTip.length()));
                expressDeliveryView.setVisibility(View.VISIBLE);
                storeDeliveryView.setVisibility(View.GONE);
                // Speed mode checks each address again against the delivery areas chosen by
                // openReplaceDelivery, then sorts so in-range addresses come first.
                if (openReplaceDelivery == BarginSelectAddressDialog.DELIVERY_MODE_REPLACE) {
                    sortByDeliveryStore(addressList, deliveryStoreList);
                } else {
                    sortByCityDelivery(addressList, cityDeliveryList);
                }
                // The adapter is null until the express view has been given data, so the redraw is
                // skipped in that case.
                if (expressDeliveryView.getmAdapter() != null) {
                    expressDeliveryView.getmAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.iv_address_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void bindDeliveryOptions(final DeliveryDetailListBean data) {
        pickSelfTip = data.getPickSelfTip();
        speedExpressTip = data.getSpeedExpressTip();
        // Each hint is the server tip followed by a fixed bracketed note. Only the tip part is
        // coloured later.
        storeHintText = pickSelfTip + "(砍价成功即可到店提货)";
        speedHintText = speedExpressTip + "(砍价成功即可修改配送时间)";
        expressView.setVisibility(data.isShowExpress() ? View.VISIBLE : View.GONE);
        speedView.setVisibility(data.isShowSeedExpress() ? View.VISIBLE : View.GONE);
        storeView.setVisibility(data.isShowStore() ? View.VISIBLE : View.GONE);
        // One address list serves both express and speed. The store list appears only when neither
        // of those is offered and pickup is.
        expressDeliveryView.setVisibility(data.isShowExpress() || data.isShowSeedExpress() ? View.VISIBLE : View.GONE);
        storeDeliveryView.setVisibility(data.isShowExpress() || data.isShowSeedExpress() ? View.GONE : data.isShowStore() ? View.VISIBLE : View.GONE);
        // The tab row, the 10 dp top padding and the title "选择配送方式" all depend on more than one
        // mode being offered. With a single mode the title reads "选择收货地址" and there is no padding.
        llBarginDialogDelivery.setVisibility(
                hasMultipleOptions(data.isShowExpress(), data.isShowSeedExpress(), data.isShowStore()) ? View.VISIBLE : View.GONE);
        expressView.setText("快递配送");
        speedView.setText(data.getSpeedExpressName());
        storeView.setText("门店自提");
        expressView.setCheck(data.isShowExpress());
        // Express is preferred as the initial check. Speed is checked only without express. Pickup
        // is never checked at first, even when its list is the one shown.
        speedView.setCheck(data.isShowSeedExpress() && !data.isShowExpress());
        storeView.setCheck(false);
        expressDeliveryView.setPadding(0, hasMultipleOptions(data.isShowExpress(), data.isShowSeedExpress(), data.isShowStore()) ? DisplayUtils.dip2px(context, 10.0F) : 0, 0, 0);
        tvBarginDialogTitle.setText(hasMultipleOptions(data.isShowExpress(), data.isShowSeedExpress(), data.isShowStore()) ? "选择配送方式" : "选择收货地址");
        // The hint starts visible only when speed is the initial mode, but its text is set
        // whenever speed is offered, so a later click on speed finds it ready.
        tvBarginStoreHint.setVisibility(data.isShowSeedExpress() && !data.isShowExpress() ? View.VISIBLE : View.GONE);
        if (data.isShowSeedExpress()) {
            tvBarginStoreHint.setText(SpanUtils.setForegroundColor(new SpannableStringBuilder(speedHintText), "#999999", 0, speedExpressTip.length()));
        }
    }

    /**
     * 判断配送类型个数
     */
    private boolean hasMultipleOptions(boolean isShowExpress, boolean isShowSeedExpress, boolean isShowStore) {
        // The method counts the true flags and reports whether there are at least two. For
        // example, (true, false, true) gives 2 and so true, while any single flag gives false.
        List<Boolean> booleanList = new ArrayList<>();
        booleanList.clear();
        if (isShowExpress) {
            booleanList.add(isShowExpress);
        }
        if (isShowSeedExpress) {
            booleanList.add(isShowSeedExpress);
        }
        if (isShowStore) {
            booleanList.add(isShowStore);
        }
        return booleanList.size() > 1;
    }

    /**
     * Clicks in this dialog are routed through viewClick, so this override has nothing to do.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * 快递配送，所有地址都是符合标准的，所以InRange全为1，并且将排好的序
     */
    private void markAllInRangeAndSort(List<AddressBean> addressList) {
        // A null list is left alone, so the caller still passes null on to the express view.
        if (addressList == null) {
            return;
        }
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setInRange("1");
        }

        // The sort is descending by InRange, the same order the other two methods use.
        Collections.sort(addressList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean addressBean, AddressBean t1) {
                return (NumberUtils.toInt(addressBean.getInRange()) > NumberUtils.toInt(t1.getInRange()) ? -1 : (addressBean.getInRange() == t1.getInRange()) ? 0 : 1); //根据InRange从大到小排列，1>0>-1
            }
        });
    }

    /**
     * 判断地址是否在配送范围
     *
     * @param addressList
     */
    private void sortByCityDelivery(List<AddressBean> addressList, List<CityDeliveryBean> cityDeliveries) {
        // Each address is marked "1" when DeliveryAreaUtils.isInDeliveryAreas accepts its
        // coordinates against the city delivery list, and "0" otherwise.
        if (addressList == null) {
            return;
        }
        for (int i = 0; i < addressList.size(); i++) {
            LatLng latLng = new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude());
            addressList.get(i).setInRange(DeliveryAreaUtils.isInDeliveryAreas(latLng, cityDeliveries) ? "1" : "0");
        }
        // Subtracting the first value from the second sorts in descending order. For a = "1" and b
        // = "0" the result is 0 − 1 = −1, so a comes first. The sort is stable, so addresses in
        // each group keep their prior order.
        Collections.sort(addressList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean addressBean, AddressBean t1) {
                return NumberUtils.toInt(t1.getInRange()) - NumberUtils.toInt(addressBean.getInRange()); //根据InRange从大到小排列，1>0>-1
            }
        });
    }

    /**
     * 判断地址是否在配送范围
     *
     * @param addressList
     * @param deliveryStoreList
     */
    private void sortByDeliveryStore(List<AddressBean> addressList, List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStoreList) {
        if (addressList == null) {
            return;
        }
        // Every address starts at "0" and becomes "1" when any store's delivery areas contain it,
        // so an empty store list leaves all of them at "0".
        for (int i = 0; i < addressList.size(); i++) {
            LatLng latLng = new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude());
            addressList.get(i).setInRange("0");
            for (int j = 0; j < deliveryStoreList.size(); j++) {
                for (int k = 0; k < deliveryStoreList.get(j).getCityDeliveryBeanList().size(); k++) {
                    if (DeliveryAreaUtils.isInDeliveryAreas(latLng, deliveryStoreList.get(j).getCityDeliveryBeanList())) {
                        addressList.get(i).setInRange("1");
                    }
                }
            }
        }
        // In-range addresses are moved ahead of out-of-range ones in a stable, descending sort on
        // InRange.
        Collections.sort(addressList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean addressBean, AddressBean t1) {
                return NumberUtils.toInt(t1.getInRange()) - NumberUtils.toInt(addressBean.getInRange()); //根据InRange从大到小排列，1>0>-1
            }
        });
    }

}
