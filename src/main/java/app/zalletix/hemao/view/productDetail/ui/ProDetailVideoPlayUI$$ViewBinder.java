/*
 * Wires the video-length text view of a ProDetailVideoPlayUI to its timeTv field on bind, and sets
 * the field back to null on unbind.
 */
package app.zalletix.hemao.view.productDetail.ui;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ProDetailVideoPlayUI$$ViewBinder<T extends ProDetailVideoPlayUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.iv_video_time, "field 'timeTv'"), R.id.iv_video_time, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    target.timeTv = null;
  }
}
