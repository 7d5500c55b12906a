/*
 * Renders saved delivery addresses, marking each row as selectable or out of delivery range. A row
 * is displayable when its inRange flag is "1" or when the subclass's isOutOfRangeAllowed returns
 * true; that choice sets the address colour, the selector or out-of-range icon, and the section
 * header above the row. The out-of-range header looks at the previous item's flag, so it appears
 * once, above the first out-of-range row, when those rows follow the in-range ones. Cross-border
 * addresses with a real name or card number show an extra identity block, and the edit icon is
 * registered for child clicks.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SpeedDeliveryAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Only this exact string marks an address as in range; null or any other value counts as out
     * of range.
     */
    private static final String IN_RANGE_FLAG = "1";
    private static final int VIEW_TYPE = 1;
    private static final String OUT_OF_RANGE_TIP = "以下地址超出配送范围";
    private static final String MY_ADDRESS_TIP = "我的收货地址";

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        convertAddress(holder, item);
    }

    protected void convertAddress(BaseViewHolder holder, AddressBean item) {
        // Position 0 is the only row that can get the my-address header.
        boolean first = holder.getLayoutPosition() == 0;
        // True when the address is in range ("1"), or when out-of-range addresses are allowed;
        // then the row gets the dark text and the selector icon.
        boolean needDisplay = IN_RANGE_FLAG.equals(item.getInRange()) || (!IN_RANGE_FLAG.equals(item.getInRange()) && isOutOfRangeAllowed());

        holder.setText(R.id.item_speed_delivery_receiver_name, item.getReceiverName())
                .setText(R.id.item_speed_delivery_receiver_phone_tv, item.getReceiverMobile());

        // Builds "province city region (location) detail": an empty location gives "P C R D",
        // otherwise "P C R （L） D"; a null part appends the text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getProvinceName());
        stringBuilder.append(" ");
        stringBuilder.append(item.getCityName());
        stringBuilder.append(" ");
        stringBuilder.append(item.getRegionName());
        stringBuilder.append(TextUtils.isEmpty(item.getLocationAdress()) ? " " : " （" + item.getLocationAdress() + "） ");
        stringBuilder.append(item.getDetailAdress());
        String address = stringBuilder.toString();
        // Default addresses get a coloured bracket prefix, rendered through Html.fromHtml.
        if ("1".equals(item.getIsDefault())) {
            holder.setText(R.id.item_speed_delivery_receiver_address_tv, Html.fromHtml(String.format("<font color='#FF5252'>[默认]  </font>%s", address)));
        } else {
            holder.setText(R.id.item_speed_delivery_receiver_address_tv, address);
        }

        holder.setTextColor(R.id.item_speed_delivery_receiver_address_tv, ContextCompat.getColor(mContext, needDisplay ? R.color.dark_text_color : R.color.light_text_color));

        ImageView imageView = holder.getView(R.id.item_speed_delivery_select_iv);

        if (needsRealNameInfo(item)) {
            holder.setGone(R.id.item_speed_delivery_crossborder_rl, true)
                    .setText(R.id.item_speed_delivery_real_name_tv, item.getRealName())
                    .setText(R.id.item_speed_delivery_card_tv, item.getCardNo());
        } else {
            holder.setGone(R.id.item_speed_delivery_crossborder_rl, false)
                    .setText(R.id.item_speed_delivery_real_name_tv, "")
                    .setText(R.id.item_speed_delivery_card_tv, "");
        }

        if (needDisplay) {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_speed_address_selector));
            imageView.setSelected(item.getIsSelected() == 1);
            // setGone(true) shows the header, so among displayable rows only the first shows it,
            // with the my-address text.
            holder.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, first)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, first ? MY_ADDRESS_TIP : "");
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_not_inrange));

            // Every non-displayable row shows the out-of-range header by default.
            holder.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, true)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, OUT_OF_RANGE_TIP);

            // The header is hidden again when the previous row's flag is "0", so consecutive
            // out-of-range rows share one header; e.g. flags 1, 0, 0 show it only at position 1.
            if (holder.getLayoutPosition() > 0) {
                int posInRangeItem = holder.getLayoutPosition() - 1;
                // Layout position is used as the data index, which holds only while the adapter
                // has no header views.
                String posInRangeItemFlag = getData().get(posInRangeItem).getInRange();
                if ("0".equals(posInRangeItemFlag)) {
                    holder.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, false);
                }
            }
        }
        // The edit icon goes to the adapter's child-click listener, not the row click.
        holder.addOnClickListener(R.id.item_speed_delivery_address_edit_iv);
    }

    /**
     * Returning true makes out-of-range addresses look and act selectable, and hides the
     * out-of-range header.
     */
    public abstract boolean isOutOfRangeAllowed();

    /**
     * True for cross-border addresses (flag 1) that have either a real name that is not empty or
     * the text "null", or a non-empty card number; the parentheses make the flag apply to both.
     */
    private boolean needsRealNameInfo(AddressBean item) {
        return item.getIsCrossBorderBusiness() == 1
                && (!TextUtils.isEmpty(item.getRealName()) && !"null".equals(item.getRealName())
                || !TextUtils.isEmpty(item.getCardNo()));
    }

    public SpeedDeliveryAddressAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
