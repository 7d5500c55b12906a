/*
 * Inflates the order detail's goods block: the store name, a RecyclerView of the order's goods
 * through OrderGoodsAdapter, and the amount lines. setData builds a fresh adapter from the
 * OrderBean each time, so calling it again replaces the list and its click listener. Tapping a row
 * with a local item id opens that goods' detail through ProductNavigator.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.order.orderDetail.OrderGoodsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The order's store, its goods (a tap opens the goods) and its amounts: goods, freight and the
 * amount paid.
 */
public class OrderGoodsView extends LinearLayout {

    private TextView storeTv;
    private RecyclerView goodsRv;
    private TextView productAmountTv;
    private TextView transportAmountTv;
    private TextView paymentTv;
    private OrderGoodsAdapter adapter;

    public OrderGoodsView(Context context) {
        this(context, null);
    }

    public OrderGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.view_order_detail_goods, this);
        storeTv = findViewById(R.id.goods_store_tv);
        goodsRv = findViewById(R.id.goods_list_rv);
        productAmountTv = findViewById(R.id.goods_product_amount_tv);
        transportAmountTv = findViewById(R.id.goods_transport_amount_tv);
        paymentTv = findViewById(R.id.goods_payment_tv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not scroll on its own inside the enclosing
        // scrolling page.
        goodsRv.setNestedScrollingEnabled(false);
    }

    public void setData(OrderBean orderBean) {
        // Falls back to getTmallShopName when the store name is empty; when both are empty, the
        // line is blank.
        storeTv.setText(StringUtil.isEmpty(orderBean.getStoreName()) ? StringUtil.nullToEmpty(orderBean.getTmallShopName()) : orderBean.getStoreName());
        ArrayList<OrderGoodsBean> goods = new ArrayList<>();
        if (orderBean.getItemList() != null) {
            // Copies the item array into an ArrayList for the adapter; a null array gives an empty
            // list.
            goods.addAll(Arrays.asList(orderBean.getItemList()));
        }
        // Type 0 gives the "已退货 xN" wording for returned goods.
        adapter = new OrderGoodsAdapter(goods, orderBean, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                OrderGoodsBean bean = adapter.getItem(position);
                // A row without a local item id does nothing on tap. The store id is passed as a
                // string.
                if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
                    ProductNavigator.openGoodsDetail(getContext(), bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
                }
            }
        });
        goodsRv.setAdapter(adapter);
        productAmountTv.setText("商品总额：¥" + StringUtil.nullToEmpty(orderBean.getProductAmount()));
        // An empty transport amount shows as "运费：¥0.00", so freight always has a value. A null
        // goods amount or payment shows only the label and "¥".
        transportAmountTv.setText("运费：¥" + (StringUtil.isEmpty(orderBean.getTransportAmount()) ? "0.00" : orderBean.getTransportAmount()));
        // Status 1 labels the amount as still due, "需付款"; every other status labels it as paid,
        // "实付款".
        paymentTv.setText((orderBean.getOrderStatus() == 1 ? "需付款：¥" : "实付款：¥") + StringUtil.nullToEmpty(orderBean.getPayment()));
    }

    public void release() {
    }
}
