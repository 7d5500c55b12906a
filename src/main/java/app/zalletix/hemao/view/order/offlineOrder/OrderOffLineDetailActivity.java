/*
 * Shows an in-store purchase passed in the launching intent under the "offline_order" extra: the
 * store name, short date, amount spent and one text row per goods bought. initView sets up the
 * toolbar first and then fills the views from the bean, building the goods rows in code inside
 * offline_goods_ll.
 */
package app.zalletix.hemao.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.order.OrderOffLineBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineGoodsBean;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * A purchase made in a store ("offline_order"): the store, the day, each goods bought and the
 * amount spent.
 */
public class OrderOffLineDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_offline_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "消费详情");
        OrderOffLineBean order = (OrderOffLineBean) getIntent().getSerializableExtra("offline_order");
        // Without the extra, the screen keeps only the toolbar and whatever the layout itself
        // holds.
        if (order == null) {
            return;
        }
        ((TextView) findViewById(R.id.offline_store_tv)).setText(StringUtil.nullToEmpty(order.getStoreName()));
        ((TextView) findViewById(R.id.offline_date_tv)).setText(StringUtil.nullToEmpty(order.getTimeShort()));
        ((TextView) findViewById(R.id.offline_amount_tv)).setText("消费金额：¥" + StringUtil.nullToEmpty(order.getConsumpMoneyText()));
        LinearLayout goodsLl = findViewById(R.id.offline_goods_ll);
        // A null item list leaves the goods area empty. Otherwise each goods gets a TextView built
        // in code, with title, SKU, price text and count joined by two spaces, e.g. "Tea  500g
        // 12.00  x2".
        if (order.getItemList() != null) {
            for (OrderOffLineGoodsBean goods : order.getItemList()) {
                TextView goodsTv = new TextView(this);
                // setPadding takes raw pixels, so this is 8 px above and below, not 8 dp.
                goodsTv.setPadding(0, 8, 0, 8);
                goodsTv.setText(StringUtil.nullToEmpty(goods.getTitle()) + "  " + StringUtil.nullToEmpty(goods.getProductSKU())
                        + "  " + StringUtil.nullToEmpty(goods.getProductPriceText()) + "  x" + StringUtil.nullToEmpty(goods.getItemNum()));
                goodsLl.addView(goodsTv);
            }
        }
    }
}
