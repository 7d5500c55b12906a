/*
 * Connects a ShortVideoSearchListActivity to its inflated layout. bind looks up six views by
 * resource id and casts them into the activity's fields. It also wires two clickable views to the
 * activity's onClcik handler, and unbind clears those six fields again. The activity's @Bind and
 * @OnClick annotations list the same ids, so a renamed id must change in both places.
 */
package app.zalletix.hemao.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class ShortVideoSearchListActivity$$ViewBinder<T extends ShortVideoSearchListActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails here at bind
     * time instead of leaving a null field. The description string names the field or method in
     * that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleSearchCet = finder.castView(
                (View) finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"),
                R.id.title_search_cet, "field 'titleSearchCet'");
        target.toolbar = finder.castView(
                (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar,
                "field 'toolbar'");
        target.rcvShortVideoList = finder.castView(
                (View) finder.findRequiredView(source, R.id.rcv_short_video_list, "field 'rcvShortVideoList'"),
                R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
        target.srlShortVideoList = finder.castView(
                (View) finder.findRequiredView(source, R.id.srl_short_video_list, "field 'srlShortVideoList'"),
                R.id.srl_short_video_list, "field 'srlShortVideoList'");
        target.searchFlowLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'"),
                R.id.search_flow_layout, "field 'searchFlowLayout'");
        target.llSearch = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"),
                R.id.ll_search, "field 'llSearch'");
        View view;
        // Both click targets go through DebouncingOnClickListener, which drops rapid repeat taps.
        // Both call the same handler, which branches on the view id.
        view = (View) finder.findRequiredView(source, R.id.iv_short_video_record_clear, "method 'onClcik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClcik(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_short_video_cancel, "method 'onClcik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClcik(p0);
            }
        });
    }

    /**
     * Only the six view fields are nulled here; the two click listeners set in bind are not
     * removed.
     */
    @Override
    public void unbind(T target) {
        target.titleSearchCet = null;
        target.toolbar = null;
        target.rcvShortVideoList = null;
        target.srlShortVideoList = null;
        target.searchFlowLayout = null;
        target.llSearch = null;
    }
}
