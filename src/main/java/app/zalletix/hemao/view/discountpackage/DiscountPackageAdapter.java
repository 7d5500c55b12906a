/*
 * Binds each package item into an item_discount_package row: picture, title, quantity, a
 * struck-through price with a currency prefix, a low-stock note and one of three SKU views. Rows
 * are recycled, so every view in the row is set or cleared on each bind. The SKU picker views and
 * the picture only get click registration here. The hosting screen's child-click listener decides
 * what those clicks do.
 */
package app.zalletix.hemao.view.discountpackage;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.discountpackage.DiscountPackageBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountPackageAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DiscountPackageBean.PackageItem item) {
        bindItem(helper, item);
    }

    /**
     * Starts with an empty list so getItem and the item count work before the first setNewData
     * call.
     */
    public DiscountPackageAdapter() {
        super(R.layout.item_discount_package, new ArrayList<DiscountPackageBean.PackageItem>());
    }

    @Override
    public void setNewData(@Nullable List<DiscountPackageBean.PackageItem> data) {
        super.setNewData(data);
    }

    protected void bindItem(BaseViewHolder helper, DiscountPackageBean.PackageItem item) {
        // Currency prefix from resources. For a price of "99" the text is this prefix followed by
        // StringUtil.formatPrice("99"), drawn with a strikethrough.
        String rms = helper.itemView.getContext().getResources().getString(R.string.RMB);
        ImageLoadManager.getInstance().display(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        } else {
            helper.setText(R.id.title_tv, "");
        }
        if (item.getItemNum() > 0) {
            helper.setText(R.id.num_tv, "X" + item.getItemNum());
        } else {
            helper.setText(R.id.num_tv, "");
        }
        if (!StringUtil.isEmpty(item.getPrice())) {
            helper.setText(R.id.member_price_tv, new SpanUtils()
                    .append((CharSequence) (rms + StringUtil.formatPrice(item.getPrice())))
                    .setStrikethrough()
                    .create()
            );
        } else {
            helper.setText(R.id.member_price_tv, "");
        }
        // 库存不足
        if (item.getStoreCount() < item.getItemNum()) {
            // The stock note appears only when stock is below the item quantity, and setGone(id,
            // true) makes it visible. For example, a store count of 2 with a quantity of 3 shows
            // the note with 2.
            helper.setGone(R.id.store_num_tv, true);
            helper.setText(R.id.store_num_tv, "仅剩" + item.getStoreCount() + "件");
        } else {
            helper.setGone(R.id.store_num_tv, false);
        }

        // Hide all three SKU views first so a recycled row never keeps the SKU view of the item it
        // showed before.
        helper.setGone(R.id.sku_tv, false)
                .setGone(R.id.sku_list_tv, false)
                .setGone(R.id.has_sku_tv, false);

        // 是否有多sku
        if (item.getIsHasSku() == 1) {
            // With no SKU text yet, only the picker prompt shows. Otherwise moreSku picks the
            // clickable has_sku_tv over the plain sku_tv, which gets no click listener.
            if (StringUtil.isEmpty(item.getSkuInfo())) {
                helper.setGone(R.id.sku_list_tv, true);
            } else {
                if (item.isMoreSku()) {
                    helper.setGone(R.id.has_sku_tv, true)
                            .setText(R.id.has_sku_tv, item.getSkuInfo());
                } else {
                    helper.setGone(R.id.sku_tv, true)
                            .setText(R.id.sku_tv, item.getSkuInfo());
                }

            }
        }

        helper.addOnClickListener(R.id.sku_list_tv).addOnClickListener(R.id.has_sku_tv).addOnClickListener(R.id.pic_iv);
    }
}
