/*
 * Fills the three kinds of offline order rows from one OrderOffLineBean. The head gets the store
 * name and short time, the goods row gets the first goods entry's picture, title, SKU, price,
 * quantity and processing text, and the foot gets the styled spend amount. Each bind method writes
 * only into the views of its own row kind.
 */
package app.zalletix.hemao.view.order.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderOffLineBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineGoodsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.multiItem.MultiItemBinder;

public class OrderOfflineViewHolder extends BaseViewHolder implements MultiItemBinder<OrderOffLineBean> {

    public OrderOfflineViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHeader(OrderOffLineBean orderOffLineBean) {
        // store name
        setText(R.id.item_order_offline_store_tv, orderOffLineBean.getStoreName());
        // date
        setText(R.id.item_order_offline_date_tv, orderOffLineBean.getTimeShort());
    }

    @Override
    public void bindGoods(OrderOffLineBean orderOffLineBean) {
        ImageView goodsImageView = getView(R.id.item_order_offline_goods_iv);
        // Only the first entry of the goods array is shown, so the bean must carry at least one
        // entry.
        OrderOffLineGoodsBean goodsBean = orderOffLineBean.getItemList()[0];
        // Requests the picture at size 200, with the loading drawable shown until it arrives.
        ImageLoaderHelper.getInstance().displayImage(goodsBean.getPicPath(200), R.drawable.list_loading_goods2, goodsImageView);

        // goods name
        StringUtil.setText(
            (TextView) getView(R.id.item_order_offline_goods_description_tv),
            goodsBean.getTitle());
        // spec
        StringUtil.setText(
            (TextView) getView(R.id.item_order_offline_goods_sku_tv),
            goodsBean.getProductSKU());
        // price
        StringUtil.setText(
            (TextView) getView(R.id.item_order_offline_goods_price_tv),
            goodsBean.getProductPriceText());
        // num
        TextView numberTextView = getView(R.id.item_order_offline_goods_num_tv);
        String numberStr = goodsBean.getItemNum();
        // A quantity that already contains "kg" or "x" is shown unchanged, and any other value
        // gets an "x" prefix: "3" becomes "x3" and "1.5kg" stays "1.5kg". An empty value clears
        // the text so a recycled row shows no old number.
        if (StringUtil.isEmpty(numberStr)) {
            numberTextView.setText("");
        } else if (numberStr.contains("kg") || numberStr.contains("x")) {
            numberTextView.setText(numberStr);
        } else {
            numberTextView.setText("x" + numberStr);
        }

        // process
        TextView processTextView = getView(R.id.item_order_offline_goods_process_tv);
        // The processing fee is preferred and the processing item name is the fallback. If both
        // are empty the view is hidden, and the explicit VISIBLE in the other branch undoes that
        // when a recycled holder is rebound.
        String processStr = goodsBean.getProcessingFee();
        if (StringUtil.isEmpty(processStr)) {
            processStr = goodsBean.getProcessingItemName();
        }
        if (StringUtil.isEmpty(processStr)) {
            processTextView.setVisibility(View.GONE);
        } else {
            processTextView.setVisibility(View.VISIBLE);
            processTextView.setText(processStr);
        }
    }

    @Override
    public void bindFooter(OrderOffLineBean orderOffLineBean) {
        TextView priceTextView = getView(R.id.item_order_offline_price_tv);
        // The label before the amount is five characters long, so index 5 is the ¥ sign and the
        // styled range from 5 to the end covers the sign and the amount.
        String priceStr = "消费金额：¥" + orderOffLineBean.getConsumpMoneyText();
        priceTextView.setText(SpannableUtil.emphasizeRange(
            SpannableUtil.setColor(priceStr,
                "#ff6464", 5
            ), 5, priceStr.length())
        );
    }
}
