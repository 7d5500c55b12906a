/*
 * Connects a CodeForScanPayActivity to its layout: bind looks up each view by resource id, casts
 * it into the matching activity field, and for four clickable views installs a debouncing listener
 * that forwards the click to an activity method. unbind clears the same ten fields, so the
 * activity no longer holds the views. bind needs the layout to be in place already, because every
 * lookup goes through findRequiredView.
 */
package app.zalletix.hemao.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CodeForScanPayActivity$$ViewBinder<T extends CodeForScanPayActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description naming the field and, for clickable views, the method too,
     * so a missing view is reported in those terms. The local view variable lets one lookup serve
     * both the field assignment and the click listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.scanCodeLayout = finder.castView((View) finder.findRequiredView(source, R.id.llyt_scan_code, "field 'scanCodeLayout'"), R.id.llyt_scan_code, "field 'scanCodeLayout'");
        target.sellerNoOpenLayout = finder.castView((View) finder.findRequiredView(source, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'"), R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
        target.customerNoOpenLayout = finder.castView((View) finder.findRequiredView(source, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'"), R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_open_scan_pay, "field 'openScanPayTv' and method 'openScanPay'");
        target.openScanPayTv = finder.castView(view, R.id.tv_open_scan_pay, "field 'openScanPayTv'");
        // Debouncing drops a click that arrives while another click is still being handled, so
        // openScanPay is not entered twice from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openScanPay(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv' and method 'showCode'");
        target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
        // Both code images forward to showCode, and the activity tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCode(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv' and method 'showCode'");
        target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCode(v);
            }
        });
        target.accountAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_amount, "field 'accountAmountTv'"), R.id.tv_account_amount, "field 'accountAmountTv'");
        target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        // The toolbar's right icon and the open button both go to openScanPay, which switches on
        // the view id.
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'openScanPay'");
        target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openScanPay(v);
            }
        });
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Nulls exactly the fields that bind set; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.scanCodeLayout = null;
        target.sellerNoOpenLayout = null;
        target.customerNoOpenLayout = null;
        target.openScanPayTv = null;
        target.qrCodeIv = null;
        target.barCodeIv = null;
        target.accountAmountTv = null;
        target.mToolbarTitle = null;
        target.mToolbarRightIv = null;
        target.mToolbar = null;
    }
}
