/*
 * Wires the activity's views, annotated with @Bind, to their layout views and clears them again.
 * bind runs once against the inflated layout, and unbind reverses it.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by its resource id and casts it to the field's declared type, then assigns
   * it to the target. findRequiredView fails on a missing id, so every bound view must exist in
   * the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    target.rcvDynamicDetail = finder.castView(view, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    // The empty description string is only the label used in an error if this lookup fails.
    view = finder.findRequiredView(source, R.id.emoji_iv, "");
    target.emojiIv = finder.castView(view, R.id.emoji_iv, "");
    view = finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    target.dynamicCommentContentEt = finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    view = finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv'");
    target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
    view = finder.findRequiredView(source, R.id.emoji_fl, "");
    target.emojiFl = finder.castView(view, R.id.emoji_fl, "");
    view = finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    target.dynamicPublishCommentLl = finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    target.activityProductDetailLl = finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds references to its views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvDynamicDetail = null;
    target.emojiIv = null;
    target.dynamicCommentContentEt = null;
    target.sendCommentTv = null;
    target.emojiFl = null;
    target.dynamicPublishCommentLl = null;
    target.activityProductDetailLl = null;
  }
}
