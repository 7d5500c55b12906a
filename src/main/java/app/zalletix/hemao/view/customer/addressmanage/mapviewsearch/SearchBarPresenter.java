/*
 * Narrows the shared place-search controller's pick handling. A place outside the delivery area
 * only raises a toast, while a deliverable one clears the search and is passed to the listener
 * given at construction.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.view.customer.addressmanage.OnPoiSelectedListener;
import app.zalletix.hemao.view.customer.addressmanage.PoiSearchController;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 地图页顶部的关键字搜索：选中可配送的地点后收起结果并交给页面
 */
public class SearchBarPresenter extends PoiSearchController {

    public SearchBarPresenter(Context context, ImageView locateIcon, @Nullable TextView cityView, EditText searchEditText,
                              TextView resultTipView, RecyclerView resultRecyclerView, MapInfoBean currentBean,
                              OnPoiSelectedListener callback) {
        super(context, locateIcon, cityView, searchEditText, resultTipView, resultRecyclerView, currentBean, callback);
    }

    @Override
    public void onPoiPicked(boolean canDelivery, MapInfoBean bean) {
        if (!canDelivery) {
            ToastUtil.show(context, "该地址不在配送范围内");
            // Returning here leaves the search and its results untouched, so the user can pick
            // another place.
            return;
        }
        // clearSearch runs before the callback, so the page receives the place after the search
        // has been cleared.
        clearSearch();
        callback.onPoiSelected(bean);
    }
}
