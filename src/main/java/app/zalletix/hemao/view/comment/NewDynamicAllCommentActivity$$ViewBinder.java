/*
 * Binds the views of NewDynamicAllCommentActivity to its fields and sends two of their clicks to
 * its onViewClick. bind looks up each view in source by resource id, casts it to the field's
 * declared type and stores it on target; the emoji button and the send label also get a debouncing
 * click listener. unbind nulls the same ten fields, so the activity no longer holds its views
 * after teardown.
 */
package app.zalletix.hemao.view.comment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;

public class NewDynamicAllCommentActivity$$ViewBinder<T extends NewDynamicAllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // text names the field or method in that error, so every id here must exist in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic, "field 'rcvDynamic'");
    target.rcvDynamic = finder.castView(view, R.id.rcv_dynamic, "field 'rcvDynamic'");
    view = finder.findRequiredView(source, R.id.srl_dynamic, "field 'srlDynamic'");
    target.srlDynamic = finder.castView(view, R.id.srl_dynamic, "field 'srlDynamic'");
    view = finder.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv' and method 'onViewClick'");
    target.emojiIv = finder.castView(view, R.id.emoji_iv, "field 'emojiIv'");
    // DebouncingOnClickListener ignores a repeat tap that arrives right after the first, so a
    // double tap does not toggle the emoji panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Send shares onViewClick with the emoji button, and the handler tells them apart by view id;
    // the debounce keeps a quick double tap from submitting the same text twice.
    view = finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv' and method 'onViewClick'");
    target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.emoji_fl, "field 'emojiFl'");
    target.emojiFl = finder.castView(view, R.id.emoji_fl, "field 'emojiFl'");
    view = finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    target.dynamicPublishCommentLl = finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    target.activityProductDetailLl = finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    view = finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    target.dynamicCommentContentEt = finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the activity keeps no reference to its
    // views after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvDynamic = null;
    target.srlDynamic = null;
    target.emojiIv = null;
    target.sendCommentTv = null;
    target.emojiFl = null;
    target.dynamicPublishCommentLl = null;
    target.activityProductDetailLl = null;
    target.dynamicCommentContentEt = null;
  }
}
