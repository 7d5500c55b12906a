/*
 * A page of place results under the map, filled by the host through setPolygons and setPoiData,
 * either of which may come before or after the views exist. The host must be a
 * MapViewSearchDisplayActivity and also an OnPoiSelectedListener, because the fragment casts it to
 * both.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.view.customer.addressmanage.OnPoiSelectedListener;

import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页底部一页：地图中心附近的地点，第一条为当前位置；选中可配送的地点交给页面
 */
public class BottomTabItemFragment extends BaseFragment {
    private static final String KEY_ADDRESS_SWITCH_TYPE = "isFromHomeAddressSwitch";

    /**
     * Null until initViews runs; until then the setters only store their data, and it is handed to
     * the adapter once the adapter exists.
     */
    private SearchResultAdapter adapter;
    private List<Polygon> polygons;
    private List<MapInfoBean> pois = new ArrayList<>();
    /**
     * Null until setPoiData is called; until then the adapter is told that no delivery stores are
     * known.
     */
    private List<QuicklyDeliveryShopBean> stores;

    public static BottomTabItemFragment newInstance(int addressSwitchType) {
        BottomTabItemFragment fragment = new BottomTabItemFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ADDRESS_SWITCH_TYPE, addressSwitchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mapview_bottom_tab_item;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the host's map view and whatever polygons were set before the views
        // were built.
        adapter = new SearchResultAdapter(R.layout.item_speed_delivery_address_manage_search, polygons,
                ((MapViewSearchDisplayActivity) getActivity()).getMapView());
        // 首页地址切换不做范围验证
        adapter.setRangeCheckEnabled(getArguments().getInt(KEY_ADDRESS_SWITCH_TYPE) != 1);
        adapter.setHighlightCurrent(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The item view's tag holds whether the place can be chosen; a refused place only
                // shows a toast.
                if (!(boolean) view.getTag()) {
                    showToast("该地址不在配送范围内");
                    return;
                }
                ((OnPoiSelectedListener) getActivity()).onPoiSelected(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        showPois();
    }

    @Override
    protected void initData() {
    }

    public void setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
        if (adapter != null) {
            adapter.setPolygons(polygons);
        }
    }

    /**
     * The stores that deliver around the map's centre decide which places can be chosen.
     */
    public void setPoiData(List<MapInfoBean> pois, List<QuicklyDeliveryShopBean> stores) {
        // The places are copied, so later changes to the caller's list do not reach the adapter.
        this.pois = new ArrayList<>(pois);
        this.stores = stores;
        showPois();
    }

    private void showPois() {
        if (adapter != null) {
            // The flag tells the adapter whether a store list exists at all; null stores means
            // none has arrived yet.
            adapter.setDeliveryShops(stores, stores != null);
            adapter.setNewData(pois);
        }
    }
}
