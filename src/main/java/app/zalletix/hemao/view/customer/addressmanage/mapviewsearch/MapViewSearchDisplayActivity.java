/*
 * Shows a map where the customer picks a delivery address. Moving the map center runs a nearby POI
 * search, the results fill a bottom list, and delivery areas are drawn as polygons to show whether
 * the center can be served. Once the location permission is granted, initMapView draws the areas
 * passed in, and initSearchBar and initTabs then hand those polygons to the search adapter and the
 * list fragment. Outside a home address switch, each search also asks the presenter for delivery
 * areas, which redraws the polygons and refreshes the list. Picking a POI either returns it at
 * once or saves it through the presenter, and each exit with a result goes through
 * finishWithResult.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.AddressChangeEvent;
import app.zalletix.hemao.model.event.CitySelectEvent;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.javabean.address.CityListBean;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.DeliveryAreaUtils;
import app.zalletix.hemao.utils.FlyAnimationUtils;
import app.zalletix.hemao.utils.Kv;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.view.customer.addressmanage.OnPoiSelectedListener;
import app.zalletix.hemao.view.found.MapLocationView;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;
import app.zalletix.hemao.view.shopcart.event.ShopCartParams;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 地图页（搜索结果展示页）
 */
public class MapViewSearchDisplayActivity extends BaseActivity2<MapSearchPresenter> implements OnPoiSelectedListener, AddressSearchCallback, MapSearchContract.MapSearchView, PoiSearch.OnPoiSearchListener {
    /**
     * 城市选择码
     */
    public static final String CITY_NAME_KEY = "cityName";
    /**
     * Together with CITY_NAME_KEY, names the intent extras read in readIntentExtras and given to
     * the search bar as its starting city.
     */
    public static final String CITY_CODE_KEY = "cityCode";
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_mapview_search_display;
    /**
     * The zoom tip is shown and then hidden by FlyAnimationUtils after this delay.
     */
    private static final long TIP_ANIMATION_DELAY_MS = 4000;
    private static final int INITIAL_PAGE = 0;
    /**
     * Each POI search asks for one page of at most this many results, starting at INITIAL_PAGE,
     * within SEARCH_RADIUS of the center.
     */
    private static final int PAGE_SIZE = 50;
    private static final int SEARCH_RADIUS = 2000;
    /**
     * onPoiSearched treats only this code as success; any other code is logged and the list is
     * left as it was.
     */
    private static final int SEARCH_SUCCESS_CODE = 1000;
    private static final String CURRENT_LOCATION_TEXT = "当前位置";
    private static final String QUICK_DELIVERY_TEXT = "快速送";
    /**
     * With a single title there is one tab, so initTabs hides the TabLayout. getSearchCategory
     * would use a title as the POI category for any tab after the first.
     */
    private static final String[] TAB_TITLES = new String[]{"全部"};
    /**
     * Built once: the current-location text followed by an underlined, colored out-of-range note.
     * It is shown through Html.fromHtml when the center lies outside every polygon.
     */
    private static final String OUT_OF_RANGE_TEXT = String.format("%s<u><font color=\"#2294fe\">(不在配送范围)</font></u>", CURRENT_LOCATION_TEXT);

