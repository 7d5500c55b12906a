/*
 * Binds the rows listing the stores a voucher applies to, filling the distance, name and address
 * from each SubbranchInfoBean through convert and bindStore.
 */
package app.zalletix.hemao.view.found;

import android.support.annotation.Nullable;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.DistanceUtil;

import java.util.List;

/**
 * 代金券适用门店
 */

public class VoucherStoreAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder>{
    /**
     * Off by default; while off, the distance cell is given an empty string rather than being
     * hidden.
     */
    private boolean showDistance = false;

    public VoucherStoreAdapter() {
        super(R.layout.item_voucher_apply_store);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    public void setNewData(@Nullable List<SubbranchInfoBean> data) {
        // Only delegates to BaseQuickAdapter, so list handling is unchanged.
        super.setNewData(data);
    }



    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        bindStore(helper, item);
    }

    protected void bindStore(BaseViewHolder helper, SubbranchInfoBean subbranch) {

        // The distance is formatted only when it is shown, so the cell holds either DistanceUtil's
        // text or nothing; the name and address are always set.
        helper.setText(R.id.tv_distance, showDistance? DistanceUtil.format(subbranch.getDistance()) : "")
                .setText(R.id.tv_storeName, subbranch.getStoreName())
                .setText(R.id.tv_address, subbranch.getAddress());

    }
}
