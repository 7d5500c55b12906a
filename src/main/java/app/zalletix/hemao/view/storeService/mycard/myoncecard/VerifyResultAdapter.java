/*
 * Lists the service codes used by a verification, one row each with the code and a time line.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServiceCode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * A service used by the verification: its code and time.
 */
public class VerifyResultAdapter extends BaseQuickAdapter<ServiceCode, BaseViewHolder> {

    public VerifyResultAdapter() {
        super(R.layout.item_verify_result, new ArrayList<ServiceCode>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCode item) {
        // The time line joins the date label, a full-width colon and the time. For example,
        // "Today" and "10:00" give "Today：10:00".
        helper.setText(R.id.tv_code, item.getServiceCode())
                .setText(R.id.tv_time, item.getDateTips() + "：" + item.getServiceTime());
    }
}
