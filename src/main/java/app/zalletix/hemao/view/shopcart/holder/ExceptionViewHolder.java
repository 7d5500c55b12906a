/*
 * Draws a group of items whose trade type is 4 or 5. Each group shows a header title, a nested
 * list of the group's items, and a clear button that reports the whole group to the callback. Only
 * the first activity's item list is shown. A group whose trade type is below 4 makes bind do
 * nothing, so a recycled holder keeps whatever it showed before.
 */
package app.zalletix.hemao.view.shopcart.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;
import app.zalletix.hemao.view.shopcart.adapter.ActivityItemAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.NoScrollRecyclerView;
import com.sylarix.androidframe.utils.ResUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ExceptionViewHolder extends ShopCartViewHolder<ShopCartBean> {

    private TextView exHeadTv;

    private NoScrollRecyclerView cartRv;

    private TextView clearGoodsTv;

    /**
     * Created once per holder and reused; each bind only replaces its data.
     */
    private ActivityItemAdapter adapter;

    private ShopCartCallback listener;

    public ExceptionViewHolder(View itemView) {
        super(itemView);
        cartRv = itemView.findViewById(R.id.cart_item_rv);

        exHeadTv = itemView.findViewById(R.id.cart_item_ex_head_tv);
        clearGoodsTv = itemView.findViewById(R.id.clear_goods_tv);

        cartRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new ActivityItemAdapter();
        cartRv.setAdapter(adapter);
    }

    @Override
    public void bind(final ShopCartBean bean, ShopCartTempBean tempBean, ShopCartCallback callback) {
        listener = callback;

        // Types 4 and 5, and any higher value, pass this check; lower types skip all drawing.
        boolean isEffective = bean.getCartItemTradeType() >= 4;
        if (isEffective) {
            if (!CollectionUtils.isEmpty(bean.getCartActivityItemList())
                    && !CollectionUtils.isEmpty(bean.getCartActivityItemList().get(0).getCartItemList())) {//只取第一个活动的商品
                adapter.setNewData(bean.getCartActivityItemList().get(0).getCartItemList());
            } else {
                // An empty list clears the rows left from a group this recycled holder showed
                // earlier.
                adapter.setNewData(new ArrayList<>());
            }

            if (!StringUtil.isEmpty(bean.getCartItemTradeTypeTitle())) {
                // A type 5 title gets a main_color span through SpanUtil.colorFrom with start
                // argument 7, while a type 4 title is shown plain. Each type sets its own fixed
                // clear-button label. A type above 5 that has a title leaves both texts as they
                // were.
                if (bean.getCartItemTradeType() == 5) {
                    SpannableStringBuilder styledTitle =
                            SpanUtil.colorFrom(bean.getCartItemTradeTypeTitle(),
                            ResUtil.getColor(R.color.main_color), 7);
                    exHeadTv.setText(styledTitle);
                    clearGoodsTv.setText("\u6e05\u7a7a");
                } else if (bean.getCartItemTradeType() == 4) {
                    exHeadTv.setText(bean.getCartItemTradeTypeTitle());
                    clearGoodsTv.setText("\u6e05\u7a7a\u5931\u6548\u5546\u54c1");
                }
            } else {
                // Without a title both texts are blanked, but the click handler below is still
                // attached.
                exHeadTv.setText("");
                clearGoodsTv.setText("");
            }

            // Clicks within one second of the last accepted click are dropped, and the handler
            // runs on the main thread. It reads the listener field at click time but removes the
            // bean captured from this bind.
            RxView.clicks(clearGoodsTv).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (listener != null) {
                                listener.onCartRemoved(bean);
                            }
                        }
                    });

        }
    }

}