    private boolean fromCar;
    /**
     * Delivery areas of the current city, filled only for a home address switch not started from a
     * detail page. isInCityDeliveryArea treats null as outside.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    /**
     * State saved in onCreate, passed to MapLocationView when the map is set up.
     */
    private Bundle savedState;
    private AlertDialog storeSwitchDialog;
    private TabPagerAdapter tabAdapter;
    private List<BottomTabItemFragment> tabFragments;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private double latitude;
    private double longitude;
    /**
     * Set just before the page leaves with a result; finishWithResult does nothing while it is
     * null.
     */
    private Intent resultIntent;
    private String quickDeliveryAlias;
    /**
     * All vertices of the drawn delivery polygons in one flat list, given to MapLocationView as
     * bounds. It stays null when no area points were passed in.
     */
    private List<LatLng> allLatLngs;
    private SearchResultAdapter searchResultAdapter;
    private String cityName;
    private String cityCode;
    @Bind(R.id.map_address_search_bar_input_et)
    EditText mEtInput;
    @Bind(R.id.mapview_search_relocation_iv)
    ImageView mIvRelocate;
    @Bind(R.id.map_address_search_bar_back_iv)
    ImageView mIvTopSearchBarLeftBackArrow;
    @Bind(R.id.mapview_search_display_layout)
    LinearLayout mLlTopSearchBar;
    @Bind(R.id.mapview_search_display_mv)
    MapView mMvSearchDisplay;
    @Bind(R.id.mapview_searchbar_search_rv)
    RecyclerView mRvSearchBarResult;
    @Bind(R.id.mapview_search_bottom_tab_tl)
    TabLayout mTlBottom;
    @Bind(R.id.map_address_search_bar_cancel_tv)
    TextView mTvCancel;
    @Bind(R.id.map_address_search_bar_cur_city_tv)
    TextView mTvCurCity;
    @Bind(R.id.mapview_search_range_tip_tv)
    TextView mTvRangeTip;
    @Bind(R.id.mapview_search_flag_tv)
    TextView mTvSearchCenterFlag;
    @Bind(R.id.mapview_search_tip_animation_tv)
    TextView mTvTipAnimation;
    @Bind(R.id.mapview_search_display_vp)
    ViewPager mVpTabDisplay;
    private SearchBarPresenter searchBarPresenter;
    private MapLocationView mapLocationView;
    private AMap aMap;
    private MapInfoBean mapInfo;
    /**
     * Polygons currently drawn. drawPolygons replaces the whole list, and the center hint, the
     * list fragment and the search adapter use it for their range checks.
     */
    private List<Polygon> polygons;
    private PolygonOptions polygonOptions;
    /**
     * Raw value of the isFromHomeAddressSwitch extra; 1 marks a home address switch. The value is
     * also handed to the list fragments and the presenter.
     */
    private int addressSwitchType;
    private boolean isHomeAddressSwitch;
    private boolean fromDetail;
    private ProgressDialog progressDialog = null;
    @IntRange(from = 0, to = 3)
    private int selectedTab = 0;
    /**
     * Shared list of the latest POI results. It is cleared and refilled on each accepted search
     * and passed to the fragment by showStoreList.
     */
    private List<MapInfoBean> poiMapInfos = new ArrayList<>();

    @NonNull
    @Override
    public MapSearchPresenter createPresenter() {
        return createMapSearchPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept for initMapView, which runs from the permission callback and hands it to
        // MapLocationView.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public MapSearchPresenter createMapSearchPresenter() {
        return new MapSearchPresenter(this);
    }

    @Override
    protected void initView() {
        // Registered here for citySelectEvent and unregistered in onDestroy. The map, search bar
        // and tabs are built only once the location permission is granted.
        EventBus.getDefault().register(this);
        initImmersion();

        readIntentExtras();
        requestPermissions();
    }

    @Override
    public void initImmersion() {
        getImmersionHelper().setTitleBarView(mLlTopSearchBar, true);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The extras are read before the permission request so map setup can use them. A missing
        // isFromHomeAddressSwitch extra gives 0, which means no home switch.
        fromCar = intent.getBooleanExtra("fromCar", false);
        mapInfo = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        addressSwitchType = intent.getIntExtra("isFromHomeAddressSwitch", 0);
        isHomeAddressSwitch = addressSwitchType == 1;
        fromDetail = intent.getBooleanExtra("fromDetail", false);

        // The alias is only needed outside a home switch, where the range tip shows it. An empty
        // or missing alias falls back to QUICK_DELIVERY_TEXT.
        if (!isHomeAddressSwitch) {
            quickDeliveryAlias = intent.getStringExtra("quickDeliveryAlias");
            if (TextUtils.isEmpty(quickDeliveryAlias)) {
                quickDeliveryAlias = QUICK_DELIVERY_TEXT;
            }
        }
        if (isHomeAddressSwitch && !fromDetail) {
            // Reads mapInfo's nested speediness data, so for a home switch not from a detail page
            // the caller must pass a mapInfo with that data filled in.
            cityDeliveryList = mapInfo.getSpeedinessBean().getDeliveryAddressByLocationBean().getCityDeliveryList();
        }
        cityName = intent.getStringExtra(CITY_NAME_KEY);
        cityCode = intent.getStringExtra(CITY_CODE_KEY);
    }

