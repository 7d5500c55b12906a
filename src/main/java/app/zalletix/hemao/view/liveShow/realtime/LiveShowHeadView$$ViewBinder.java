/*
 * Connects LiveShowHeadView's four fields to views in its inflated layout through ButterKnife.
 * bind finds each required id in the source and casts the view into the target field, and unbind
 * sets the same fields back to null. No click listeners are wired here.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveShowHeadView$$ViewBinder<T extends LiveShowHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.info_rl, "field 'mInfoRl'");
        target.mInfoRl = finder.castView(view, R.id.info_rl, "field 'mInfoRl'");
        view = finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'");
        target.mPhotoIv = finder.castView(view, R.id.photo_iv, "field 'mPhotoIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
        target.mNumTv = finder.castView(view, R.id.num_tv, "field 'mNumTv'");
    }

    @Override
    public void unbind(T target) {
        target.mInfoRl = null;
        target.mPhotoIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
    }
}
