/*
 * Binds store name, address and distance into applicable-store rows. The distance text is either a
 * raw distance formatted by DistanceUtil or a ready-made string, as chosen by setShowDistance.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.DistanceUtil;

import java.util.ArrayList;

public class StoreAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {
    /**
     * Defaults to false, so rows show the bean's own distance string until setShowDistance(true)
     * is called.
     */
    private boolean showDistance = false;
    public StoreAdapter( ) {
        super(R.layout.item_voucher_apply_store, new ArrayList<SubbranchInfoBean>());
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their text until they are
     * rebound.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }


    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        convertStore(helper, item);
    }

    protected void convertStore(BaseViewHolder helper, SubbranchInfoBean item) {
        helper
                .setText(R.id.tv_storeName, item.getStoreName())
                .setText(R.id.tv_address, item.getAddress());
        if (showDistance){
            helper.setText(R.id.tv_distance, DistanceUtil.format(item.getDistance()));
        }else {
            helper.setText(R.id.tv_distance,item.getDistanceStr());
        }

    }
}
