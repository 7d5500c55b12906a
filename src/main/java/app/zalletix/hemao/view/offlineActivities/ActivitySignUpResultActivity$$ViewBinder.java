/*
 * ButterKnife binder that looks up the seven views of ActivitySignUpResultActivity by id in bind,
 * namely title, both code images, start time, code text, detail link and toolbar, and clears those
 * fields in unbind.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ActivitySignUpResultActivity$$ViewBinder<T extends ActivitySignUpResultActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, which fails if the id is absent from the layout. castView
   * then converts the view to the field's type, for example ImageView for the barcode and QR code
   * fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbarTitle =
        finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"),
            R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mBarcodeIv =
        finder.castView((View) finder.findRequiredView(source, R.id.barcode_iv, "field 'mBarcodeIv'"), R.id.barcode_iv,
            "field 'mBarcodeIv'");
    target.mQrcodeIv = finder.castView((View) finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'"),
        R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mActivityStartTimeTv =
        finder.castView((View) finder.findRequiredView(source, R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'"),
            R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'");
    target.mCodeTv = finder.castView((View) finder.findRequiredView(source, R.id.code_tv, "field 'mCodeTv'"),
        R.id.code_tv, "field 'mCodeTv'");
    target.mToActivityDetailTv =
        finder.castView((View) finder.findRequiredView(source, R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'"),
            R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'");
    // The toolbar is bound after the title, and the activity uses both to set up its toolbar.
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
        R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops every view reference so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mBarcodeIv = null;
    target.mQrcodeIv = null;
    target.mActivityStartTimeTv = null;
    target.mCodeTv = null;
    target.mToActivityDetailTv = null;
    target.mToolbar = null;
  }
}
