/*
 * Wires RefundGoodsListView's three bound views to their layout ids through the ButterKnife
 * finder, and routes taps on the goods-message text to the target's onViewClicked. unbind clears
 * the same three fields again.
 */
package app.zalletix.hemao.view.order.refundOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsListView$$ViewBinder<T extends  RefundGoodsListView > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, so the layout must hold all three ids;
        // the message string names the field and the method for that error.
        view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv' and method 'onViewClicked'");
        target.goodsMessageTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv'");
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps toggles the list
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.goodsOverviewContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'"), R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'");
        target.goodsListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_list_rv, "field 'goodsListRv'"), R.id.goods_list_rv, "field 'goodsListRv'");
    }

    @Override
    public void unbind(T target) {
        target.goodsMessageTv = null;
        target.goodsOverviewContainer = null;
        target.goodsListRv = null;
    }
}
