/*
 * Binds each delivery address row: receiver name, phone, the full address joined from its parts,
 * and an out-of-range mark. The edit icon is a child click, so the hosting screen handles it apart
 * from a tap on the row.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;

/**
 * The user's delivery addresses, one a row: receiver, phone and address; an address outside the
 * delivery range is marked. The edit button is a child click.
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(Context context) {
        super(R.layout.item_bargin_address, new ArrayList<AddressBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_address_name, item.getReceiverName());
        helper.setText(R.id.tv_address_mobile, item.getReceiverMobile());
        // The parts are joined with no separators; a null part would appear as the text "null".
        helper.setText(R.id.tv_address_detail, item.getProvinceName() + item.getCityName() + item.getRegionName() + item.getDetailAdress());
        // The out-of-range mark is shown only when inRange reads as 0; any other number hides it.
        helper.setGone(R.id.tv_address_out_range, NumberUtils.toInt(item.getInRange()) == 0);
        helper.addOnClickListener(R.id.iv_address_edit);
    }
}
