/*
 * Wires a LiveShowPreviewDetailTitleView to its inflated layout through ButterKnife. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners that forward to target.onClick, and unbind clears the
 * view fields again.
 */
package app.zalletix.hemao.view.liveShow;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowPreviewDetailTitleView$$ViewBinder<T extends LiveShowPreviewDetailTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every listed id must exist in the layout handed to bind.
    view = finder.findRequiredView(source, R.id.iv_live_show_preview, "field 'ivLiveShowPreview'");
    target.ivLiveShowPreview = finder.castView(view, R.id.iv_live_show_preview, "field 'ivLiveShowPreview'");
    view = finder.findRequiredView(source, R.id.vl_live_show_preview, "field 'vlLiveShowPreview'");
    target.vlLiveShowPreview = finder.castView(view, R.id.vl_live_show_preview, "field 'vlLiveShowPreview'");
    view = finder.findRequiredView(source, R.id.tv_live_show_preview_title, "field 'tvLiveShowPreviewTitle'");
    target.tvLiveShowPreviewTitle = finder.castView(view, R.id.tv_live_show_preview_title, "field 'tvLiveShowPreviewTitle'");
    view = finder.findRequiredView(source, R.id.ll_live_show_preview_title, "field 'llLiveShowPreviewTitle'");
    target.llLiveShowPreviewTitle = finder.castView(view, R.id.ll_live_show_preview_title, "field 'llLiveShowPreviewTitle'");
    view = finder.findRequiredView(source, R.id.iv_live_show_preview_user, "field 'ivLiveShowPreviewUser'");
    target.ivLiveShowPreviewUser = finder.castView(view, R.id.iv_live_show_preview_user, "field 'ivLiveShowPreviewUser'");
    view = finder.findRequiredView(source, R.id.tv_live_show_preview_name, "field 'tvLiveShowPreviewName'");
    target.tvLiveShowPreviewName = finder.castView(view, R.id.tv_live_show_preview_name, "field 'tvLiveShowPreviewName'");
    view = finder.findRequiredView(source, R.id.ll_live_show_user, "field 'llLiveShowUser'");
    target.llLiveShowUser = finder.castView(view, R.id.ll_live_show_user, "field 'llLiveShowUser'");
    view = finder.findRequiredView(source, R.id.tv_live_show_preview_describe, "field 'tvLiveShowPreviewDescribe'");
    target.tvLiveShowPreviewDescribe = finder.castView(view, R.id.tv_live_show_preview_describe, "field 'tvLiveShowPreviewDescribe'");
    // The play image is both stored in a field and given a click listener, which is why its
    // description names both the field and onClick.
    view = finder.findRequiredView(source, R.id.iv_live_show_preview_play, "field 'ivLiveShowPreviewPlay' and method 'onClick'");
    target.ivLiveShowPreviewPlay = finder.castView(view, R.id.iv_live_show_preview_play, "field 'ivLiveShowPreviewPlay'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share text view is looked up only for its click listener and gets no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_live_show_preview_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all nine view fields set in bind; listeners already attached to the views stay on them.
   */
  @Override public void unbind(T target) {
    target.ivLiveShowPreview = null;
    target.vlLiveShowPreview = null;
    target.tvLiveShowPreviewTitle = null;
    target.llLiveShowPreviewTitle = null;
    target.ivLiveShowPreviewUser = null;
    target.tvLiveShowPreviewName = null;
    target.llLiveShowUser = null;
    target.tvLiveShowPreviewDescribe = null;
    target.ivLiveShowPreviewPlay = null;
  }
}
