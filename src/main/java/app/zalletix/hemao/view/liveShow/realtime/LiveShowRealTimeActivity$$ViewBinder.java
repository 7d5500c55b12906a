/*
 * Looks up the four views the live room needs by resource id, casts each to its field type on the
 * target activity, and clears the same four fields on unbind. Each lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails the bind, with the quoted field name in the
 * message.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveShowRealTimeActivity$$ViewBinder<T extends LiveShowRealTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.surface_ll, "field 'mSurfaceLl'");
        target.mSurfaceLl = finder.<LinearLayout>castView(view, R.id.surface_ll, "field 'mSurfaceLl'");
        view = finder.findRequiredView(source, R.id.texture_view, "field 'mTextureView'");
        target.mTextureView = finder.<PLVideoTextureView>castView(view, R.id.texture_view, "field 'mTextureView'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.<RelativeLayout>castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
        target.mLoadingContainer = finder.<RelativeLayout>castView(view, R.id.loading_container, "field 'mLoadingContainer'");
    }

    /**
     * Nulling the fields drops the activity's references to the view tree; the activity's
     * onDestroy calls ButterKnife.unbind only after releasing its own child views.
     */
    @Override
    public void unbind(T target) {
        target.mSurfaceLl = null;
        target.mTextureView = null;
        target.mContainer = null;
        target.mLoadingContainer = null;
    }
}
