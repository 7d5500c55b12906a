/*
 * Butter Knife view binder for VideoMaxActivity: bind looks up three required views in the given
 * source by id and assigns them to the activity's fields, and unbind clears those same fields.
 */
package app.zalletix.hemao.view.video;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class VideoMaxActivity$$ViewBinder<T extends VideoMaxActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the field description, when the id is absent; castView
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        target.mVideoMaxLayout = finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        view = finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
        target.mLandscapeLayout = finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
        view = finder.findRequiredView(source, R.id.full_screen_group, "field 'mFlVideoContainer'");
        target.mFlVideoContainer = finder.castView(view, R.id.full_screen_group, "field 'mFlVideoContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views after unbind.
        target.mVideoMaxLayout = null;
        target.mLandscapeLayout = null;
        target.mFlVideoContainer = null;
    }
}
