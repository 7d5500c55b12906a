/*
 * Connects the activity's six view fields to the views in the source layout. For each one it looks
 * up the required view by id, casts it to the field's type and assigns it. The back button also
 * gets a click listener that calls the activity's onViewClicked. unbind clears the same fields, so
 * the activity stops holding view references.
 */
package app.zalletix.hemao.view.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VideoImageActivity$$ViewBinder<T extends VideoImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the back button needs the raw View after its cast
        // so the click listener can be attached to it.
        View view;
        view = finder.findRequiredView(source, R.id.vi_tab_layout, "field 'mViTabLayout'");
        target.mViTabLayout = finder.castView(view, R.id.vi_tab_layout, "field 'mViTabLayout'");
        view = finder.findRequiredView(source, R.id.vi_view_pager, "field 'mViViewPager'");
        target.mViViewPager = finder.castView(view, R.id.vi_view_pager, "field 'mViViewPager'");
        // The description names both the field and the method because this single lookup serves
        // both the field assignment and the click binding below.
        view = finder.findRequiredView(source, R.id.vi_back_iv, "field 'mViBackIv' and method 'onViewClicked'");
        target.mViBackIv = finder.castView(view, R.id.vi_back_iv, "field 'mViBackIv'");
        // A debouncing listener suppresses clicks that arrive in quick succession, so a rapid
        // double tap does not run the exit path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.portrait_layout, "field 'mPortraitLayout'");
        target.mPortraitLayout = finder.castView(view, R.id.portrait_layout, "field 'mPortraitLayout'");
        view = finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        target.mVideoMaxLayout = finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        view = finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
        target.mLandscapeLayout = finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set that bind assigns; order does not matter.
        target.mViTabLayout = null;
        target.mViViewPager = null;
        target.mViBackIv = null;
        target.mPortraitLayout = null;
        target.mVideoMaxLayout = null;
        target.mLandscapeLayout = null;
    }
}
