/*
 * Screen where a customer confirms and submits a store-service booking. bindIntentData reads the
 * service, sku, date, time, person list and a ServiceOrderCheckBean from the intent, fills the
 * summary views and picks a deposit or no-deposit payment bar. Either submit control validates the
 * phone and sends everything to SubmitOrderPresenter. The presenter answers through the View2
 * callbacks, which open the new order, show error dialogs, fill a service-person picker or refresh
 * the person rows. The submit call, the picker's confirm check and the reload and recheck requests
 * all share itemCount, date, time and personNoJson.
 */
package app.zalletix.hemao.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.drag.service.OrderServiceContract;
import app.zalletix.hemao.model.event.OrderRefreshEvent2;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.presenter.service.SubmitOrderPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.customView.MessageDialog;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;
import app.zalletix.hemao.view.storeService.subscribe.ServicePersonPickerDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.CommonDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * desc   : 预约提交订单页面
 */

public class ServiceSubmitOrderActivity extends BaseActivity2 implements OrderServiceContract.View2 {

    /**
     * This tips line is shown only when showOrderCheck receives non-empty store tips, and hidden
     * otherwise.
     */
    @Bind(R.id.tv_tips)
    TextView mTipsTv;
    /**
     * 顶部导航栏 左侧图标
     */
    @Bind(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    /**
     * 顶部导航栏 标题
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * 顶部导航栏 控件
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * The contact phone is prefilled from the check bean, checked by isPhoneValid and sent trimmed
     * on submit.
     */
    @Bind(R.id.service_submit_order_person_et)
    EditText serviceSubmitOrderPersonEt;
    @Bind(R.id.service_submit_order_person_ll)
    LinearLayout serviceSubmitOrderPersonLl;
    @Bind(R.id.service_submit_order_shop_name_tv)
    TextView serviceSubmitOrderShopNameTv;
    @Bind(R.id.service_submit_order_shop_address_tv)
    TextView serviceSubmitOrderShopAddressTv;
    @Bind(R.id.service_submit_order_pic)
    ImageView serviceSubmitOrderPic;
    @Bind(R.id.service_submit_order_title)
    TextView serviceSubmitOrderTitle;
    @Bind(R.id.service_submit_order_summer)
    TextView serviceSubmitOrderSummer;
    @Bind(R.id.num)
    TextView num;
    /**
     * Shows the check bean's item number, the same text that is parsed into itemCount.
     */
    @Bind(R.id.service_submit_order_num)
    TextView serviceSubmitOrderNum;
    @Bind(R.id.service_submit_order_time_tv)
    TextView serviceSubmitOrderTimeTv;
    @Bind(R.id.service_submit_order_remark_et)
    EditText serviceSubmitOrderRemarkEt;
    @Bind(R.id.service_submit_order_serve_jiner_tv)
    TextView serviceSubmitOrderServeJinerTv;
    @Bind(R.id.service_submit_order_dingjin_tv)
    TextView serviceSubmitOrderDingjinTv;
    @Bind(R.id.service_submit_order_yukuan_tv)
    TextView serviceSubmitOrderYukuanTv;
    @Bind(R.id.service_submit_order_dingdan_jiner_tv)
    TextView serviceSubmitOrderDingdanJinerTv;
    @Bind(R.id.service_submit_order_unsubscribe_tv)
    TextView serviceSubmitOrderUnsubscribeTv;
    /**
     * This is one of the two submit triggers; see the shared branch in onViewClicked.
     */
    @Bind(R.id.service_submit_order_no_dingjin_order)
    TextView serviceSubmitOrderNoDingjinOrder;
    @Bind(R.id.service_submit_order_no_dingjin_pay)
    TextView serviceSubmitOrderNoDingjinPay;
    /**
     * bindIntentData makes only one of noDingjinLl and dingjinLl visible, based on whether the
     * earnest and balance amounts are both zero.
     */
    @Bind(R.id.no_dingjin_ll)
    RelativeLayout noDingjinLl;
    @Bind(R.id.service_submit_order_zhifu_dingjin)
    TextView serviceSubmitOrderZhifuDingjin;
    @Bind(R.id.service_submit_order_quaner)
    TextView serviceSubmitOrderQuaner;
    @Bind(R.id.service_submit_order_pay_dingjin)
    TextView serviceSubmitOrderPayDingjin;
    @Bind(R.id.service_submit_order_pay_yukuan)
    TextView serviceSubmitOrderPayYukuan;
    @Bind(R.id.dingjin_ll)
    RelativeLayout dingjinLl;
    @Bind(R.id.service_submit_order_time_text)
    TextView serviceSubmitOrderTimeText;
    @Bind(R.id.service_submit_order_dingjin_ll)
    LinearLayout serviceSubmitOrderDingjinLl;
    @Bind(R.id.service_submit_order_yukuan_ll)
    LinearLayout serviceSubmitOrderYukuanLl;

    /**
     * Cast from getPresenter() in initView. The cast relies on getPresenter returning the object
     * createPresenter built, which is a SubmitOrderPresenter. The field is null until initView
     * runs.
     */
    private SubmitOrderPresenter presenter;
    /**
     * serviceId, mainPic and skuId come from intent extras in bindIntentData; skuId falls back to
     * "0" when empty.
     */
    private String serviceId;
    private String mainPic;
    private String skuId;

    /**
     * Holds the most recently created error dialog. The listeners built in the show*Error methods
     * read this field when clicked, so they dismiss whichever dialog it points to at that moment.
     */
    private MessageDialog dialog;
    private int orderType;
    /**
     * The order preview from the intent. The submit branch and showServiceOrder read it without a
     * null check, so both need the extra to be present.
     */
    private ServiceOrderCheckBean checkBean;
    /**
     * date and time are passed unchanged to submitServiceOrder, loadServicePersons and
     * checkServiceOrder.
     */
    private String date;
    private String time;
    private String remark;
    @Bind(R.id.service_person_rcy)
    RecyclerView recyclerView;
    private ServiceItemAdapter itemAdapter;
    /**
     * Number of items being booked, parsed from the check bean. It caps how many persons the
     * picker allows and is the exact count the picker's confirm requires: an item number of "2"
     * allows at most two selections and confirms only with two. It stays 0 when no check bean
     * arrives.
     */
    private int itemCount;
    @Bind(R.id.service_submit_order_person_name_et)
    EditText serviceSubmitOrderPersonNameEt;
    @Bind(R.id.service_submit_order_person_name_ll)
    LinearLayout serviceSubmitOrderPersonNameLl;

    /**
     * Builds the presenter with this activity as its view, so presenter results arrive through the
     * View2 methods below.
     */
    @NonNull
    public SubmitOrderPresenter buildPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_submit_order;
    }

