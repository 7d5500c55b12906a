/*
 * Binds the views of CustomsClearanceMsgActivity's layout to its fields. bind looks up each of the
 * ten ids in source through the finder, casts the view into the matching field and attaches
 * listeners to the two ID-photo views that forward clicks to the activity's onClick. unbind sets
 * the same ten fields back to null, so bind must have run before the activity uses them.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomsClearanceMsgActivity$$ViewBinder<T extends CustomsClearanceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup takes the same two steps. findRequiredView fails with the quoted description
    // when source has no view with that id. castView then checks the view against the field's
    // declared type, so a layout that uses a different widget for an id fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    target.receiverIdcardNoticeTv = finder.castView(view, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    target.receiverIdcardNameTv = finder.castView(view, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    target.receiverIdcardTv = finder.castView(view, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    view = finder.findRequiredView(source, R.id.positive_pic_iv, "field 'positivePicIv' and method 'onClick'");
    target.positivePicIv = finder.castView(view, R.id.positive_pic_iv, "field 'positivePicIv'");
    // The debouncing wrapper drops a click that arrives while an earlier one is still being
    // delivered. It then forwards the clicked view to target.onClick, which tells the two photo
    // views apart by id. The negative photo view below gets the same wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.negative_pic_iv, "field 'negativePicIv' and method 'onClick'");
    target.negativePicIv = finder.castView(view, R.id.negative_pic_iv, "field 'negativePicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    target.receiverIdcardRl = finder.castView(view, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    view = finder.findRequiredView(source, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    target.receiverTypeTv = finder.castView(view, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer references its views, and any
    // later read of these fields sees null.
    target.receiverIdcardNoticeTv = null;
    target.receiverNameTv = null;
    target.receiverIdcardNameTv = null;
    target.receiverIdcardTv = null;
    target.positivePicIv = null;
    target.negativePicIv = null;
    target.receiverIdcardRl = null;
    target.receiverTypeTv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
