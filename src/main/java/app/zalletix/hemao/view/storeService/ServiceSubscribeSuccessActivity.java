/*
 * Shows the result screen after a service booking: it reads an order id from the launching intent,
 * fetches the booking details for it, and fills in the title, tips, service name, pay button and a
 * list of service codes. The fetch is an Observable composed with a lifecycle helper from
 * RxLifecycleUtils. A successful result goes to showServiceInfo, which also keeps the bean for the
 * QR code dialog. The moreExpanded flag is shared by the click handler and the inner adapter;
 * while it is true the list shows only two rows. Clicks on the four bound views all pass through
 * onViewClicked.
 */
package app.zalletix.hemao.view.storeService;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.event.AccountChangedEvent;
import app.zalletix.hemao.model.javabean.storeService.ServiceCode;
import app.zalletix.hemao.model.javabean.storeService.ServiceSuccessInfoBean;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.view.ServiceCodeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class ServiceSubscribeSuccessActivity extends BaseActivity implements BaseView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.service_name_tv)
    TextView serviceNameTv;
    @Bind(R.id.service_code_rv)
    RecyclerView serviceCodeRv;
    @Bind(R.id.more_tv)
    TextView moreTv;
    @Bind(R.id.complete_btn)
    Button completeBtn;
    @Bind(R.id.pay_btn)
    Button payBtn;

    /**
     * Last bean shown. It stays null until a request succeeds with a parsed body, and showQrCode
     * does nothing while it is null.
     */
    private ServiceSuccessInfoBean serviceSuccessInfo;

    private ServiceCodeAdapter serviceCodeAdapter;
    /**
     * While true, the adapter reports two rows and the more link is visible. showServiceInfo sets
     * it and the more link flips it.
     */
    private boolean moreExpanded;
    private String orderId;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so nothing should touch these views after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_subscribe_success;
    }

    @Override
    protected void initData() {
        // An empty or missing "OrderId" extra shows a toast and closes the screen before any
        // toolbar setup, adapter setup or request.
        orderId = getIntent().getStringExtra("OrderId");

        if (StringUtil.isEmpty(orderId)) {
            showToast("数据错误");
            finish();
            return;
        }

        // The order matters: the adapter is created before the request starts, so showServiceInfo
        // always finds serviceCodeAdapter set.
        setupToolbar();
        setToolbarTitle(toolbar, "预约成功");
        initCodeList();
        loadServiceInfo();


        // Posted every time the screen opens with a valid id, without waiting for the request to
        // return.
        EventBus.getDefault().post(new AccountChangedEvent());
    }

    private void initCodeList() {
        ViewStyler.getInstance().setButtonStyle(completeBtn, 4);
        ViewStyler.getInstance().setButtonStyle(payBtn, 4);

        serviceCodeRv.setHasFixedSize(true);
        serviceCodeRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data, so getItemCount returns 0 until setNewData supplies the
        // list.
        serviceCodeAdapter = new ServiceCodeAdapter(null);
        serviceCodeRv.setAdapter(serviceCodeAdapter);
    }

    public void showServiceInfo(ServiceSuccessInfoBean info) {
        if (info == null) {
            return;
        }

        serviceSuccessInfo = info;

        if (!StringUtil.isEmpty(info.getTitle())) {
            toolbarTitle.setText(info.getTitle());
        }

        // Empty or null tips are replaced with an empty string rather than passed to setText.
        if (StringUtil.isEmpty(info.getPaymentTips())) {
            tipsTv.setText("");
        } else {
            tipsTv.setText(info.getPaymentTips());
        }

        promptTv.setText(info.getPaymentSubTips());
        serviceNameTv.setText(info.getServiceName());

        // The pay button is hidden only when the balance amount is exactly zero; any other value
        // shows it.
        if (info.getBalanceOrderAmount() == 0) {
            payBtn.setVisibility(View.GONE);
        } else {
            payBtn.setVisibility(View.VISIBLE);
        }

        ArrayList<ServiceCode> serviceCodeList = info.getServiceCodeList();

        // Example: 3 codes sets the flag to true, shows the more link and limits the list to 2
        // rows; 2 codes or a null list sets it to false and hides the link.
        if (serviceCodeList != null && serviceCodeList.size() > 2) {
            //默认收起
            moreExpanded = true;
        } else {
            moreExpanded = false;
        }

        if (moreExpanded) {
            moreTv.setVisibility(View.VISIBLE);
        } else {
            moreTv.setVisibility(View.GONE);
        }

        // Runs after the flag is set, so the row count the adapter reports already reflects the
        // new flag.
        serviceCodeAdapter.setNewData(serviceCodeList);

    }

    private void showQrCode() {
        if (serviceSuccessInfo == null) {
            return;
        }

        // An empty or null list leaves nothing to show, so no dialog opens.
        ArrayList<ServiceCode> serviceCodeList = serviceSuccessInfo.getServiceCodeList();
        if (serviceCodeList == null || serviceCodeList.size() == 0) {
            return;
        }

        String qrCodeUrl;
        String barCodeUrl;
        String code;
        int type;

        // The date and time text always comes from the first code, even when there are several
        // codes.
        String serviceTips = serviceCodeList.get(0).getDateTips() + "：" + serviceCodeList.get(0).getServiceTime();

        //多码
        if (serviceCodeList.size() > 1) {
            // With several codes the dialog gets the order-level QR code, bar code and code with
            // type 1. Example: 3 codes use the order-level values; a single code uses that code's
            // own URLs and type 0.
            qrCodeUrl = serviceSuccessInfo.getServiceOrderQrCodeUrl();
            barCodeUrl = serviceSuccessInfo.getServiceOrderBarCodeUrl();
            code = serviceSuccessInfo.getServiceOrderCode();
            type = 1;
        } else {
            qrCodeUrl = serviceCodeList.get(0).getServiceQrCodeUrl();
            barCodeUrl = serviceCodeList.get(0).getServiceBarCodeUrl();
            code = serviceCodeList.get(0).getServiceCode();
            type = 0;
        }

        ServiceCodeDialog.getInstance().show(ServiceSubscribeSuccessActivity.this,
                qrCodeUrl, barCodeUrl, serviceTips, code, type);

    }

    @OnClick({R.id.qrcode_iv, R.id.more_tv, R.id.complete_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrcode_iv:
                showQrCode();
                break;
            case R.id.more_tv:
                // Example: after loading 3 codes the flag is true. The first tap sets it to false,
                // switches the label and the up arrow, and shows all 3 rows. The next tap goes
                // back to 2 rows.
                moreExpanded = !moreExpanded;
                if (moreExpanded) {
                    moreTv.setText("查看更多");
                    Drawable arrowDown = getResources().getDrawable(R.drawable.ic_arrow_down);
                    // setCompoundDrawables does not size the drawable itself, so the bounds are
                    // set from its minimum size first.
                    arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, arrowDown, null);
                } else {
                    moreTv.setText("收起");
                    Drawable arrowDown = getResources().getDrawable(R.drawable.ic_arrow_up);
                    arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, arrowDown, null);
                }
                // Makes the RecyclerView ask getItemCount again, which reads the flag that was
                // just flipped.
                serviceCodeAdapter.notifyDataSetChanged();
                break;
            case R.id.complete_btn:
                finishPage();
                break;
            case R.id.pay_btn:
                break;
        }
    }


    /**
     * 加载数据
     */
    private void loadServiceInfo() {

        // Wraps the callback request in an Observable. On success it emits the parsed bean, or
        // null when the response or its result is empty, and then completes. On failure it emits
        // an error carrying the response message.
        Observable.create(new Observable.OnSubscribe<ServiceSuccessInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceSuccessInfoBean> subscriber) {
                ApiClient.getInstance().getServiceSuccessInfo(orderId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ServiceSuccessInfoBean bean = null;
                        // A null bean still reaches onSuccess, and showServiceInfo ignores it.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            bean = JsonParser2.getInstance().fromJson(response.getResult(), ServiceSuccessInfoBean.class);
                        }
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
        .compose(RxLifecycleUtils.bindActivityLifecycle(this, this))
        .subscribe(new ProgressSubscriber<ServiceSuccessInfoBean>(this) {
            @Override
            public void onSuccess(ServiceSuccessInfoBean bean) {
                showServiceInfo(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The toast shows the message that handleFailure put into the error.
                showToast(throwable.getMessage());
            }
        });
    }


    /**
     * An inner class, so it reads the activity's moreExpanded flag directly when it reports its
     * row count.
     */
    private class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCode, BaseViewHolder> {

        public ServiceCodeAdapter(@Nullable List<ServiceCode> data) {
            super(R.layout.item_service_code, data);
        }

        @Override
        public int getItemCount() {
            // Example: with 3 items the count is 2 while the flag is true and 3 while it is false;
            // with no data it is 0.
            if (mData != null) {
                if (moreExpanded) {
                    return  2;
                } else {
                    return mData.size();
                }
            } else {
                return 0;
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, ServiceCode item) {
            bindServiceCode(holder, item);
        }


        protected void bindServiceCode(BaseViewHolder holder, ServiceCode item) {
            // Adapter positions start at 0, so the label number starts at 1.
            int position = holder.getAdapterPosition() + 1;
            // A single row shows no number. Otherwise positions 1 to 9 get a leading zero, so
            // position 3 shows "服务码03：" and position 12 shows "服务码12：".
            if (getItemCount() == 1) {
                holder.setText(R.id.service_code_num_tv, "服务码:");

            } else if (position < 10) {
                holder.setText(R.id.service_code_num_tv, "服务码0" + position + "：");
            } else {
                holder.setText(R.id.service_code_num_tv, "服务码" + position + "：");
            }
            holder.setText(R.id.service_code_tv, item.getServiceCode());
        }
    }
}
