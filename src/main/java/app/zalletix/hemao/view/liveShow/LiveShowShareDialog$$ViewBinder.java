/*
 * Binds a LiveShowShareDialog's views through ButterKnife. The WeChat and download rows are stored
 * in fields, while the WeChat row, poster row and close icon each forward debounced clicks to
 * target.onViewClicked. unbind clears only the two fields.
 */
package app.zalletix.hemao.view.liveShow;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowShareDialog$$ViewBinder<T extends LiveShowShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog' and method 'onViewClicked'");
    target.mLlShortVideoWechatDialog = finder.castView(view, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download row gets a field but no click listener; the dialog hides it when it is built.
    view = finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'");
    target.mLlShortVideoDownloadDialog = finder.castView(view, R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'");
    // The poster row and close icon are needed only for their clicks, so no field holds them.
    view = finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two fields set in bind are cleared; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLlShortVideoWechatDialog = null;
    target.mLlShortVideoDownloadDialog = null;
  }
}
