/*
 * Connects the activity's header views for ButterKnife. bind looks up each required view in the
 * source object through the Finder. It gives five of them a debouncing click listener that passes
 * the clicked view to the matching activity method, then fills titleViews with six header views.
 * unbind only clears that list. findRequiredView fails the bind when an id is missing, and its
 * description string names the method or field in that failure.
 */
package app.zalletix.hemao.view.H5;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class U1CityWebViewActivity$$ViewBinder<T extends U1CityWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object U1CityWebViewActivityy) {
        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_head_share, "method 'shareData'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.shareData(p0);
                    }
                });
        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_scan, "method 'cateringSao'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.cateringSao(p0);
                    }
                });

        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.tv_back, "method 'onBackClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onBackClick(p0);
                    }
                });

        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.tv_close, "method 'onCloseClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onCloseClick(p0);
                    }
                });

        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_head_store, "method 'onStoreClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onStoreClick(p0);
                    }
                });

        // List order matches the @Bind id order on the activity field: title, close, store, share,
        // layout, scan. H5TitleBar receives the list in this order.
        target.titleViews =
                ButterKnife.Finder.listOf(
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.tv_title, "field 'titleViews'"),
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.tv_close, "field 'titleViews'"),
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_head_store, "field 'titleViews'"),
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_head_share, "field 'titleViews'"),
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.activity_webview_title_layout,"field 'titleViews'"),
                        finder.<View>findRequiredView(U1CityWebViewActivityy, R.id.iv_scan, "field 'titleViews'"));
    }

    @Override
    public void unbind(T target) {

        // Only the list field is reset; the click listeners set in bind are not removed here.
        target.titleViews = null;
    }
}
