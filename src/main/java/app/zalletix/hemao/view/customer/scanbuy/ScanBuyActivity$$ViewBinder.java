/*
 * Copies each of the sixteen views of the scan-to-buy screen from the inflated layout into the
 * matching fields of the activity, and sets all sixteen back to null on unbind. The list here must
 * stay in step with the @Bind fields declared on the activity, since each field is written by
 * name.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The generic bound lets one binder serve ScanBuyActivity and any subclass of it, because every
 * field written here is declared on ScanBuyActivity.
 */
public class ScanBuyActivity$$ViewBinder<T extends ScanBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks the id up in source and casts it to the field's type. The quoted field
        // text goes into ButterKnife's error when the view is absent or of another type, so a
        // missing or mistyped id fails at bind time instead of leaving a null field.
        target.mScanView = (ZXingView) finder.castView((View) finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'"), R.id.zxing_view, "field 'mScanView'");
        target.mLeftBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'"), R.id.left_btn, "field 'mLeftBtn'");
        target.mOpenFlashLightCtv = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'"), R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
        target.mBarcodeCtv = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.barcode_ctv, "field 'mBarcodeCtv'"), R.id.barcode_ctv, "field 'mBarcodeCtv'");
        target.mAlbumCtv = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.album_ctv, "field 'mAlbumCtv'"), R.id.album_ctv, "field 'mAlbumCtv'");
        target.mShopNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'"), R.id.shop_name_tv, "field 'mShopNameTv'");
        target.mCartIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cart_icon_iv, "field 'mCartIconIv'"), R.id.cart_icon_iv, "field 'mCartIconIv'");
        target.mTotalAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mCartNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'"), R.id.cart_num_tv, "field 'mCartNumTv'");
        target.mSettleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.settle_tv, "field 'mSettleTv'"), R.id.settle_tv, "field 'mSettleTv'");
        target.mScanBuyExplainTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'"), R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
        target.mSettleBarCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.settle_bar_cl, "field 'mSettleBarCl'"), R.id.settle_bar_cl, "field 'mSettleBarCl'");
        target.mScanToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'"), R.id.scan_toolbar, "field 'mScanToolbar'");
        target.mShopCartMsgLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'"), R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
        target.mGoodsMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_msg, "field 'mGoodsMsg'"), R.id.goods_msg, "field 'mGoodsMsg'");
        target.mGoodsAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'"), R.id.goods_amount, "field 'mGoodsAmount'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the views be collected once the screen goes away. After
        // this call, any late callback that touches these fields sees null.
        target.mScanView = null;
        target.mLeftBtn = null;
        target.mOpenFlashLightCtv = null;
        target.mBarcodeCtv = null;
        target.mAlbumCtv = null;
        target.mShopNameTv = null;
        target.mCartIconIv = null;
        target.mTotalAmountTv = null;
        target.mCartNumTv = null;
        target.mSettleTv = null;
        target.mScanBuyExplainTv = null;
        target.mSettleBarCl = null;
        target.mScanToolbar = null;
        target.mShopCartMsgLayout = null;
        target.mGoodsMsg = null;
        target.mGoodsAmount = null;
    }
}
