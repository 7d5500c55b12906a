/*
 * Connects seven views of the scan page to ScanEatActivity's fields: bind looks each one up by id
 * in source and casts it to the field's type, and unbind clears the same seven fields. bind has to
 * run before the activity touches any of these fields, since they start out null.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanEatActivity$$ViewBinder<T extends ScanEatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing from
        // source, so a layout without one of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
        target.mScanView = finder.castView(view, R.id.zxing_view, "field 'mScanView'");
        view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
        target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
        view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
        target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
        view = finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
        target.mScanToolbar = finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
        view = finder.findRequiredView(source, R.id.shopcart_tv, "field 'mShopcartTv'");
        target.mShopcartTv = finder.castView(view, R.id.shopcart_tv, "field 'mShopcartTv'");
        view = finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'");
        target.mCartNumTv = finder.castView(view, R.id.cart_num_tv, "field 'mCartNumTv'");
        view = finder.findRequiredView(source, R.id.scan_take_go_tv, "field 'mScanTakeGoTv'");
        target.mScanTakeGoTv = finder.castView(view, R.id.scan_take_go_tv, "field 'mScanTakeGoTv'");
    }


    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views, so calls on them after
        // unbind hit a null pointer.
        target.mScanView = null;
        target.mLeftBtn = null;
        target.mShopNameTv = null;
        target.mScanToolbar = null;
        target.mShopcartTv = null;
        target.mCartNumTv = null;
        target.mScanTakeGoTv = null;
    }
}
