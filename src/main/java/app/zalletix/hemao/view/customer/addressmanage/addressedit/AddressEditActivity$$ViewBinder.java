/*
 * Wires the activity's view fields to its layout: bind looks up each id in source through the
 * Finder, casts the view to the field's type and assigns it to the target. unbind then nulls the
 * same ten fields, so the views are no longer held through the activity.
 */
package app.zalletix.hemao.view.customer.addressmanage.addressedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

/**
 * Because the type parameter is bounded by AddressEditActivity, this binder also accepts
 * subclasses, whose inherited fields are filled the same way.
 */
public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView treats every id as mandatory, and the quoted field description is the
        // text of the error raised when a view is missing; castView reports a view of the wrong
        // type the same way.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave'"), R.id.toolbar_right_tv, "field 'mTvSave'");
        target.mTvOutOfRangeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'"), R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        target.mEtReceiverName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'"), R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'"), R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        target.mTvLocate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_location_edit_tv, "field 'mTvLocate'"), R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        target.mEtLocationDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_detail_et, "field 'mEtLocationDetail'"), R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        target.mRlSetDefault = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'"), R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        target.mBtnSetDefault = (WeChatSwitchBtn) finder.castView((View) finder.findRequiredView(source, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'"), R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        // The map view is bound like the others, but the activity only passes it to the
        // delivery-area checks.
        target.mMapViewGone = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_gone_mv, "field 'mMapViewGone'"), R.id.address_edit_gone_mv, "field 'mMapViewGone'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order as bind; a field added to one method must also be
        // added to the other.
        target.mToolbar = null;
        target.mTvSave = null;
        target.mTvOutOfRangeTip = null;
        target.mEtReceiverName = null;
        target.mEtPhone = null;
        target.mTvLocate = null;
        target.mEtLocationDetail = null;
        target.mRlSetDefault = null;
        target.mBtnSetDefault = null;
        target.mMapViewGone = null;
    }
}