    /**
     * The adapter and layout manager are set up before bindIntentData because that method calls
     * itemAdapter.setNewData; reversing the order would reach a null adapter.
     */
    @Override
    protected void initView() {
        setupToolbar();
        mToolbarTitle.setText("提交订单");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        presenter = (SubmitOrderPresenter) getPresenter();
        itemAdapter = new ServiceItemAdapter(R.layout.item_service_order_submit);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemAdapter);
        // Stops the list from acting as a nested scrolling child inside an enclosing scroll
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        bindIntentData();

        serviceSubmitOrderRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns: every edit that leaves 50 or more characters shows the toast again,
                // and the text itself is not shortened here.
                if (editable.length() >= 50)
                    showToast("亲,备注不能超过50字哟!");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, true);
    }

    /**
     * 验证填入的手机号码是否有效
     */
    private boolean isPhoneValid() {
        // Checks the raw field text; the submit call later sends the trimmed text.
        return PhoneUtils.isValidPhone(serviceSubmitOrderPersonEt.getText().toString());
    }

    /**
     * Single handler for the seven click-bound views. Taps on the three edit texts move the cursor
     * to the end, the two submit controls share one branch, and the person row and
     * serviceSubmitOrderQuaner fall through to default.
     */
    @OnClick({R.id.service_submit_order_person_et, R.id.service_submit_order_no_dingjin_order, R.id.service_submit_order_remark_et, R.id.service_submit_order_zhifu_dingjin, R.id.service_submit_order_quaner,R.id.service_submit_order_person_name_et, R.id.service_submit_order_person_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_submit_order_person_et:
                serviceSubmitOrderPersonEt.setSelection(serviceSubmitOrderPersonEt.getText().length());
                break;
            case R.id.service_submit_order_person_name_et:
                serviceSubmitOrderPersonNameEt.setSelection(serviceSubmitOrderPersonNameEt.getText().length());
                break;
            case R.id.service_submit_order_no_dingjin_order:
            case R.id.service_submit_order_zhifu_dingjin:
                // With an invalid phone nothing happens: no request is sent and no message is
                // shown.
                if (isPhoneValid()) {
                    remark = serviceSubmitOrderRemarkEt.getText().toString().trim();
                    // The remark is captured trimmed at this moment. The customer id becomes a
                    // string by concatenation, the item number comes from checkBean, and
                    // personNoJson is whatever the intent or the picker's last confirm set.
                    presenter.submitServiceOrder(AppConfig.getCustomerId() + "", serviceId, skuId, checkBean.getItemNum(),
                            date, time, serviceSubmitOrderPersonEt.getText().toString().trim(), remark,
                            AppConfig2.getStoreId(this),personNoJson,serviceSubmitOrderPersonNameEt.getText().toString());
                }
                break;

            case R.id.service_submit_order_remark_et:
                serviceSubmitOrderRemarkEt.setSelection(serviceSubmitOrderRemarkEt.getText().length());
                break;
            default:
                break;

        }
    }

    /**
     * Must run after the views and itemAdapter exist, since it writes into them. Missing string
     * extras come back null, and only skuId gets a default.
     */
    private void bindIntentData() {
        serviceId = getIntent().getStringExtra("ServiceId");
        mainPic = getIntent().getStringExtra("MainPic");
        skuId = getIntent().getStringExtra("SkuId");
        date = getIntent().getStringExtra("mDate");
        time = getIntent().getStringExtra("mTime");
        personNoJson=getIntent().getStringExtra("JsonServicePersionNo");
        // An intent with an empty SkuId therefore sends "0" as the sku to every presenter call.
        if (StringUtil.isEmpty(skuId)) {
            skuId = "0";
        }
        orderType = getIntent().getIntExtra("orderType", 0);
        // Without this extra, none of the summary views are filled and itemCount stays 0.
        checkBean = (ServiceOrderCheckBean) getIntent().getSerializableExtra("ServiceOrderCheckBean");
        if (checkBean != null) {
            // 绑定checkBean的各项数据
            mobile = checkBean.getMobile();
            serviceSubmitOrderPersonEt.setText(checkBean.getMobile());
            serviceSubmitOrderShopNameTv.setText(checkBean.getStoreName());
            serviceSubmitOrderShopAddressTv.setText(checkBean.getAddress());
            // The bean's picture is used first; the MainPic extra is only the fallback when the
            // bean has none.
            if (!StringUtil.isEmpty(checkBean.getPicUrl()))
                ImageLoader.getInstance().displayImage(checkBean.getPicUrl(), serviceSubmitOrderPic);
            else
                ImageLoader.getInstance().displayImage(mainPic, serviceSubmitOrderPic);
            serviceSubmitOrderTitle.setText(checkBean.getSkuInfo());
            serviceSubmitOrderSummer.setText(checkBean.getSummary());
            // Integer.valueOf throws NumberFormatException if the item number is not a plain
            // integer, which aborts bindIntentData and with it initView.
            itemCount = Integer.valueOf(checkBean.getItemNum());
            serviceSubmitOrderNum.setText(checkBean.getItemNum());
            serviceSubmitOrderServeJinerTv.setText("\u00A5 " + checkBean.getServiceOrderAmount());
            serviceSubmitOrderDingdanJinerTv.setText("\u00A5 " + checkBean.getOrderAmount());
            serviceSubmitOrderUnsubscribeTv.setText(checkBean.getReturnEarnestMoneyTips());
            /**
             * 时间选择
             */
            selectedDate = checkBean.getDate();
            serviceSubmitOrderTimeText.setText(checkBean.getDateTips());
            serviceSubmitOrderTimeTv.setText(checkBean.getDate());
            // 判断否需要尾款
            if (NumberUtils.parseNumber(checkBean.getEarnestOrderAmount()) == 0 && NumberUtils.parseNumber(checkBean.getBalanceOrderAmount()) == 0) {
                // 显示无需订金
                serviceSubmitOrderDingjinLl.setVisibility(View.GONE);
                // Reached only when earnest and balance both parse to 0, as with "0" and "0". Both
                // detail rows and the deposit bar are hidden, and the no-deposit bar shows the
                // full order amount.
                serviceSubmitOrderYukuanLl.setVisibility(View.GONE);
                dingjinLl.setVisibility(View.GONE);
                noDingjinLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderNoDingjinPay.setText("\u00A5 " + checkBean.getOrderAmount());
            } else {
                // 显示订金、尾款
                serviceSubmitOrderDingjinLl.setVisibility(View.VISIBLE);
                // Reached when either amount is non-zero. For example, earnest "50" with balance
                // "0" still gets the deposit layout, showing 50 and 0 in both the rows and the
                // bar.
                serviceSubmitOrderDingjinTv.setText("\u00A5 " + checkBean.getEarnestOrderAmount());
                serviceSubmitOrderYukuanLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderYukuanTv.setText("\u00A5 " + checkBean.getBalanceOrderAmount());
                noDingjinLl.setVisibility(View.GONE);
                dingjinLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderPayDingjin.setText("\u00A5 " + checkBean.getEarnestOrderAmount());
                serviceSubmitOrderPayYukuan.setText("\u00A5 " + checkBean.getBalanceOrderAmount());
            }

            /**
             * 绑定服务人员列表
             */
            itemAdapter.setNewData(checkBean.getServicePersonList());

            hideLoading();
        }

    }

    /**
     * Success path: opens the created order with the bean's pay mode, closes this screen and posts
     * OrderRefreshEvent2 for any subscribers.
     */
    @Override
    public void showServiceOrder(ServiceOrderBean serviceOrderBean) {

        ProductNavigator.openServiceOrder(this, serviceOrderBean.getOrderId(), checkBean.getPayMode());
        this.finish();
        EventBus.getDefault().post(new OrderRefreshEvent2());

    }

    @Override
    public void showError(ApiResponse res) {

        int screenWidth = DisplayUtils.getScreenWidth(this);
        // The dialog is 5/6 of the screen width; 1080 px gives 1080*5=5400, then /6=900.
        // Multiplying first means only the final division truncates.
        int dialogWidth = screenWidth * 5 / 6;
        dialog = new MessageDialog(this, dialogWidth);
        // Touching outside does not close the dialog, so the user must pick one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getMessageView().setText(res.getString("Message"));
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.getConfirmView().setText("回首页");
        // Confirm leaves the screen: it posts ShopCartEditFlag, finishes, posts OrderRefreshEvent2
        // and then dismisses.
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShopCartEditFlag());
                ServiceSubmitOrderActivity.this.finish();
                EventBus.getDefault().post(new OrderRefreshEvent2());
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void showSubmitError(ApiResponse res) {
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int dialogWidth = screenWidth * 5 / 6;
        dialog = new MessageDialog(this, dialogWidth);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getMessageView().setText(res.getString("Message"));
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.getConfirmView().setText("确定");
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm asks the presenter for the service-person list again with the current
                // service, sku, count, date and time; showPersonList is the callback that takes
                // such a list.
                presenter.loadServicePersons(serviceId, skuId, "" + itemCount, date, time);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void showActionError(ApiResponse res) {
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int dialogWidth = screenWidth * 5 / 6;
        dialog = new MessageDialog(this, dialogWidth);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getMessageView().setText(res.getString("Message"));
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.getConfirmView().setText("选择其他时段");
        // Confirm here only closes the screen and posts no events, unlike showError's confirm.
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceSubmitOrderActivity.this.finish();
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * A null list only shows a toast. The adapter is built once and keeps its click handler. Each
     * new list clears the previous selection before the data is swapped, so the picker opens with
     * nothing chosen.
     */
    @Override
    public void showPersonList(ServicePersonLisBean persionList) {
        if (persionList == null) {
            showToast("无服务人员数据");
            return;
        }

        if (personAdapter == null) {
            personAdapter = new ServicePersonAdapter(R.layout.item_service_person);

            personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    personAdapter.toggleSelection(position);
                }
            });
        }

        personAdapter.clearSelection();
        personAdapter.setNewData(persionList.getServicePersonList());
        showPersonSelectDialog();

    }

    /**
     * Two-button dialog whose body is a centered, 92 dp tall TextView holding res.getResult();
     * cancel only dismisses.
     */
    @Override
    public void showFailure(ApiResponse res) {
        final CommonDialog commonDialog = new CommonDialog(ServiceSubmitOrderActivity.this);
        commonDialog.setCancelText("取消");
        commonDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setConfirmText("查看订单");
        commonDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                // Posted sticky, so a subscriber that registers after openServiceOrderList starts
                // still receives the event.
                EventBus.getDefault().postSticky(new ServiceEvent().setType(1));
                ProductNavigator.openServiceOrderList(ServiceSubmitOrderActivity.this);
            }
        });

        TextView textView = new TextView(this);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
        textView.setText(res.getResult());
        textView.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 92));
        textView.setLayoutParams(params);

        commonDialog.setCustomView(textView);
        commonDialog.show();

    }

    /**
     * 绑定checkBean的值
     */
    @Override
    public void showOrderCheck(ServiceOrderCheckBean serviceOrderCheckBean) {
        // Runs after a picker confirm triggers checkServiceOrder. A null bean leaves everything as
        // it was; otherwise the person rows are replaced and the tips line appears only for
        // non-empty text.
        if (serviceOrderCheckBean == null)
            return;
        itemAdapter.setNewData(serviceOrderCheckBean.getServicePersonList());
        if (StringUtil.isNotEmpty(serviceOrderCheckBean.getServiceStoreTips())) {
            mTipsTv.setVisibility(View.VISIBLE);
            mTipsTv.setText(serviceOrderCheckBean.getServiceStoreTips());
        } else {
            mTipsTv.setVisibility(View.GONE);
        }


    }


    /**
     * Inner (non-static) adapter for the picker, so it reads the activity's itemCount as its
     * selection cap.
     */
    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {

        /**
         * Used as a set of person numbers, with each key mapped to itself.
         */
        private ArrayMap<String, String> selectedMap = new ArrayMap<>();

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public ArrayMap<String, String> getSelectedMap() {
            return selectedMap;
        }

        public void clearSelection() {
            selectedMap.clear();
        }

        /**
         * Builds the JSON array text of the selected numbers in the ArrayMap's internal order,
         * which need not match tap order. With nothing selected it returns "[]", the two-character
         * string the confirm handler checks for.
         */
        public String getPersonNoJson() {
            JSONArray json = new JSONArray();
            for (int i = 0; i < selectedMap.size(); i++) {
                json.put(selectedMap.valueAt(i));
            }
            return json.toString();
        }

        /**
         * Tap rules, in order. A person with status 2 only gets a toast. An already selected
         * person is deselected. When itemCount persons are already chosen, the tap is ignored
         * silently. Otherwise the person is added. For example, with itemCount 2 and two chosen,
         * tapping a third does nothing until one is tapped off.
         */
        public void toggleSelection(int position) {
            ServicePersonLisBean.ServicePersonBean item = getItem(position);
            if (item.getStatus() == 2) {
                ToastUtil.showToast(mContext, "该服务人员已约满");
                return;
            }

            if (selectedMap.get(item.getPersonNo()) != null) {
                selectedMap.remove(item.getPersonNo());
                notifyDataSetChanged();
                return;
            }

            if (selectedMap.size() >= itemCount) {
                return;
            }

            selectedMap.put(item.getPersonNo(), item.getPersonNo());
            notifyDataSetChanged();
        }

        /**
         * Status 1 rows use the darker text color and show check_iv only when selected. Any other
         * status gets the grey color, no check mark and a visible full_tv. In this helper, setGone
         * with true shows the view and with false removes it.
         */
        protected void bindPersonItem(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {

            ImageView headView = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().displayImageWithDefault(item.getPicUrl(), R.drawable.img_default_customer, headView);
            TextView nameView = helper.getView(R.id.name_tv);
            nameView.setText(item.getServicePersonName());
            if (item.getStatus() == 1) {
                nameView.setTextColor(0xFF333333);
                if (selectedMap.get(item.getPersonNo()) != null) {
                    helper.setGone(R.id.check_iv, true);
                } else {
                    helper.setGone(R.id.check_iv, false);
                }
                helper.setGone(R.id.full_tv, false);
            } else {
                nameView.setTextColor(0xFF999999);
                helper.setGone(R.id.check_iv, false);
                helper.setGone(R.id.full_tv, true);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            bindPersonItem(helper, item);
        }
    }

    /**
     * Created on first use and then reused, so its confirm listener is attached only once.
     */
    private ServicePersonPickerDialog personDialog;

    /**
     * Does nothing until showPersonList has supplied a non-empty list.
     */
    private void showPersonSelectDialog() {
        if (personAdapter == null || CollectionUtils.isEmpty(personAdapter.getData()))
            return;
        if (personDialog == null) {
            personDialog = new ServicePersonPickerDialog(this);
            personDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.confirm_tv:
                            personAdapter.notifyDataSetChanged();
                            if (personAdapter != null) {
                                String selectedJson = personAdapter.getPersonNoJson();
                                LogUtil.debug("abc", "刷新值 PersionNo:" + selectedJson);
                                // Counts selections by splitting the JSON text on commas:
                                // ["P1","P2"] gives 2 parts, which relies on person numbers
                                // containing no commas. "[]" still splits into one part, which is
                                // why the length-2 check comes first.
                                String[] split = selectedJson.trim().split(",");
                                LogUtil.debug("abc", "split.length=" + split.length);
                                if (selectedJson.length() == 2) {//未选择任何服务人员（空的JSON数组）
                                    showToast("请选择服务人员");
                                    return;
                                }
                                // The selection must equal itemCount exactly. toggleSelection
                                // already caps it from above, so this check catches too few.
                                if (split.length != itemCount) {
                                    showToast("请选择" + itemCount + "个服务人员");
                                    return;
                                }
                                // Only a confirmed, correctly sized selection replaces
                                // personNoJson, which later goes into the submit request; the
                                // chosen persons are then rechecked through checkServiceOrder.
                                personNoJson = selectedJson;
                                personDialog.dismiss();
                                presenter.checkServiceOrder(serviceId, skuId, "" + itemCount, date, time, personNoJson);
                            }
                            break;
                        // Closing keeps personNoJson unchanged, while the adapter's selectedMap
                        // keeps whatever was toggled.
                        case R.id.close_iv:
                            personDialog.dismiss();
                            break;

                    }
                }
            });
        }
        // Passes the adapter's own data list and selectedMap, along with itemCount.
        personDialog.showPersons(personAdapter.getData(), personAdapter.getSelectedMap(), itemCount);
    }

    /**
     * Null until the first showPersonList, and showPersonSelectDialog checks for that.
     */
    private ServicePersonAdapter personAdapter;
    /**
     * Starts empty, then bindIntentData overwrites it with the JsonServicePersionNo extra, which
     * is null when that extra is absent.
     */
    private String personNoJson = "";
    private String mobile;
    private String selectedDate;
}
