/*
 * Binds each use of a card into a row with the service name, the store and the time of use. The
 * list starts empty.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.UsageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * One use of a card: the service, where and when.
 */
public class UsageRecordAdapter extends BaseQuickAdapter<UsageRecordBean.AcountConsumptionBean, BaseViewHolder> {

    public UsageRecordAdapter() {
        super(R.layout.item_usage_record, new ArrayList<UsageRecordBean.AcountConsumptionBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, UsageRecordBean.AcountConsumptionBean item) {
        // Every field goes through nullToEmpty, so a record missing a store or a time still binds
        // with a blank text.
        helper.setText(R.id.tv_title, StringUtil.nullToEmpty(item.getServiceName()))
                .setText(R.id.tv_store, StringUtil.nullToEmpty(item.getStoreName()))
                .setText(R.id.tv_time, StringUtil.nullToEmpty(item.getUseTime()));
    }
}