    private void requestPermissions() {
        requestPermission(new PermissionListener() {

            @Override
            public void onGranted() {
                // Order matters: initMapView builds polygons, which initSearchBar and initTabs
                // then pass on to the search adapter and the list fragment.
                initMapView();
                initSearchBar();
                initTabs();
            }

            @Override
            public void onDenied() {
                handlePermissionDenied();
                showToast("权限请求失败");
            }

        }, PermissionGroups.LOCATION_PERMISSIONS);
    }

    /**
     * Without the location permission the map can't place the customer: the page closes.
     */
    private void handlePermissionDenied() {
        finishPage();
    }

    private void initSearchBar() {
        mIvTopSearchBarLeftBackArrow.setVisibility(View.VISIBLE);
        mIvTopSearchBarLeftBackArrow.setClickable(true);

        // Builds the keyword search presenter over the search bar's views and the starting
        // mapInfo.
        searchBarPresenter = new SearchBarPresenter(this, mIvTopSearchBarLeftBackArrow, mTvCurCity, mEtInput, mTvCancel, mRvSearchBarResult, mapInfo, this);

        // For a home address switch the adapter gets no polygons and range checking is switched
        // off. Otherwise it uses the polygons from initMapView, which are still null when no area
        // points were passed in.
        searchResultAdapter = new SearchResultAdapter(R.layout.item_speed_delivery_address_manage_search, isHomeAddressSwitch ? null : polygons, mMvSearchDisplay);
        searchResultAdapter.setRangeCheckEnabled(!isHomeAddressSwitch);// 首页地址切换不做范围验证
        searchBarPresenter.attach(searchResultAdapter, isHomeAddressSwitch);
        searchBarPresenter.setCity(cityCode, cityName);
    }

    private void initMapView() {
        aMap = mMvSearchDisplay.getMap();

        MapInfoBean mapInfo = this.mapInfo;
        // Without a mapInfo nothing else is set up: no tip, no relocate click, no polygons and no
        // MapLocationView. relocate and onPause therefore check mapLocationView for null.
        if (mapInfo == null) {
            LogConfig.log("传递过来的MapInfoBean为null");
            return;
        }
        List<MapInfoBean.APointLatLng> aPointLatLngs = mapInfo.getaPointLatLngs();
        // 动画提示缩放
        showTipAnimation();
        // 定位到精确地址
        setupRelocateClick();
        // 配送范围
        LatLng southwest = null;
        // Polygons are drawn only when area points exist; southwest then holds the first point of
        // the first area.
        if (!CollectionUtils.isEmpty(aPointLatLngs)) {
            southwest = buildAreaPolygons(aPointLatLngs);
        }

        // MapLocationView gets the southwest point and all vertices to frame the map. In a home
        // switch no southwest point is passed.
        mapLocationView = new MapLocationView(this, true, mMvSearchDisplay, 0, isHomeAddressSwitch ? null : southwest, mapInfo, savedState, this, allLatLngs);
    }

