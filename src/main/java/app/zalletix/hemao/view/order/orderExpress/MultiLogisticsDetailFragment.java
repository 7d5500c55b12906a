/*
 * Shows the express company, waybill number, send time and delivery address of an order, one
 * fragment per package label. newInstance packs the package id and a single-package flag into the
 * arguments. initViews reads them back to label or hide the package row. initData reads the order
 * id from the host activity's intent, fetches the whole order and fills the four rows when the
 * response arrives.
 */
package app.zalletix.hemao.view.order.orderExpress;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The logistics of one package of an order (the order named by the host's intent): the express
 * company and number, when it was sent and where it goes.
 */
public class MultiLogisticsDetailFragment extends BaseFragment {

    /**
     * Argument keys are written by newInstance and read back in initViews, so the two must stay in
     * step.
     */
    private static final String KEY_LOGISTIC_ID = "logistic_id";
    private static final String KEY_SINGLE = "single";

    private TextView companyTv;
    private TextView numberTv;
    private TextView sendTimeTv;
    private TextView addressTv;

    /**
     * single: the order has one package, shown without a package name.
     */
    public static MultiLogisticsDetailFragment newInstance(String logisticId, boolean single) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGISTIC_ID, logisticId);
        args.putBoolean(KEY_SINGLE, single);
        MultiLogisticsDetailFragment fragment = new MultiLogisticsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics_detail;
    }

    @Override
    protected void initViews(View rootView) {
        companyTv = rootView.findViewById(R.id.logistics_company_tv);
        numberTv = rootView.findViewById(R.id.logistics_number_tv);
        sendTimeTv = rootView.findViewById(R.id.logistics_send_time_tv);
        addressTv = rootView.findViewById(R.id.logistics_address_tv);
        TextView packageTv = rootView.findViewById(R.id.logistics_package_tv);
        // The arguments are filled by newInstance. The package text is set even when the row is
        // hidden.
        boolean single = getArguments().getBoolean(KEY_SINGLE);
        packageTv.setVisibility(single ? View.GONE : View.VISIBLE);
        packageTv.setText("包裹：" + StringUtil.nullToEmpty(getArguments().getString(KEY_LOGISTIC_ID)));
    }

    @Override
    protected void initData() {
        // The order id comes from the hosting activity, not from the arguments, so this fragment
        // needs a host whose intent carries KEY_ORDER_ID. Every package's fragment in the same
        // host loads the same order.
        String orderId = getActivity().getIntent().getStringExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID);
        ApiClient.getInstance().getOrderInfo(String.valueOf(AppConfig.getCustomerId()), orderId, new BaseApiRequest(getActivity(), true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                OrderBean order = JsonParser2.getInstance().fromJson(response.getResult(), OrderBean.class);
                // When no order was parsed, or the views have not been bound yet, the rows are
                // left untouched.
                if (order == null || companyTv == null) {
                    return;
                }
                // All four values are fields of the order as a whole. The package id from the
                // arguments is used only for the package label.
                companyTv.setText("物流公司：" + StringUtil.nullToEmpty(order.getExpressName()));
                numberTv.setText("运单编号：" + StringUtil.nullToEmpty(order.getExpressNo()));
                sendTimeTv.setText("发货时间：" + StringUtil.nullToEmpty(order.getSendTime()));
                addressTv.setText("收货地址：" + StringUtil.nullToEmpty(order.getReceiverAddress()));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
