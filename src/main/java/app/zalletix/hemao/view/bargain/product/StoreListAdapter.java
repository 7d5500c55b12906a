/*
 * Binds each pick-up store row with its name, address and distance, and registers the call icon as
 * a child click so the hosting screen can handle it apart from a tap on the row.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.StoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * One pick-up store a row: name, address, distance and its call button (a child click).
 */
public class StoreListAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    public StoreListAdapter(Context context) {
        super(R.layout.item_bargin_store, new ArrayList<StoreBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_store_address, item.getAddress());
        // A distance such as "1.2" is shown as "1.2km"; an empty distance leaves the field blank
        // instead of showing "km" alone.
        helper.setText(R.id.tv_store_distance, StringUtil.isEmpty(item.getDistance()) ? "" : item.getDistance() + "km");
        // Registered on every bind; taps on the icon reach the adapter's child-click listener, not
        // the item-click one.
        helper.addOnClickListener(R.id.iv_store_call);
    }
}
