/*
 * Shows the courier delivery card on the order detail screen: a tips line with the arrival time
 * coloured, a call button and an embedded courier map. setData looks at the order to decide
 * whether live delivery applies; if it does, it records the order id and asks the host activity to
 * reload, and otherwise it hides the card and the map. setDeliveryDetail fills the card from
 * delivery info and adds or re-shows a single CourierMapFragment. Tapping the map opens
 * CourierMapActivity, and the phone icon opens a call dialog that asks for the call permission
 * before dialling.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.view.order.orderDetail.CourierMapActivity;
import app.zalletix.hemao.view.order.orderDetail.CourierMapFragment;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.PermissionHelper;

/**
 * 配送信息
 */

public class OrderMapView extends LinearLayout {
    @Bind(R.id.info_tv)
    TextView infoTv;
    @Bind(R.id.phone_iv)
    ImageView phoneIv;
    /**
     * Host activity cast from the constructor's context; used for the fragment manager, colours,
     * dialogs and starting activities.
     */
    private OrderDetailNewActivity activity;
    /**
     * Created on the first accepted setDeliveryDetail and reused afterwards; it is hidden rather
     * than removed when delivery no longer applies.
     */
    private CourierMapFragment courierFragment;

    /**
     * Last accepted delivery info; it is set only when the checks in setDeliveryDetail pass, which
     * is also the only way the card becomes visible, so the call dialog can read it.
     */
    private DeliveryInfoBean deliveryInfo;
    /**
     * Order id recorded by setData for live quick-delivery orders; it is still null if that branch
     * has not run before the map fragment is created.
     */
    private String orderId;

    public OrderMapView(Context context) {
        this(context, null);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires an OrderDetailNewActivity as context; any other context throws
        // ClassCastException here.
        activity = ((OrderDetailNewActivity) context);
        inflate(context, R.layout.view_order_detail_map, this);
        ButterKnife.bind(this);
        // Hidden until setDeliveryDetail accepts delivery info.
        setVisibility(GONE);
    }

    /**
     * After this call infoTv and phoneIv are null, so no other method here may run.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean orderBean) {
        int orderStatus = orderBean.getCityDeliveryStatus();
        // Only quick-delivery orders with city delivery status 1 or 5 take the live branch; status
        // 3, for example, falls to the else branch and hides the card.
        if (orderBean.isQuickDeliveryOrder() && (orderStatus == 1 || orderStatus == 5)) {
            orderId = orderBean.getTid();
            // Visibility is left as it is here; the card appears only once setDeliveryDetail
            // accepts delivery info.
            activity.reloadOrder();
        } else {
            if (courierFragment != null) {
                // The fragment is flagged and hidden but stays attached, so a later
                // setDeliveryDetail shows it again instead of adding a second copy.
                courierFragment.setDestroyed(true);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(courierFragment);
                transaction.commit();
            }
            setVisibility(GONE);
        }
    }

    public void setDeliveryDetail(DeliveryInfoBean infoBean) {
        // Rejects null info, a longitude or latitude of zero or less, and any shipper type other
        // than 2 or 3; each rejection hides the card and keeps the previous deliveryInfo.
        if (infoBean == null || infoBean.getDeliveryLongitude() <= 0 || infoBean.getDeliveryLatitude() <= 0
                || (infoBean.getShipperType() != 2 && infoBean.getShipperType() != 3)) {
            setVisibility(GONE);
            return;
        }
        deliveryInfo = infoBean;
        setVisibility(VISIBLE);

        String deliveryTips = infoBean.getDeliveryTips();
        if (StringUtil.isEmpty(deliveryTips)) {
            infoTv.setText("");
        } else {
            // highlight the text between "预计" and "送达"
            int expectIndex = deliveryTips.indexOf("预计");
            int arriveIndex = deliveryTips.indexOf("送达");
            // Both markers must sit after index 0 and in this order. For "今天预计12:30送达",
            // expectIndex is 2 and arriveIndex is 9, giving s1 "今天预计", s2 "12:30" (coloured) and
            // s3 "送达". A tip that starts with "预计" has expectIndex 0 and is shown without colour.
            if (expectIndex > 0 && arriveIndex > 0 && arriveIndex > expectIndex) {
                // The +2 skips the two marker characters, so the marker stays in the uncoloured
                // prefix.
                String s1 = deliveryTips.substring(0, expectIndex + 2);
                String s2 = deliveryTips.substring(expectIndex + 2, arriveIndex);
                String s3 = deliveryTips.substring(arriveIndex, deliveryTips.length());
                CharSequence spannable = new SpanUtils()
                        .append(s1)
                        .append(s2)
                        .setForegroundColor(ContextCompat.getColor(activity, R.color.main_color))
                        .append(s3)
                        .create();
                infoTv.setText(spannable);
            } else {
                infoTv.setText(deliveryTips);
            }
        }

        // The call icon shows only when a phone number is present, so showCallDialog can only open
        // when there is a number to show.
        phoneIv.setVisibility(StringUtil.isEmpty(infoBean.getDeliveryPhone()) ? View.GONE : VISIBLE);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The bundle stores orderId and deliveryInfo as they are when the fragment is first
        // created; later calls only show it and leave its arguments unchanged.
        if (courierFragment == null) {
            courierFragment = new CourierMapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putSerializable("deliveryInfo", deliveryInfo);
            courierFragment.setArguments(bundle);
            // The listener reads the orderId and deliveryInfo fields when the map is clicked, so
            // the map activity gets the latest accepted values rather than those in the bundle.
            courierFragment.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent intent = new Intent(activity, CourierMapActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("deliveryInfo", deliveryInfo);
                    activity.startActivity(intent);
                }
            });
            transaction.add(R.id.container_rl, courierFragment, CourierMapFragment.class.getName());
        } else {
            transaction.show(courierFragment);
        }
        transaction.commit();
        // Cleared after each accepted call, which undoes the flag that setData sets when it hides
        // the fragment.
        courierFragment.setDestroyed(false);
    }

    private void showCallDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown first so that the custom content set next is not replaced by
        // AlertDialog's own layout when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView tv_title = dialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_phone = dialog.getWindow().findViewById(R.id.tv_phone);

        tv_title.setText("拨打配送员电话");
        StringUtil.setText(tv_phone, deliveryInfo.getDeliveryPhone());

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling happens only in onGranted; a denial just closes the dialog, and the
                // dialog is dismissed in both cases.
                String[] perms = {Manifest.permission.CALL_PHONE};
                requestCallPermission(new PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + deliveryInfo.getDeliveryPhone()));
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDenied() {
                        dialog.dismiss();
                    }
                }, perms);
            }
        });
    }

    /**
     * Passes the permissions as one group, inside the two-dimensional array that request takes;
     * the listener receives the result.
     */
    private void requestCallPermission(PermissionListener listener, String[] perms) {
        new PermissionHelper.Builder(activity)
                .listener(listener)
                .build()
                .request(new String[][]{perms});
    }

    @OnClick(R.id.phone_iv)
    public void onViewClicked(View view) {
        // The id check limits the handler to the phone icon, even though it accepts any view.
        if (view.getId() == R.id.phone_iv) {
            showCallDialog();
        }
    }
}
