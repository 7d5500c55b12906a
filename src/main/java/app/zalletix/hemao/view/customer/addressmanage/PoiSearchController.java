/*
 * Runs keyword place searches through the AMap POI search service and shows the results in a list
 * backed by a MapPoiAdapter. attach must be called first: it stores the adapter and wires the
 * views, including a debounced text stream that starts a search for each settled, non-empty input.
 * Replies come back through onPoiSearched, are turned into MapInfoBean items, then either enriched
 * with nearby delivery stores by one server request per item (when checkDelivery is false) or
 * shown directly, and are finally filtered by the adapter's polygons. A row click hands the row's
 * deliverability tag and item to the subclass's onPoiPicked; setCity changes the city that limits
 * later searches.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.parser.JsonParserBuilder;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class PoiSearchController implements PoiSearch.OnPoiSearchListener {
    private PoiSearch poiSearch;
    /**
     * The most recent query; onPoiSearched drops any reply whose query differs, so only the newest
     * search updates the list.
     */
    private PoiSearch.Query query;
    protected OnPoiSelectedListener callback;
    private EditText searchEditText;
    private TextView resultTipView;
    private TextView cityView;
    private ImageView locateIcon;
    private RecyclerView resultRecyclerView;
    private MapPoiAdapter adapter;
    private boolean checkDelivery;
    /**
     * Items of the latest accepted search; replaced on each success and refilled after the store
     * lookup.
     */
    private List<MapInfoBean> poiList;
    /**
     * Empty until setCity is called; used as the query city with city limiting on.
     */
    private String cityCode = "";
    private String cityName;
    /**
     * Every result copies this bean's aPointLatLngs, so it must be non-null by the time results
     * arrive.
     */
    private MapInfoBean currentBean;

    private static final int SUCCESS_CODE = 1000;
    private static final int FIRST_PAGE_NUM = 1;
    private static final int PAGE_SIZE = 20;
    private static final long DEBOUNCE_MS = 500L;
    protected Context context;

    /**
     * Only stores references; nothing reacts until attach. cityView may be null, and each use of
     * it is guarded.
     */
    public PoiSearchController(Context context, ImageView locateIcon, @Nullable TextView cityView, EditText searchEditText, TextView resultTipView, RecyclerView resultRecyclerView, MapInfoBean currentBean, OnPoiSelectedListener callback) {
        this.context = context;
        this.locateIcon = locateIcon;
        this.searchEditText = searchEditText;
        this.resultTipView = resultTipView;
        this.cityView = cityView;
        this.resultRecyclerView = resultRecyclerView;
        this.currentBean = currentBean;
        this.callback = callback;
    }

    /**
     * Must run before any search or clearSearch, since both use the adapter stored here;
     * checkDelivery true makes results skip the store lookup.
     */
    public void attach(MapPoiAdapter adapter, boolean checkDelivery) {
        this.adapter = adapter;
        this.checkDelivery = checkDelivery;
        bindListeners();
    }

    private void bindListeners() {
        locateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locating is handed to the hosting activity only when it is a BaseActivity2;
                // otherwise the tap does nothing.
                if (context instanceof BaseActivity2) {
                    ((BaseActivity2) context).handleLocateClick();
                }
            }
        });

        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resultRecyclerView.setVisibility(View.VISIBLE);
                resultTipView.setVisibility(View.VISIBLE);
                if (cityView != null) {
                    cityView.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });

        // debounce emits only after 500 ms without new text, so typing "abc" quickly gives one
        // search for "abc"; empty text is filtered out and leaves the current results alone.
        RxTextView.textChanges(searchEditText)
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return !TextUtils.isEmpty(charSequence);
                    }
                })
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // The filter checks the untrimmed text, so input of only spaces reaches
                        // searchPoi as an empty keyword.
                        searchPoi(charSequence.toString().trim());
                    }
                });

        resultTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });

        if (cityView != null) {
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNavigator.openCitySelect(context, cityName);
                }
            });
        }

        LinearLayoutManager manager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        resultRecyclerView.setLayoutManager(manager);

        // The no-result layout is attached but kept off until a search finishes, so an idle list
        // shows nothing.
        adapter.setEmptyView(R.layout.empty_speed_delivery_address_top_search, resultRecyclerView);
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the Boolean deliverability tag MapPoiAdapter set while binding this row.
                boolean canDeliver = (boolean) view.getTag();
                // Goes through the outer field because the listener's own adapter parameter hides
                // it.
                MapInfoBean bean = PoiSearchController.this.adapter.getData().get(position);
                if (null != callback) {
                    onPoiPicked(canDeliver, bean);
                } else {
                    LogConfig.log("点击回调未初始化");
                }
            }
        });

        resultRecyclerView.setAdapter(adapter);
        resultRecyclerView.setHasFixedSize(true);
    }

    public abstract void onPoiPicked(boolean canDelivery, MapInfoBean bean);

    /**
     * Hides the tip, city and list, empties the data and text, and hides the keyboard; the text
     * clear emits an empty value that the filter drops, so no search starts.
     */
    public void clearSearch() {
        resultTipView.setVisibility(View.INVISIBLE);
        if (cityView != null) {
            cityView.setVisibility(View.GONE);
        }
        adapter.setNewData(new ArrayList<MapInfoBean>());
        resultRecyclerView.setVisibility(View.GONE);
        searchEditText.getText().clear();
        KeyboardUtils.hideSoftInput(resultTipView);
    }

    /**
     * The tip view marks an open search panel: a touch on the field shows it and clearSearch hides
     * it.
     */
    public boolean isResultVisible() {
        return resultTipView.getVisibility() == View.VISIBLE;
    }

    private void searchPoi(String keyWord) {
        // Only the first page of 20 results is ever requested, and city limiting keeps them to
        // cityCode's city.
        query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(FIRST_PAGE_NUM);
        query.setCityLimit(true);
        query.setExtensions("all");

        // A new PoiSearch per keyword; the stored query lets onPoiSearched ignore late replies to
        // earlier searches.
        poiSearch = new PoiSearch(App.getInstance(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Any code other than SUCCESS_CODE is only logged, leaving the previous results on screen.
        if (rcode == SUCCESS_CODE) {
            if (result != null && result.getQuery() != null) {
                // Example: typing "caf" then "cafe" sends two queries; if the "caf" reply lands
                // after "cafe" was sent, it no longer equals query and is dropped.
                if (result.getQuery().equals(query)) {
                    ArrayList<PoiItem> pois = result.getPois();
                    if (pois == null) {
                        LogConfig.log("POI搜索成功，但返回的POI为null");
                        return;
                    }
                    // A fresh list each time, because loadDeliveryInfo later clears and refills it
                    // in place.
                    poiList = new ArrayList<>();
                    for (int i = 0, size = pois.size(); i < size; i++) {
                        LatLonPoint point = pois.get(i).getLatLonPoint();
                        MapInfoBean item = new MapInfoBean();
                        PoiItem poiItem = pois.get(i);
                        item.setLatitude(point.getLatitude());
                        item.setLongitude(point.getLongitude());
                        item.setLocationAddress(poiItem.getTitle());
                        item.setProvinceCode(poiItem.getProvinceCode());
                        item.setProvince(poiItem.getProvinceName());
                        item.setCityCode(poiItem.getCityCode());
                        item.setCurrentCity(poiItem.getCityName());
                        item.setRegionCode(poiItem.getAdCode());
                        item.setSelectedRegionName(poiItem.getAdName());
                        item.setLocationDetailAddress(poiItem.getSnippet());
                        item.setaPointLatLngs(currentBean.getaPointLatLngs());
                        poiList.add(item);
                    }

                    // Turns the empty view on now that a real search has returned, so zero hits
                    // show the no-result layout.
                    adapter.isUseEmpty(true);
                    resultRecyclerView.setVisibility(View.VISIBLE);

                    publishResults();
                } else {
                    LogConfig.log("POI搜索失败,不是同一条");
                }
            } else {
                LogConfig.log("POI搜索失败,搜索结果为空");
            }
        } else {
            LogConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rcode));
        }
    }

    private void publishResults() {
        // checkDelivery true skips the per-item server lookup and shows results at once.
        if (!checkDelivery) {
            loadDeliveryInfo();
        } else {
            refreshAdapter();
        }
    }

    private void loadDeliveryInfo() {
        if (CollectionUtils.isEmpty(poiList)) {
            refreshAdapter();
            return;
        }
        // Sends one location request per POI; toList waits until every request completes. A
        // request that fails still hands its POI on, without nearby stores.
        Observable.from(poiList).flatMap(new Func1<MapInfoBean, Observable<MapInfoBean>>() {
            @Override
            public Observable<MapInfoBean> call(MapInfoBean shop) {
                return locateShop(shop);
            }

            public Observable<MapInfoBean> locateShop(final MapInfoBean shop) {
                return Observable.create(new Observable.OnSubscribe<MapInfoBean>() {
                    @Override
                    public void call(Subscriber<? super MapInfoBean> subscriber) {
                        subscribeLocation(subscriber);
                    }

                    public void subscribeLocation(final Subscriber<? super MapInfoBean> subscriber) {
                        ApiClient.getInstance().getDeliveryAddressByLocation(shop.getLongitude(), shop.getLatitude(), 1, new BaseApiRequest(context) {
                            @Override
                            public void onState(int state) {
                                subscriber.onNext(shop);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleSuccess(ApiResponse response) {
                                DeliveryAddressByLocationBean bean = new JsonParserBuilder().build().parse(response.getResult(), DeliveryAddressByLocationBean.class);
                                // Success handling parses the result without a null check, so a
                                // response that parses to null fails here and goes to onState.
                                shop.setQuicklyDeliveryShopBeans(bean.getStoreList());
                                subscriber.onNext(shop);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).onBackpressureBuffer().compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
            }
        })
                .toList()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MapInfoBean>>() {
                    @Override
                    public void call(List<MapInfoBean> mapInfoBeans) {
                        onLoaded(mapInfoBeans);
                    }

                    public void onLoaded(List<MapInfoBean> infoBeans) {
                        // The emitted items are the same objects as before, so this only reorders
                        // them and keeps the stores set on them.
                        poiList.clear();
                        poiList.addAll(infoBeans);
                        refreshAdapter();
                    }
                });
    }

    /**
     * With no polygons all items are shown; otherwise the list goes through
     * MapHelper.filterByPolygons with the adapter's fences before display.
     */
    private void refreshAdapter() {
        adapter.isUseEmpty(true);
        if (CollectionUtils.isEmpty(adapter.getPolygons())) {
            adapter.setNewData(poiList);
        } else {
            adapter.setNewData(MapHelper.filterByPolygons(poiList, adapter.getPolygons()));
        }
    }

    /**
     * Sets the city for the next search and resets the text and list; the empty view is switched
     * off so the cleared list stays blank until new results come.
     */
    public void setCity(String cityCode, String cityName) {
        this.cityName = cityName;
        this.cityCode = cityCode;

        if (null != cityView && !TextUtils.isEmpty(cityName)) {
            cityView.setText(cityName);
        }

        if (null != searchEditText) {
            searchEditText.getText().clear();
        }

        if (null != adapter && null != resultRecyclerView) {
            adapter.isUseEmpty(false);
            adapter.setNewData(new ArrayList<MapInfoBean>());
        }
    }
}
