/*
 * Fetches the paid order's success info by "order_no" and parses it into a PaySuccessBean. It then
 * adds to the container one PaySuccessView, chosen from that bean and from "pay_type". The chosen
 * view is kept in successView so onDestroy can release it.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The result of a paid order ("order_no"): the paid order's content as its kind shows it, a group
 * buy, an exchange ("pay_type" 1, points), a member card or an ordinary order.
 */
public class PaySuccessActivity extends BaseActivity {

    private LinearLayout containerLl;
    private PaySuccessView successView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "支付成功");
        containerLl = findViewById(R.id.pay_success_ll);
        // Defaults to 0 when the extra is absent; it is final because the request callback reads
        // it.
        final int payType = getIntent().getIntExtra("pay_type", 0);
        ApiClient.getInstance().getPaySuccessInfo(getIntent().getStringExtra("order_no"), new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                PaySuccessBean bean = JsonParser2.getInstance().fromJson(response.getResult(), PaySuccessBean.class);
                // A reply that does not parse leaves the container empty and successView null.
                if (bean != null) {
                    show(bean, payType);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void show(PaySuccessBean bean, int payType) {
        // The checks run in order and the first match wins: a bean with a group detail id shows
        // the group view even when pay_type is 1, and pay_type 1 wins over a valid date.
        if (!StringUtil.isEmpty(bean.getGroupDetailId())) {
            successView = new PaySuccessGroupView(this);
        } else if (payType == 1 || bean.isGiftCouponExchangeOrder()) {
            successView = new PaySuccessExchangeView(this);
        } else if (!StringUtil.isEmpty(bean.getValidDate())) {
            successView = new PaySuccessPerCardView(this);
        } else {
            successView = new PaySuccessCommonView(this);
        }
        // Each view chosen here is added as a View, so every implementation used must extend View.
        containerLl.addView((View) successView);
        successView.setData(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when the reply never arrived or did not parse.
        if (successView != null) {
            successView.release();
        }
    }
}
