/*
 * Looks up the four views the playback activity uses by their required ids, casts each one into
 * its field on the target, and clears those fields again on unbind. If an id is missing from the
 * layout, binding fails and reports the quoted field description.
 */
package app.zalletix.hemao.view.liveShow.vod;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class VODPlayActivity$$ViewBinder<T extends VODPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.texture_view, "field 'mTextureView'");
    target.mTextureView = finder.castView(view, R.id.texture_view, "field 'mTextureView'");
    view = finder.findRequiredView(source, R.id.surface_ll, "field 'mSurfaceLl'");
    target.mSurfaceLl = finder.castView(view, R.id.surface_ll, "field 'mSurfaceLl'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
  }

  @Override
  public void unbind(T target) {
    // The activity's onDestroy calls ButterKnife.unbind, which ends up here and leaves these four
    // fields null.
    target.mTextureView = null;
    target.mSurfaceLl = null;
    target.mContainer = null;
    target.mLoadingContainer = null;
  }
}
