/*
 * Wires the activity's layout views into its fields. bind looks up each id in the given source
 * with findRequiredView, which fails if the view is missing. It then casts the view to the field's
 * declared type and assigns it. unbind clears the same nine fields. The evaluate button is the
 * only view that also gets a click handler. bind needs the activity's layout to be set already,
 * and unbind is reached from the activity's onDestroy.
 */
package app.zalletix.hemao.view.evaluate;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        view = finder.findRequiredView(source, R.id.tv_point, "field 'mPointTv'");
        target.mPointTv = finder.castView(view, R.id.tv_point, "field 'mPointTv'");
        view = finder.findRequiredView(source, R.id.et_inputTitle, "field 'mInputTitleEt'");
        target.mInputTitleEt = finder.castView(view, R.id.et_inputTitle, "field 'mInputTitleEt'");
        view = finder.findRequiredView(source, R.id.recycleview_pic, "field 'mPicRecyclerView'");
        target.mPicRecyclerView = finder.castView(view, R.id.recycleview_pic, "field 'mPicRecyclerView'");
        // The description names both the field and the onViewClick method, so a missing-view error
        // points at both bindings.
        view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClick'");
        target.btnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'");
        // DebouncingOnClickListener drops further clicks until the main thread's next turn, so a
        // rapid burst reaches onViewClick once; the activity adds its own time-based guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_evaluate_goods, "field 'ivEvaluateGoods'");
        target.ivEvaluateGoods = finder.castView(view, R.id.iv_evaluate_goods, "field 'ivEvaluateGoods'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_goods_title, "field 'tvEvaluateGoodsTitle'");
        target.tvEvaluateGoodsTitle = finder.castView(view, R.id.tv_evaluate_goods_title, "field 'tvEvaluateGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_goods_distribute, "field 'tvEvaluateGoodsDistribute'");
        target.tvEvaluateGoodsDistribute = finder.castView(view, R.id.tv_evaluate_goods_distribute, "field 'tvEvaluateGoodsDistribute'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the destroyed activity from holding on to its views;
        // ButterKnife.unbind in onDestroy reaches this method.
        target.mToolbar = null;
        target.mToolbarRightTv = null;
        target.mPointTv = null;
        target.mInputTitleEt = null;
        target.mPicRecyclerView = null;
        target.btnEvaluate = null;
        target.ivEvaluateGoods = null;
        target.tvEvaluateGoodsTitle = null;
        target.tvEvaluateGoodsDistribute = null;
    }
}
