/*
 * Binds the activity's view fields from the layout and clears them again. bind looks up each view
 * by its id through the finder, which fails when a required view is missing, and then casts it to
 * the field's type. unbind sets the same eight fields back to null so the target stops holding the
 * views.
 */
package app.zalletix.hemao.view.distribution.downloaddgapp;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class DownloadDgActivity$$ViewBinder<T extends DownloadDgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The quoted text names the field in the error raised when the id is absent or the cast
        // fails.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvPageTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'"), R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mIvBg = finder.castView(finder.findRequiredView(source, R.id.download_dg_bg_iv, ""), R.id.download_dg_bg_iv, "");
        target.mTvDownTitle = finder.castView(finder.findRequiredView(source, R.id.download_dg_title_tv, "field 'mTvDownTitle'"), R.id.download_dg_title_tv, "field 'mTvDownTitle'");
        target.mIvAppLogo = finder.castView(finder.findRequiredView(source, R.id.download_dg_app_icon_iv, "field 'mIvAppLogo'"), R.id.download_dg_app_icon_iv, "field 'mIvAppLogo'");
        target.mTvAppName = finder.castView(finder.findRequiredView(source, R.id.download_dg_app_name_tv, "field 'mTvAppName'"), R.id.download_dg_app_name_tv, "field 'mTvAppName'");
        target.mTbDownload = finder.castView(finder.findRequiredView(source, R.id.download_dg_download_tv, "field 'mTbDownload'"), R.id.download_dg_download_tv, "field 'mTbDownload'");
        target.mTvFloatingLayerTip = finder.castView(finder.findRequiredView(source, R.id.download_dg_floating_layer_tip_tv, "field 'mTvFloatingLayerTip'"), R.id.download_dg_floating_layer_tip_tv, "field 'mTvFloatingLayerTip'");
    }

    @Override
    public void unbind(T target) {
        // Must match bind field for field, or a field left out here keeps its view referenced
        // after unbind.
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mIvBg = null;
        target.mTvDownTitle = null;
        target.mIvAppLogo = null;
        target.mTvAppName = null;
        target.mTbDownload = null;
        target.mTvFloatingLayerTip = null;
    }
}
