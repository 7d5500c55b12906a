/*
 * Bottom sheet listing every goods line of the cart, flattened from shop groups through activity
 * groups, with a number stepper per line, a total and a settle button. Stepper taps don't change
 * the list here. They post a CartEvent on the default EventBus, and the handler must submit the
 * change and feed the refreshed cart back through setCartList and setStatistics. The settle button
 * only forwards to the CartListener.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.CartEvent;
import app.zalletix.hemao.model.javabean.scan.StatisticsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码购购物车弹框：商品的数量加减（减到 0 即删除，由页面收到 CartEvent 后提交）、合计和结算
 */
public class CartDialog extends BottomSheetDialog {

    private TextView shopNameTv;
    private TextView totalTv;
    private BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> adapter;
    private CartListener listener;

    public interface CartListener {
        void onSettleClick();
    }

    public CartDialog(@NonNull Context context, List<ShopCartBean> cartList) {
        super(context);
        setContentView(R.layout.dialog_scan_buy_cart);
        shopNameTv = (TextView) findViewById(R.id.cart_shop_name_tv);
        totalTv = (TextView) findViewById(R.id.cart_total_amount_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cart_goods_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The next number is worked out from the bean's itemNum, not from what the stepper shows.
        adapter = new BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder>(R.layout.item_scan_buy_cart) {
            @Override
            protected void convert(BaseViewHolder helper, final ShopCartGoodsBean item) {
                helper.setText(R.id.cart_goods_title_tv, StringUtil.nullToEmpty(item.getTitle()));
                helper.setText(R.id.cart_goods_sku_tv, StringUtil.nullToEmpty(item.getProductSKU()));
                helper.setText(R.id.cart_goods_price_tv, "¥" + StringUtil.nullToEmpty(item.getPrice()));
                EditNumView numView = helper.getView(R.id.cart_goods_num_view);
                numView.setText(item.getItemNum());
                numView.setOnNumChangeListener(new EditNumView.NumChangeListener() {
                    @Override
                    public void onReduce(TextView tvNum) {
                        // Example: itemNum "3" asks for 2, sent as type 2, and itemNum "1" asks
                        // for 0, which changeNum sends as a removal.
                        changeNum(item, NumberUtils.toInt(item.getItemNum()) - 1);
                    }

                    @Override
                    public void onIncrease(TextView tvNum) {
                        // No upper bound is applied here; any limit has to come from whoever
                        // handles the event.
                        changeNum(item, NumberUtils.toInt(item.getItemNum()) + 1);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Settle only notifies the listener; with no listener set, the tap does nothing.
        findViewById(R.id.cart_settle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettleClick();
                }
            }
        });
        // Fills the list last, because setCartList writes into the adapter created above.
        setCartList(cartList);
    }

    public CartDialog setListener(CartListener listener) {
        this.listener = listener;
        return this;
    }

    public void setShopName(String shopName) {
        shopNameTv.setText(shopName);
    }

    public void setStatistics(StatisticsBean statistics) {
        // A null statistics keeps the total shown before.
        if (statistics != null) {
            totalTv.setText("合计：¥" + NumberUtils.parseDouble(statistics.getTotalAmount()));
        }
    }

    /**
     * Flattens shop groups and their activity groups into one ordered goods list, skipping null
     * lists. A null cartList shows an empty list. Unlike CartUtils, goods of every trade type are
     * included.
     */
    public void setCartList(List<ShopCartBean> cartList) {
        List<ShopCartGoodsBean> goods = new ArrayList<>();
        if (cartList != null) {
            for (ShopCartBean cart : cartList) {
                if (cart.getCartActivityItemList() == null) {
                    continue;
                }
                for (ShopCartActivityBean activity : cart.getCartActivityItemList()) {
                    if (activity.getCartItemList() != null) {
                        goods.addAll(activity.getCartItemList());
                    }
                }
            }
        }
        // setNewData replaces the whole list, so each call must carry the full cart.
        adapter.setNewData(goods);
    }

    /**
     * Type 2 changes the item's quantity, type 3 (down to 0) removes it.
     */
    private void changeNum(ShopCartGoodsBean item, int num) {
        CartEvent event = new CartEvent();
        event.setCartItemId(item.getItemCartId());
        // Any number at or below zero means removal, so no itemNum is sent with it.
        if (num <= 0) {
            event.setType(3);
        } else {
            event.setType(2);
            event.setItemNum(String.valueOf(num));
        }
        // The event carries only the cart item id and either the new number or the removal type.
        EventBus.getDefault().post(event);
    }
}
