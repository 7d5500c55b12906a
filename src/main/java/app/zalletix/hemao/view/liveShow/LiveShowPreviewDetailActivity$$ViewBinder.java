/*
 * Copies views from the activity's layout into the activity's fields and sends clicks on the
 * notice text view to the activity's onClick. bind fills nine fields, and unbind sets the same
 * nine fields back to null. Any code that reads these fields must therefore run between the two
 * calls.
 */
package app.zalletix.hemao.view.liveShow;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T lets bind write the package-visible fields of LiveShowPreviewDetailActivity and
 * call its onClick directly, without reflection.
 */
public class LiveShowPreviewDetailActivity$$ViewBinder<T extends app.zalletix.hemao.view.liveShow.LiveShowPreviewDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, so every view listed here
        // must exist in the layout. The quoted text only names the field in that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.live_show_detail_time_count_view, "field 'liveShowDetailTimeCountView'");
        target.liveShowDetailTimeCountView = finder.castView(view, R.id.live_show_detail_time_count_view, "field 'liveShowDetailTimeCountView'");
        // This view also carries the click binding, which is why its description names method
        // 'onClick'.
        view = finder.findRequiredView(source, R.id.tv_live_show_preview_detail_notice, "field 'tvLiveShowPreviewDetailNotice' and method 'onClick'");
        target.tvLiveShowPreviewDetailNotice = finder.castView(view, R.id.tv_live_show_preview_detail_notice, "field 'tvLiveShowPreviewDetailNotice'");
        // The DebouncingOnClickListener wrapper drops repeated taps that land before its reset, so
        // one burst of taps reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_live_show_preview_detail_state, "field 'tvLiveShowPreviewDetailState'");
        target.tvLiveShowPreviewDetailState = finder.castView(view, R.id.tv_live_show_preview_detail_state, "field 'tvLiveShowPreviewDetailState'");
        view = finder.findRequiredView(source, R.id.live_show_deail_preview_empty_ll, "field 'liveShowDetailPreviewEmptyLl'");
        target.liveShowDetailPreviewEmptyLl = finder.castView(view, R.id.live_show_deail_preview_empty_ll, "field 'liveShowDetailPreviewEmptyLl'");
        view = finder.findRequiredView(source, R.id.view_live_show_preview_detail, "field 'viewLiveShowPreviewDetail'");
        // No castView is needed here, because the field is declared as a plain View.
        target.viewLiveShowPreviewDetail = view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.srl_live_show_preview_detail, "field 'srlLiveShowPreviewDetail'");
        target.srlLiveShowPreviewDetail = finder.castView(view, R.id.srl_live_show_preview_detail, "field 'srlLiveShowPreviewDetail'");
        view = finder.findRequiredView(source, R.id.rcv_live_show_preview_detail, "field 'rcvLiveShowPreviewDetail'");
        target.rcvLiveShowPreviewDetail = finder.castView(view, R.id.rcv_live_show_preview_detail, "field 'rcvLiveShowPreviewDetail'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in bind's order, and every field bind set appears once.
        target.toolbar = null;
        target.liveShowDetailTimeCountView = null;
        target.tvLiveShowPreviewDetailNotice = null;
        target.tvLiveShowPreviewDetailState = null;
        target.liveShowDetailPreviewEmptyLl = null;
        target.viewLiveShowPreviewDetail = null;
        target.toolbarTitle = null;
        target.srlLiveShowPreviewDetail = null;
        target.rcvLiveShowPreviewDetail = null;
    }
}
