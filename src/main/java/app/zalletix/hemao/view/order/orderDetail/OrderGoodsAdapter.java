/*
 * Binds each OrderGoodsBean to an item_order_goods row showing title, SKU, price, count, picture
 * and, when any were returned, the returned count. The order bean decides whether prices show as
 * zero, and the type chooses the wording of the return line. The row layout's other optional parts
 * (process, integration, notice, borders) are hidden on every bind.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The goods of an order, one row each. Type 1 lists the goods of a refund: each row shows the
 * number returned.
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * Always two decimals: 12.5 formats as "12.50" and 3 as "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private OrderBean orderBean;
    private int type;

    public OrderGoodsAdapter(List<OrderGoodsBean> data, OrderBean orderBean, int type) {
        super(R.layout.item_order_goods, data);
        this.orderBean = orderBean;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        // Gift orders show ¥0.00 whatever the goods' price. A null orderBean falls through to the
        // real price.
        helper.setText(R.id.item_order_goods_description_tv, StringUtil.nullToEmpty(item.getTitle()))
                .setText(R.id.item_order_goods_sku_tv, StringUtil.nullToEmpty(item.getProductSKU()))
                .setText(R.id.item_order_goods_price_tv, orderBean != null && orderBean.isGiftOrder() ? "¥0.00"
                        : "¥" + priceFormat.format(item.getProductPrice()))
                .setText(R.id.item_order_goods_num_tv, "x" + item.getNum());
        boolean returned = item.getReturnNum() > 0;
        // The return line shows only when getReturnNum is above 0. Its text is still set when it
        // is hidden.
        helper.setGone(R.id.item_order_goods_return_num_tv, returned);
        // With 2 returned, type 1 reads "退货数 (x2)" and any other type reads "已退货 x2".
        helper.setText(R.id.item_order_goods_return_num_tv, type == 1 ? "退货数 (x" + item.getReturnNum() + ")" : "已退货 x" + item.getReturnNum());
        // setGone with false hides the view, so these parts of the shared row layout never show in
        // this list.
        helper.setGone(R.id.item_order_goods_process_tv, false);
        helper.setGone(R.id.item_order_goods_integration_tv, false);
        helper.setGone(R.id.item_order_bill_foot_explain_notice_tv, false);
        helper.setGone(R.id.footer_order_goods_border_view, false);
        helper.setGone(R.id.footer_order_goods_white_border_view, false);
        ImageLoader.getInstance().load(item.getPicPath(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.item_order_goods_iv));
    }
}
