/*
 * Drives the screen where a user picks a service variant (SKU), quantity, date, time and staff
 * before ordering. Loading chains through the presenter: initActivity requests the SKU data,
 * showSkuInfo fills the header and price and then requests reservation dates, and
 * showReservationDates either switches to the free-booking panel or fills timeView. SKU and
 * quantity changes call refreshPrice, which requests time slots. The subscribe button validates
 * the choices and then calls checkOrder, whose result opens the order-submit screen or one of
 * several error displays. skuId, quantity and unitPrice are shared across these callbacks, and "0"
 * in skuId means no variant is picked.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.event.OrderRefreshEvent2;
import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.hemao.view.customView.MessageDialog;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;
import app.zalletix.hemao.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.hemao.view.storeService.order.ServiceEvent;
import app.zalletix.hemao.view.widgets.NumAddSubtractView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.customView.dialog.TwoButtonDialog;
import com.sylarix.module.network.ApiResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到店服务_预约_服务预约
 */
public class ServiceSubscribeActivity extends BaseActivity2 implements ServiceSubscribeContract.ServiceSubscribeView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.explain_tv)
    TextView explainTv;
    @Bind(R.id.sku_view)
    ServiceSubscribeSkuView skuView;
    @Bind(R.id.num_view)
    NumAddSubtractView numView;
    @Bind(R.id.validity_time_tv)
    TextView validityTimeTv;
    @Bind(R.id.service_time_tv)
    TextView serviceTimeTv;
    /**
     * The visibility of this panel is the free-booking flag: refreshPrice reads it through isShown
     * to skip time-slot requests.
     */
    @Bind(R.id.free_subscribe_llyt)
    LinearLayout freeSubscribeLlyt;
    @Bind(R.id.time_view)
    ServiceSubscribeTimeView timeView;//选择日期时间
    @Bind(R.id.server_view)
    ServiceSubscribeServerView serverView;//选择服务人员
    @Bind(R.id.total_money_tv)
    TextView totalMoneyTv;
    /**
     * Created on the first showError call and reused by later calls.
     */
    private MessageDialog messageDialog;

    /**
     * Read from the "serviceId" extra and sent with every presenter request.
     */
    private String serviceId;
    /**
     * Holds "0" until skuView reports a choice. refreshPrice and showSkuInfo treat empty and "0"
     * alike as no choice, while onViewClicked tests only for "0".
     */
    private String skuId = "0";
    private ServiceSkuInfoBean serviceInfo;//服务的基本信息
    /**
     * Comes from skuView's member price, or from a time slot in updateTotalPrice. The displayed
     * total is always unitPrice times quantity.
     */
    private double unitPrice;
    private int quantity;
    /**
     * Formats with two decimals, so a unit price of 12.5 with quantity 3 is shown as "¥37.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Each request casts getPresenter to this class, so buildPresenter must keep returning this
     * type.
     */
    @NonNull
    public ServiceSubscribePresenterImpl createPresenter() {
        return new ServiceSubscribePresenterImpl(this);
    }

    @NonNull
    @Override
    public MvpPresenter buildPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_subscribe;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    /**
     * The EventBus registration pairs with the unregister in onDestroy and lets OrderRefreshEvent2
     * close the screen. The views are set up before loadSkuInfo so their listeners are already in
     * place when the data arrives.
     */
    @Override
    protected void initActivity() {
        serviceId = getIntent().getStringExtra("serviceId");
        EventBus.getDefault().register(this);
        initSubscribeView();
        ((ServiceSubscribePresenterImpl) getPresenter()).loadSkuInfo(serviceId);
    }

    private void initSubscribeView() {
        setupToolbar();
        setToolbarTitle(toolbar, "服务选择");
        // Tag 0 means no deferred display. showReservationDates sets tag 1 when the dates arrive
        // before a SKU is picked, and the SKU callback then reveals timeView.
        timeView.setTag(0);
        numView.setNum(1);
        // Matches numView's starting value, so the first total is unitPrice times 1.
        quantity = 1;

        numView.setNumChangeListener(new NumAddSubtractView.OnNumChangeListener() {
            @Override
            public void onNumChanged(int quantity) {
                ServiceSubscribeActivity.this.quantity = quantity;
                // The total updates at once with the current unit price. refreshPrice then asks
                // for the time slots that match the new quantity.
                ServiceSubscribeActivity.this.totalMoneyTv.setText("¥" + priceFormat.format(unitPrice * quantity));
                refreshPrice();
            }
        });
        skuView.setSkuidCallback(new ServiceSubscribeSkuView.SkuIdCallback() {
            @Override
            public void onSkuIdChanged(String skuId) {
                ServiceSubscribeActivity.this.skuId = skuId;
                unitPrice = NumberUtils.toDouble(skuView.getMemberPrice());
                totalMoneyTv.setText("¥" + priceFormat.format(unitPrice * quantity));

                // With an empty id the header falls back to the service's own title, summary and
                // picture. A "0" id takes the else branch.
                if (StringUtil.isEmpty(skuId)) {
                    explainTv.setText(serviceInfo.getSummary());
                    titleTv.setText(serviceInfo.getTitle());
                    ImageLoaderManager.getInstance().loadImage(serviceInfo.getPicUrl(), picIv);
                } else {
                    //1.显示sku的备注类容
                    explainTv.setText(skuView.getSkuRemark(skuId));
                    titleTv.setText(skuView.getSkuValueName(skuId));
                    String picUrl = skuView.getSkuPicUrl(skuId);
                    if (StringUtil.isEmpty(picUrl)) {
                        picUrl = serviceInfo.getPicUrl();
                    }
                    ImageLoaderManager.getInstance().loadImage(picUrl, picIv);

                    //2.刷新对应sku的可用时间
                    if (!timeView.isShown() && (int) timeView.getTag() == 1) {
                        timeView.setVisibility(View.VISIBLE);

                    }
                    // Runs only for a non-empty SKU, so time slots are requested for the chosen
                    // variant.
                    refreshPrice();
                }
            }
        });
        skuView.setAllClickAble(true);//sku控件全部置为可点击
    }

    /**
     * Built at five sixths of the screen width (a 1080 px screen gives 900) and kept for later
     * calls. Confirm posts ShopCartEditFlag and closes this screen, and cancel only dismisses the
     * dialog.
     */
    public void showError(ApiResponse response) {
        if (messageDialog == null) {
            int screenWidth = DisplayUtils.getScreenWidth(this);
            int dialogWidth = screenWidth * 5 / 6;
            messageDialog = new MessageDialog(this, dialogWidth);
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.getMessageView().setText(response.getStringField("Message"));
            messageDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });
            messageDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ShopCartEditFlag());
                    finish();
                    messageDialog.dismiss();
                }
            });
        }
        messageDialog.show();
    }

    /**
     * 显示带查看订单按钮的提示对话框。
     */
    private void showOrderDialog(String errorMsg) {
        // A new dialog is built on each call, with the message shown as a fixed-height, centred
        // text view.
        final TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("查看订单");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到订单列表
                EventBus.getDefault().postSticky(new ServiceEvent().setType(1));
                ProductNavigator.openServiceOrderList(mContext);
            }
        });

        TextView textView = new TextView(this);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
        textView.setText(errorMsg);
        textView.setGravity(Gravity.CENTER);
        // A fixed height of 92 dp keeps the dialog the same size for short and long messages.
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 92)));
        dialog.setCustomView(textView);
        dialog.show();
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. Date and time are
     * checked only while timeView is visible, so free booking passes with both empty.
     */
    @OnClick(R.id.subscribe_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.subscribe_tv) {
            skuId = skuView.getSkuId();
            if (skuId.equals("0")) {
                showToast("请选择服务类型");
                return;
            }
            if (timeView.isShown() && StringUtil.isEmpty(timeView.getDate())) {
                showToast("请选择服务日期");
                return;
            }
            if (timeView.isShown() && StringUtil.isEmpty(timeView.getTime())) {
                showToast("请选择服务时间");
                return;
            }

            // A null result ends the click without a request.
            String jsonServicePersionNo = serverView.getPersonNoWithAutoCheckFull();
            if (jsonServicePersionNo == null) {
                return;
            }
            //下单
            ((ServiceSubscribePresenterImpl) getPresenter()).checkOrder(serviceId, skuId, quantity + "", timeView.getDate(), timeView.getTime(), jsonServicePersionNo);
        }
    }

    /**
     * 获取日期
     */
    public String getDate() {
        return timeView.getDate();
    }

    /**
     * 刷新SKU的多价格。
     */
    public void refreshPrice() {
        // Time slots are requested only for a chosen SKU outside free-booking mode, and with a
        // date present. Otherwise the method returns, and for a missing date it first shows a
        // toast.
        if (StringUtil.isEmpty(skuId) || "0".equals(skuId))
            return;
        if (freeSubscribeLlyt.isShown()) {
            //免费预约。
            return;
        }
        String date = timeView.getDate();
        if (StringUtil.isEmpty(date)) {
            showToast("日期为空");
            return;
        }
        ((ServiceSubscribePresenterImpl) getPresenter()).loadReservationTimes(serviceId, date, skuId, quantity + "");
    }

    /**
     * 日期、时间都已选好且需要服务人员时加载服务人员，否则隐藏服务人员控件。
     */
    public void submitIfValid() {
        // If any piece is missing, or the service needs no staff, the staff picker is hidden.
        // Otherwise staff are loaded for exactly the chosen SKU, quantity, date and time, and the
        // result arrives in showServicePersons.
        if (quantity == 0 || StringUtil.isEmpty(skuId) || StringUtil.isEmpty(timeView.getDate()) || StringUtil.isEmpty(timeView.getTime()) || !serverView.isNeedServicePerson()) {
            serverView.hide();//服务人员。
        } else {
            ((ServiceSubscribePresenterImpl) getPresenter()).loadServicePersons(serviceId, skuId, quantity + "", timeView.getDate(), timeView.getTime());
        }
    }

    /**
     * A null slot sets the unit price to zero, so the total shows "¥0.00" until another slot is
     * picked.
     */
    public void updateTotalPrice(ReservationTimeListBean.ReservationTimeBean item) {
        if (item == null) {
            unitPrice = 0;
        } else {
            unitPrice = NumberUtils.toDouble(item.getMemberPrice());
        }
        totalMoneyTv.setText("¥" + priceFormat.format(unitPrice * quantity));
    }


    /**
     * A null result is ignored. The stored serviceInfo later supplies fallback header text and the
     * main picture for the SKU callback and showOrderCheck.
     */
    @Override
    public void showSkuInfo(ServiceSkuInfoBean serviceInfo) {
        if (serviceInfo == null)
            return;
        this.serviceInfo = serviceInfo;

        skuView.setData(serviceInfo);
        // Read back after setData so that any SKU preselected by skuView decides which header and
        // price appear.
        skuId = skuView.getSkuId();
        //1.显示图片(规格有值显示sku图,否则显示主图)
        if (StringUtil.isEmpty(skuId) || "0".equals(skuId)) {
            ImageLoaderManager.getInstance().loadImage(serviceInfo.getPicUrl(), picIv);
            titleTv.setText(serviceInfo.getTitle());
            explainTv.setText(serviceInfo.getSummary());
        } else {
            explainTv.setText(skuView.getSkuRemark(skuId));
            titleTv.setText(skuView.getSkuValueName(skuId));

            String picUrl = skuView.getSkuPicUrl(skuId);
            if (StringUtil.isEmpty(picUrl)) {
                //2.sku图内容为空时，显示主图
                picUrl = serviceInfo.getPicUrl();
            }
            ImageLoaderManager.getInstance().loadImage(picUrl, picIv);

        }
        //3.设置价格
        unitPrice = NumberUtils.toDouble(skuView.getMemberPrice());
        totalMoneyTv.setText("¥" + priceFormat.format(unitPrice * quantity));
        //4.加载预约日期
        ((ServiceSubscribePresenterImpl) getPresenter()).loadReservationDates(serviceId);
    }

    @Override
    public void showReservationDates(ReservationDateListBean reservationDates) {
        if (reservationDates == null)
            return;
        //1.是否需要显示服务人员
        serverView.setIsNeedServicePerson(reservationDates.getIsNeedServicePersion() == 1);
        //2.需要预约时加载日期列表
        if (reservationDates.getIsReservation() == 0) {//免费预约。
            freeSubscribeLlyt.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            serverView.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(reservationDates.getValidityTips())) {
                validityTimeTv.setText(reservationDates.getValidityTips());
            }
            if (!StringUtil.isEmpty(reservationDates.getBusinessHours())) {
                serviceTimeTv.setText("门店营业时间" + "   " + reservationDates.getBusinessHours());
            }
        } else {//需要预约。
            ArrayList<ReservationDateListBean.ReservationDateBean> dates = reservationDates.getReservationDateList();
            // An empty list shows a toast and leaves every picker's visibility unchanged.
            if (CollectionUtils.isEmpty(dates)) {
                showToast("可预约日期列表为空");
                return;
            }
            freeSubscribeLlyt.setVisibility(View.GONE);
            // When no SKU is chosen yet, timeView stays hidden but still receives the dates. Tag 1
            // makes the SKU callback reveal it later.
            if (StringUtil.isEmpty(skuId) || "0".equals(skuId)) {
                timeView.setVisibility(View.GONE);
                timeView.setTag(1);
            } else {
                timeView.setVisibility(View.VISIBLE);
            }
            timeView.setDate(dates);
        }
    }

    @Override
    public void showReservationTimes(ReservationTimeListBean reservationTimes) {
        timeView.setTime(reservationTimes);
    }

    @Override
    public void showServicePersons(ServicePersonLisBean servicePersons) {
        // The current quantity is passed along with the staff list.
        serverView.setPersonData(servicePersons, quantity);
    }

    /**
     * Carries every selection to the order-submit screen. The staff extra is added only when a
     * non-empty value exists, so the receiver must handle its absence.
     */
    @Override
    public void showOrderCheck(ServiceOrderCheckBean orderCheck) {
        Intent intent = new Intent(this, ServiceSubmitOrderActivity.class);
        intent.putExtra("ServiceOrderCheckBean", orderCheck);
        intent.putExtra("ServiceId", serviceId);
        intent.putExtra("SkuId", skuId);
        intent.putExtra("mDate", timeView.getDate());
        intent.putExtra("mTime", timeView.getTime());
        intent.putExtra("MainPic", serviceInfo.getPicUrl());

        String jsonServicePersionNo = serverView.getJsonServicePersionNo();
        if (!StringUtil.isEmpty(jsonServicePersionNo)) {
            intent.putExtra("JsonServicePersionNo", jsonServicePersionNo);
        }
        startActivity(intent);
    }

    @Override
    public void showOrderError(ApiResponse response) {
        // Warnings show the reusable message dialog. Otherwise "002" shows the message and resets
        // the staff selection, "005" shows the dialog with a view-order button, and any other code
        // shows only a toast.
        if (response.isWarning()) {
            showError(response);
        } else {
            String code = response.getCode();
            if ("002".equals(code)) {
                showToast(response.getMessage());
                //刷新服务人员树形菜单。
                serverView.resetSelection();
            } else if ("005".equals(code)) {//显示查看订单
                showOrderDialog(response.getMessage());
            } else {
                showToast(response.getMessage());
            }
        }
    }

    /**
     * Delivered on the main thread, so the activity can call finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent2 event2) {
        finish();
    }

    /**
     * Releases both custom views, stops EventBus delivery and clears the bound fields through the
     * binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeView.release();
        serverView.release();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
