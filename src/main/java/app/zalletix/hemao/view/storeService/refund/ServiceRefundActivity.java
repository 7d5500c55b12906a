/*
 * Runs the refund screen for one service order. It reads the service id from the launching intent,
 * binds the two refund sub-views and asks the presenter for the refund info. The presenter returns
 * that info through showRefundInfo, which passes it to both sub-views. The submit button sends the
 * id and the method view's current choices to the presenter. A successful submission shows a toast
 * and closes the screen. The sub-views are bound in initView and unbound in onDestroy, so they
 * live as long as the activity.
 */
package app.zalletix.hemao.view.storeService.refund;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.drag.service.RefundContract;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.hemao.presenter.service.ServiceRefundPresenter;

/**
 * 申请退款: the refund of a service order ("SERVICE_ID"): the amount by service code, the way the
 * money goes back (an account to enter, the original payment, or the balance), and the
 * application.
 */
public class ServiceRefundActivity extends BaseActivity2<ServiceRefundPresenter> implements RefundContract.View2 {

    private String serviceId;
    private RefundCodeView codeView;
    private RefundMethodView methodView;

    @NonNull
    @Override
    public ServiceRefundPresenter createPresenter() {
        return new ServiceRefundPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_refund;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "申请退款");
        // If the intent lacks the extra, this is null and is passed as is to both presenter calls.
        serviceId = getIntent().getStringExtra("SERVICE_ID");
        codeView = findViewById(R.id.refund_code_view);
        methodView = findViewById(R.id.refund_method_view);
        codeView.bindViews();
        methodView.bindViews();
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The method view's values are read only when the button is clicked, so what the
                // user has chosen or typed by then is what gets sent.
                getPresenter().submitRefund(serviceId, methodView.getRefundMethod(), methodView.getAccountType(), methodView.getAccount(),
                        methodView.getRealName(), methodView.getAccountName());
            }
        });
        // This is requested only after both sub-views are bound, because showRefundInfo writes
        // straight into them.
        getPresenter().loadRefundInfo(serviceId);
    }

    @Override
    protected void onDestroy() {
        codeView.unbindViews();
        methodView.unbindViews();
        super.onDestroy();
    }

    @Override
    public void showRefundInfo(ServiceRefundInfoBean data) {
        codeView.setData(data);
        methodView.setData(data);
    }

    @Override
    public void showRefundSubmitted() {
        showToast("退款申请已提交");
        finish();
    }
}