    private void setupRelocateClick() {
        mIvRelocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });
    }

    protected void relocate() {
        // Does nothing until initMapView has created mapLocationView.
        if (mapLocationView != null) {
            mapLocationView.moveToTarget();
        }
    }

    private LatLng buildAreaPolygons(List<MapInfoBean.APointLatLng> aPointLatLngs) {
        // Turns each area's string coordinates into a LatLng ring. For example, areas of 4 and 3
        // points give two paths and seven points in allLatLngs, and southwest is the first point
        // of area 0. If area 0 has no points, southwest stays null. A coordinate that is not a
        // number makes Double.valueOf throw.
        LatLng southwest = null;
        List<List<LatLng>> paths = new ArrayList<>();
        List<LatLng> latLngs;
        // 构造点坐标数组
        for (int i = 0, size = aPointLatLngs.size(); i < size; i++) {
            latLngs = new ArrayList<>();
            for (int j = 0; j < aPointLatLngs.get(i).getLatLngs().size(); j++) {
                if (i == 0 && j == 0) {
                    southwest = new LatLng(Double.valueOf(aPointLatLngs.get(i).getLatLngs().get(j).getLatitude()), Double.valueOf(aPointLatLngs.get(i).getLatLngs().get(j).getLongitude()));
                }
                latLngs.add(new LatLng(Double.valueOf(aPointLatLngs.get(i).getLatLngs().get(j).getLatitude()), Double.valueOf(aPointLatLngs.get(i).getLatLngs().get(j).getLongitude())));
            }
            paths.add(latLngs);
        }
        // drawPolygons replaces the polygons list, then collectAllPoints flattens the same paths
        // into allLatLngs.
        drawPolygons(paths);
        collectAllPoints(paths);
        return southwest;
    }

    private void collectAllPoints(List<List<LatLng>> paths) {
        allLatLngs = new ArrayList<>();
        for (List<LatLng> path : paths) {
            allLatLngs.addAll(path);
        }
    }

    private void showTipAnimation() {
        mTvTipAnimation.setVisibility(View.VISIBLE);
        FlyAnimationUtils.hideViewAfterDelay(this, mTvTipAnimation, TIP_ANIMATION_DELAY_MS);
    }

    /**
     * 画多边形图形
     */
    public void drawPolygons(List<List<LatLng>> paths) {
        // Starts a fresh list on each call, so polygons holds only the shapes drawn by this call.
        // Earlier shapes leave the map only through aMap.clear in onDeliveryAreaLoaded.
        polygons = new ArrayList<>();
        for (List<LatLng> path : paths) {
            polygons.add(drawPolygon(path));
        }
    }

    /**
     * 画多边形图形
     */
    public Polygon drawPolygon(List<LatLng> path) {
        /*
         * 设置多边形的边框路径、边框颜色、填充颜色
		 */
        polygonOptions = new PolygonOptions();
        // Each call makes new options and keeps them in polygonOptions. Stroke and fill are
        // translucent (alpha 50 and 25 out of 255), so the map shows through.
        polygonOptions.strokeWidth(15) // 多边形的边框
                .strokeColor(Color.argb(50, 56, 135, 255)) // 边框颜色
                .fillColor(Color.argb(25, 26, 135, 255)); // 多边形的填充色
        for (LatLng latLng : path) {
            polygonOptions.add(latLng); // 添加多边形的每个顶点
        }

        // Needs aMap, which initMapView sets before any polygon is drawn.
        return aMap.addPolygon(polygonOptions); // 添加多边形
    }

    /**
     * 显示进度条对话框
     */
    public void showProgress() {
        // The dialog is created once and reused. The user can't cancel it, so hideProgress must be
        // called to close it.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initTabs() {
        tabFragments = new ArrayList<>();
        // One fragment per title, each told the address switch type.
        for (int i = 0, size = TAB_TITLES.length; i < size; i++) {// 新建相应数量的默认Fragment(基类)并添加到集合中
            tabFragments.add(BottomTabItemFragment.newInstance(addressSwitchType));
        }
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), TAB_TITLES, tabFragments);
        mVpTabDisplay.setAdapter(tabAdapter);
        mTlBottom.setupWithViewPager(mVpTabDisplay);

        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab reruns the POI search at the last saved center, so the category
                // from getSearchCategory takes effect.
                selectedTab = tab.getPosition();
                searchPoi(latitude, longitude);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 只有一个Tab时隐藏TabLayout
        if (TAB_TITLES.length == 1) {
            // Outside a home switch, the only fragment gets the polygons for its range checks;
            // onDeliveryAreaLoaded replaces them later.
            mTlBottom.setVisibility(View.GONE);
            if (!isHomeAddressSwitch)
                tabFragments.get(0).setPolygons(polygons);
        }
    }

    @Override
    public void onPoiSelected(MapInfoBean mapInfo) {
        handlePoiSelected(mapInfo);
    }

    /**
     * From a detail page the chosen point goes back unchanged under mapList. Otherwise it is first
     * saved as an address, and the page closes from onAddressAddSuccess.
     */
    protected void handlePoiSelected(MapInfoBean mapInfo) {
        if (fromDetail) {
            resultIntent = new Intent();
            resultIntent.putExtra("mapList", mapInfo);
            finishWithResult();
        } else {
            AddressBean addressBean = toAddressBean(mapInfo);
            localAddressAdd(addressBean);
        }
    }

    private AddressBean toAddressBean(MapInfoBean mapInfo) {
        // Copies the location and region fields of the POI. addressType 1 and isDefault 0 are sent
        // as strings, and the substitute store id is carried over.
        AddressBean address = new AddressBean();
        address.setLatitude(String.valueOf(mapInfo.getLatitude()));
        address.setLongitude(String.valueOf(mapInfo.getLongitude()));
        address.setLocationAdress(mapInfo.getLocationAddress());
        address.setRegionCode(mapInfo.getRegionCode());
        address.setCityCode(mapInfo.getCityCode());
        address.setProvinceCode(mapInfo.getProvinceCode());
        address.setProvinceName(mapInfo.getProvince());
        address.setCityName(mapInfo.getCurrentCity());
        address.setRegionName(mapInfo.getSelectedRegionName());
        address.setDetailAdress(mapInfo.getLocationDetailAddress());
        address.setAddressType(String.valueOf(1));
        address.setIsDefault(String.valueOf(0));
        address.setSubstituteStoreId(mapInfo.getSubstituteStoreId());
        return address;
    }

    private void localAddressAdd(AddressBean address) {
        // The switch type fills both of the presenter's extra arguments. The presenter answers
        // through onAddressAddSuccess.
        getPresenter().addLocalAddress(address,addressSwitchType, addressSwitchType);
    }

    @Override
    public void onAddressAddSuccess(ApiResponse mapInfo, AddressBean address) {
        // Creating resultIntent here lets finishWithResult close the page on every later path.
        resultIntent = new Intent();
        if (isHomeAddressSwitch) {
            handleStoreSwitch(mapInfo, address);
        } else {
            returnAddressResult(mapInfo, address);
        }
    }

    private void returnAddressResult(ApiResponse mapBean, AddressBean address) {
        // If the response has no usable deliveryId, the JSONException is printed and 0 is returned
        // as DeliveryId.
        int deliveryId = 0;
        try {
            deliveryId = mapBean.getInt("deliveryId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultIntent.putExtra("DeliveryId", deliveryId);
        resultIntent.putExtra("Latitude", address.getLatitude());
        resultIntent.putExtra("Longitude", address.getLongitude());
        resultIntent.putExtra("LocationAdress", address.getLocationAdress());

        // for shopcart
        EventBus.getDefault().post(new ShopCartParams(Kv.create("eventType", 9).set("defQuicklyDeliveryStoreId", address.getSubstituteStoreId())));
        // After posting to the shop cart (event type 9 with the address's store id), returns
        // result code 111 with the delivery id, coordinates and address.
        finishWithResult();
    }

    private void handleStoreSwitch(ApiResponse response, AddressBean address) {
        // Marks an address switch as in progress before listeners hear about the new address.
        AppConfig2.setAddressSwitching(1);

        // The response body is parsed into SwitchAddressBean. Its city phone code and coordinates
        // feed the AddressChangeEvent posted next.
        SwitchAddressBean switchAddressBean = JsonParser2.getInstance().fromJson(response.getResult(), SwitchAddressBean.class);
        EventBus.getDefault().post(new AddressChangeEvent(address.getDetailAdress(), switchAddressBean.getCityPhoneCode(), String.valueOf(switchAddressBean.getLongitude()), String.valueOf(switchAddressBean.getLatitude())));
        // With no switch tip the page closes at once. With a tip, a new point inside one of
        // cityDeliveryList's areas also closes it, and only otherwise is the customer asked to
        // change store. With a null cityDeliveryList the dialog is always shown.
        if (TextUtils.isEmpty(switchAddressBean.getSwitchStoreTips())) {
            finishWithResult();
        } else {
            if (isInCityDeliveryArea(new LatLng(switchAddressBean.getLatitude(), switchAddressBean.getLongitude()))) {
                finishWithResult();
            } else {
                showStoreSwitchDialog(switchAddressBean);
            }
        }
    }

    private void showStoreSwitchDialog(SwitchAddressBean switchAddressBean) {
        // The dialog is built on each call, so its message and confirm button use the store of
        // this switch.
        if (storeSwitchDialog != null) {
            storeSwitchDialog.dismiss();
        }
        // The dialog can't be cancelled, so the customer must choose. Confirming asks the
        // presenter to switch store, which answers through onStoreSwitchSuccess or
        // onStoreSwitchFail. Cancelling closes the page with the address result already prepared.
        storeSwitchDialog = new AlertDialog.Builder(this).setMessage(String.format("当前收货地址在 %s 服务范围，是否进入该店？", switchAddressBean.getStoreName())).setCancelable(false).setPositiveButton("更换", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                getPresenter().switchStore(switchAddressBean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                storeSwitchDialog.dismiss();
                finishWithResult();
            }
        }).create();
        storeSwitchDialog.show();

        WindowManager.LayoutParams p = storeSwitchDialog.getWindow().getAttributes();
        // The dialog spans the width given by ScreenUtils.getScreenWidth() minus the side margin on both sides; it must
        // be set after show(), once the window exists.
        p.width = ScreenUtils.getScreenWidth() - Dimens.dialogSideMargin * 2;
        // Height follows the content. For example, a 1080 px screen with a 40 px margin gives a
        // width of 1080 - 80 = 1000 px.
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        storeSwitchDialog.getWindow().setAttributes(p);
        storeSwitchDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onStoreSwitchSuccess(ApiResponse response, SwitchAddressBean switchAddressBean) {
        storeSwitchDialog.dismiss();

        // If the response lacks storeId, the id falls back to an empty string, and that value is
        // still written to the current user.
        String storeId = "";
        try {
            storeId = response.getString("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConfig.currentUser.setStoreId(storeId);

        // Listeners get the switched store's city phone code and coordinates as strings before the
        // page closes.
        FavorRefreshEvent event = new FavorRefreshEvent();
        event.setCityPhoneCode(switchAddressBean.getCityPhoneCode());
        event.setLatitude(String.valueOf(switchAddressBean.getLatitude()));
        event.setLongitude(String.valueOf(switchAddressBean.getLongitude()));
        EventBus.getDefault().post(event);

        finishWithResult();
    }

    @Override
    public void onStoreSwitchFail(String mapInfo) {
        // The message is shown and the dialog cancelled, but the page stays open so the customer
        // can choose another point.
        showToast(mapInfo);

        if (storeSwitchDialog != null) {
            storeSwitchDialog.cancel();
        }
    }

    @Override
    public void onDeliveryAreaLoaded(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        // Clears every overlay before redrawing, so areas from an earlier center don't pile up.
        aMap.clear();

        // Order matters: drawPolygons replaces polygons and collectAllPoints rebuilds allLatLngs,
        // and only then do the fragment, adapter and map bounds get the new sets.
        List<List<LatLng>> deliveryPoints = buildDeliveryPolygons(deliveryAddressByLocationBean);
        drawPolygons(deliveryPoints);
        collectAllPoints(deliveryPoints);
        if (!isHomeAddressSwitch) {
            tabFragments.get(0).setPolygons(polygons);
            searchResultAdapter.setPolygons(polygons);
        }
        mapLocationView.setBoundsPoints(allLatLngs);
        // The hint is checked at the saved map center against the new polygons.
        showCenterHint(latitude, longitude);
        // A null response gives no polygons and an empty store list, but the POIs are still shown.
        showStoreList(deliveryAddressByLocationBean == null ? new ArrayList<QuicklyDeliveryShopBean>() : deliveryAddressByLocationBean.getStoreList());
    }

    @Override
    public void onDeliveryAreaLoadFail(String mapInfo) {
        // On failure the POIs are still shown, with no stores.
        LogConfig.log(mapInfo);
        showStoreList(new ArrayList<QuicklyDeliveryShopBean>());
    }

    private List<List<LatLng>> buildDeliveryPolygons(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        // Returns the city areas first, then each store's areas in store order. For example, 2
        // city areas and 3 stores with one area each give 5 paths.
        if (deliveryAddressByLocationBean == null)
            return new ArrayList<>();
        List<List<LatLng>> deliveryPoints = new ArrayList<>();
        int polygonCount = deliveryAddressByLocationBean.getCityDeliveryList().size();
        for (int i = 0; i < polygonCount; i++) {
            CityDeliveryBean cityDeliveryBean = deliveryAddressByLocationBean.getCityDeliveryList().get(i);
            List<LatLng> points = new ArrayList<>();
            for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
                points.add(new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())));
            }
            deliveryPoints.add(points);
        }
        // 添加所有返回门店的配送范围
        for (QuicklyDeliveryShopBean shop : deliveryAddressByLocationBean.getStoreList()) {
            for (CityDeliveryBean cityDelivery : shop.getCityDeliveryList()) {
                List<LatLng> points = new ArrayList<>();
                for (DeliveryAreaLocation location : cityDelivery.getDeliveryAreaLocationList()) {
                    points.add(new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())));
                }
                deliveryPoints.add(points);
            }
        }
        return deliveryPoints;
    }

    /**
     * Returns result code 111 and closes the page only when resultIntent has been set; otherwise
     * the call does nothing.
     */
    private void finishWithResult() {
        if (resultIntent != null) {
            setResult(111, resultIntent);
            finishPage();
        }
    }

    private void showStoreList(@Nullable List<QuicklyDeliveryShopBean> stores) {
        // Both lists go to the fragment of the selected tab. stores may be empty, while the POI
        // list is always the shared poiMapInfos.
        tabFragments.get(selectedTab).setPoiData(poiMapInfos, stores);
    }

    @Override
    public void onMapCenterChanged(double latitude, double longitude) {
        // The center is saved first because the result handler and later tab changes read these
        // fields.
        saveCenter(latitude, longitude);
        searchPoi(latitude, longitude);
    }

    private void saveCenter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private void searchPoi(double latitude, double longitude) {
        LatLonPoint searchCenter = new LatLonPoint(latitude, longitude);
        // A new query object replaces poiQuery on each call. onPoiSearched drops results whose
        // query is not this latest one, so an answer for an older center is ignored.
        poiQuery = new PoiSearch.Query(getSearchCategory(), "", "");
        poiQuery.setPageSize(PAGE_SIZE);
        poiQuery.setPageNum(INITIAL_PAGE);
        poiQuery.setExtensions("all");

        poiSearch = new PoiSearch(getApplicationContext(), poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // Limits the search to SEARCH_RADIUS around the center. The search runs asynchronously and
        // reports to onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, SEARCH_RADIUS, true));
        poiSearch.searchPOIAsyn();
    }

    private String getSearchCategory() {
        // Tab 0 searches with an empty category instead of its title; any other tab uses its title
        // as the category.
        return selectedTab == 0 ? "" : TAB_TITLES[selectedTab];
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // The list changes only for a success code with a non-null result and query that match the
        // latest query, plus a non-null POI list. Every other case is logged and leaves
        // poiMapInfos and the page as they were.
        if (resultCode == SEARCH_SUCCESS_CODE) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(poiQuery)) {
                    List<PoiItem> pois = result.getPois();
                    if (pois != null) {
                        // The list is cleared even when the search found nothing, so an empty
                        // result shows an empty list.
                        poiMapInfos.clear();
                        // With results, the hint is first placed by the position of the first POI;
                        // onDeliveryAreaLoaded later rechecks it at the saved center.
                        if (pois.size() > 0) {
                            // 更新border indicator
                            updateCenterHint(pois.get(0).getLatLonPoint().getLatitude(), pois.get(0).getLatLonPoint().getLongitude());

                            // Each POI becomes a MapInfoBean with its own coordinates, title,
                            // snippet and region codes, sharing mapInfo's area points.
                            for (int i = 0, size = pois.size(); i < size; i++) {
                                LatLonPoint latLonPoint = pois.get(i).getLatLonPoint();
                                MapInfoBean mapInfoBean = new MapInfoBean();
                                PoiItem mPoiItem = pois.get(i);
                                mapInfoBean.setLatitude(latLonPoint.getLatitude());
                                mapInfoBean.setLongitude(latLonPoint.getLongitude());
                                mapInfoBean.setLocationAddress(mPoiItem.getTitle());
                                mapInfoBean.setLatLngs(mapInfo.getLatLngs());
                                mapInfoBean.setProvince(mPoiItem.getProvinceName());
                                mapInfoBean.setProvinceCode(mPoiItem.getProvinceCode());
                                mapInfoBean.setCurrentCity(mPoiItem.getCityName());
                                mapInfoBean.setCityCode(mPoiItem.getCityCode());
                                mapInfoBean.setRegionCode(mPoiItem.getAdCode());
                                mapInfoBean.setSelectedRegionName(mPoiItem.getAdName());
                                mapInfoBean.setLocationDetailAddress(mPoiItem.getSnippet());
                                poiMapInfos.add(mapInfoBean);
                            }
                        }
                        if (isHomeAddressSwitch) {
                            showStoreList(new ArrayList<QuicklyDeliveryShopBean>());
                        } else {
                            // Outside a home switch the list waits for the delivery areas around
                            // the saved center, which the presenter takes longitude first. The
                            // answer arrives in onDeliveryAreaLoaded or onDeliveryAreaLoadFail.
                            getPresenter().loadDeliveryArea(longitude, latitude);
                        }
                        return;
                    } else {
                        LogConfig.log("POI搜索成功，但返回的POI为null");
                        return;
                    }
                } else {
                    LogConfig.log("POI搜索失败,不是同一条");
                    return;
                }
            }
            LogConfig.log("POI搜索失败,搜索结果为空");
        } else {
            LogConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", resultCode));
        }
    }

    private void updateCenterHint(double latitude, double longitude) {
        if (isHomeAddressSwitch) {
            hideCenterHint();// 首页地址切换不做范围验证
        } else {
            showCenterHint(latitude, longitude);
        }
    }

    private void showCenterHint(double latitude, double longitude) {
        mTvSearchCenterFlag.setVisibility(View.VISIBLE);
        // Uses the plain current-location text when the point lies in any drawn polygon, and the
        // underlined out-of-range HTML otherwise. The range tip names the area with
        // quickDeliveryAlias.
        mTvSearchCenterFlag.setText(DeliveryAreaUtils.isInPolygons(polygons, latitude, longitude) ? CURRENT_LOCATION_TEXT : Html.fromHtml(OUT_OF_RANGE_TEXT));

        mTvRangeTip.setVisibility(View.VISIBLE);
        mTvRangeTip.setText(String.format("虚线内为%s可配送范围", quickDeliveryAlias));
    }

    private void hideCenterHint() {
        mTvSearchCenterFlag.setVisibility(View.GONE);
        mTvRangeTip.setVisibility(View.GONE);
    }

    /**
     * Single-item lookups are not used here; the method exists only for the listener interface.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private boolean isInCityDeliveryArea(LatLng latLng) {
        // No city areas count as outside; otherwise the first area that holds the point returns
        // true.
        if (cityDeliveryList == null) {
            return false;
        }
        for (CityDeliveryBean cityDelivery : cityDeliveryList) {
            if (DeliveryAreaUtils.isInCityAreaPoints(mMvSearchDisplay, cityDelivery, latLng)) {
                return true;
            }
        }
        return false;
    }

    public MapView getMapView() {
        return mMvSearchDisplay;
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is cancelled and dropped, the map view gets its destroy call, and
        // the EventBus registration from initView is undone.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        mMvSearchDisplay.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // MapView needs each activity lifecycle call forwarded to it; onPause, onDestroy and
        // onSaveInstanceState do the same.
        mMvSearchDisplay.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMvSearchDisplay.onPause();
        // Location updates stop while paused. mapLocationView is null if the permission was denied
        // or mapInfo was missing.
        if (mapLocationView != null) {
            mapLocationView.deactivate();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMvSearchDisplay.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void citySelectEvent(CitySelectEvent event) {
        // A city picked before the permission is granted is dropped, since the search bar doesn't
        // exist yet.
        if (event != null && event.getCityEntity() != null) {
            CityListBean.ProvinceEntity.CityEntity cityEntity = event.getCityEntity();
            if (searchBarPresenter != null) {
                searchBarPresenter.setCity(cityEntity.getCityCode(), cityEntity.getCityName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
