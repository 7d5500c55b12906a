/*
 * Binds one shop to one list row: a sized thumbnail, the name, an optional name tip, the address,
 * an optional distance and an optional business-status tip. Each optional part is shown only when
 * its text is non-empty.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.scan.ShopItem;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {

    /**
     * The size comes from SizeUtils.dp2px at construction and is used to request a thumbnail of the right
     * size.
     */
    private int itemImageSize = SizeUtils.dp2px(102.0F);

    public ShopListAdapter(@Nullable List<ShopItem> data) {
        super(R.layout.item_scan_buy_shop_list, data);
    }

    @Override
    public void setNewData(@Nullable List<ShopItem> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder helper, ShopItem shopItem) {

        // The thumbnail URL is requested at itemImageSize pixels, with empty_image_shop passed to
        // the loader alongside it.
        String picUrl = ImageUrlUtils.getThumbnailUrl(mContext, shopItem.getPicUrl(), itemImageSize);
        ImageLoader.getInstance().display(picUrl, R.drawable.empty_image_shop, (ImageView) helper.getView(R.id.pic_iv));

        // Text is reset to empty instead of being left alone, because rows are reused and would
        // otherwise keep the previous shop's text.
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            helper.setText(R.id.shop_name_tv,  shopItem.getStoreName());
        } else {
            helper.setText(R.id.shop_name_tv,  "");
        }

        if (StringUtil.isNotEmpty(shopItem.getStoreNameTips())) {
            helper.setText(R.id.shop_name_tips_tv, shopItem.getStoreNameTips());
            // In setGone the boolean means visible: true shows the view and false hides it as
            // GONE.
            helper.setGone(R.id.shop_name_tips_tv, true);
        } else {
            helper.setGone(R.id.shop_name_tips_tv, false);
        }

        if (StringUtil.isNotEmpty(shopItem.getAddress())) {
            helper.setText(R.id.address_tv,  shopItem.getAddress());
        } else {
            helper.setText(R.id.address_tv,  "");
        }

        if (StringUtil.isNotEmpty(shopItem.getDistance())) {
            // For example, a distance string "850" is parsed to 850.0 and shown as 距你 followed by
            // DistanceUtils' formatting of that value.
            double distance = NumberUtils.parseDouble(shopItem.getDistance());
            helper.setText(R.id.distance_tv,  "距你" + DistanceUtils.format(distance));
            helper.setGone(R.id.distance_tv, true);
        } else {
            helper.setGone(R.id.distance_tv, false);
        }

        // The status tip view is shown only when the tip text is non-empty.
        if(StringUtil.isEmpty(shopItem.getBusinessStatusTips())){
            helper.setGone(R.id.close_tips_tv,false);
        }else{
            helper.setGone(R.id.close_tips_tv,false);
            helper.setGone(R.id.close_tips_tv,true).setText(R.id.close_tips_tv,shopItem.getBusinessStatusTips());
        }
    }
}
