/*
 * Lets the user pick a delivery region for the next-day service, either by confirming a current
 * address or by choosing a region from an expandable list of cities. initViews sets up the
 * toolbar, reads the address type and service bean from the intent, builds the list, then either
 * shows a default address or locates the device, and finally requests the city list. A location
 * fix leads to a nearby POI search whose first result goes to the presenter, which is followed by
 * showLocation or showUnsupported. Tapping a located address or a list region sends a support
 * check tagged 3 or 4, and selectRegion turns that tag into the region code returned with
 * RESULT_SELECTED before finishing.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.IntRange;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceBean;
import app.zalletix.hemao.model.javabean.productList.TempAddress;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.Kv;
import app.zalletix.hemao.view.shopcart.event.ShopCartParams;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.log.LogConfig;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @desc 次日达服务区域选择界面
 */
public class NextDaySerAddressSelectActivity extends BaseActivity2 implements
    AddressSelectContract.NextDaySerAddressView,
    PoiSearch.OnPoiSearchListener {

    public static final int TYPE_SELECT_CITY = 1;
    public static final int TYPE_SELECT_REGION = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface SelectTypeDef {}

    /**
     * Source tags for selectRegion: 3 means the located address and 4 means a region tapped in the
     * list; the click handlers pass these values as literals, and selectRegion rejects any other
     * tag.
     */
    public static final int TYPE_LOCATE = 3;
    public static final int TYPE_CITY_LIST = 4;

    /**
     * 校验来源
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ComeTypeDef {}

    /**
     * 区域编码参数key
     */
    public static final String REGION_CODE_KEY = "regionCode";

    /**
     * Int extra for the address type; when it is absent the value is -1, which starts location
     * instead of showing a default address.
     */
    public static final String ADDRESS_TYPE_KEY = "addreessType";

    /**
     * Extra holding the NextDayServiceBean; showCurAddress reads it for types 0 and 1, and
     * showUnsupported reads its alias.
     */
    public static final String ADDRESS_DATA_KEY = "addressData";

    private static final String TAG = "NextDaySerAddressSelectActivity";

    private static final String PAGE_TITLE = "选择配送区域";

    /**
     * 选择结果
     */
    private static final int RESULT_SELECTED = 100;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    @Bind(R.id.cur_address_next_day_ser_address_select_rl)
    RelativeLayout mRlCurAddress;

    /**
     * 当前定位地址显示控件
     */
    @Bind(R.id.cur_address_next_day_ser_address_select_tv)
    TextView mTvCurAddress;

    @Bind(R.id.no_supported_next_day_ser_address_select_tv)
    TextView mTvAddUnsupported;

    @Bind(R.id.address_display_next_day_ser_address_select_elv)
    ExpandableListView mElvAddressDisplay;

    /**
     * POI search status that counts as success in onPoiSearched; any other status is logged and
     * the result dropped.
     */
    private static final int POI_SEARCH_OK = 1000;

    /**
     * Provinces whose own name is shown in place of the city name, both in the current-address
     * text and in the adapter's group headers.
     */
    protected static final List<String> SUPPORTED_CITIES = Arrays.asList(
            "北京市",
            "上海市",
            "天津市",
            "重庆市");

    /**
     * The most recent POI query; onPoiSearched drops any result whose query does not equal it, so
     * only the latest search is acted on.
     */
    private PoiSearch.Query query;

    private NextDayAddressAdapter adapter;

    /**
     * Cleared by showUnsupported so that taps on the current-address row are ignored; no shown
     * code sets it back to true.
     */
    private boolean enabled = true;

    /**
     * From the intent: 0 shows the service-area address, 1 shows the receiving address, -1 locates
     * the device, and any other value shows nothing.
     */
    private int addressType;
    private NextDayServiceBean serviceBean;

    private List<TempAddress> tempAddresses;

    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> regionsByCity;

    /**
     * Filled by showLocation; while it is null and addressType is -1, tapping the current-address
     * row does nothing.
     */
    private TempAddress selectedAddress;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The getPresenter() casts to NextDayServicePresenter throughout this class depend on this
        // returning that type.
        return newPresenter();
    }

    @NonNull
    public NextDayServicePresenter newPresenter() {
        return new NextDayServicePresenter(this);
    }

    /**
     * Order matters: readIntent must run before loadDefaultAddress, which branches on addressType,
     * and setupAddressViews must run before loadData, because showCities fills the lists and
     * adapter created in setupListView.
     */
    @Override
    protected void initViews() {
        setupToolbar();

        readIntent();

        setupAddressViews();

        loadDefaultAddress();

        loadData();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            addressType = intent.getIntExtra(ADDRESS_TYPE_KEY, -1);
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                serviceBean = (NextDayServiceBean) bundle.get(ADDRESS_DATA_KEY);
        }
    }

    private void setupAddressViews() {
        initToolbarTitle();

        bindCurAddressClick();

        setupListView();
    }

    private void initToolbarTitle() {

        mTvPageTitle.setText(PAGE_TITLE);
        // Back navigation also reports RESULT_SELECTED, but without a region code.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NextDaySerAddressSelectActivity.this.setResult(RESULT_SELECTED);
                finishActivity();
            }
        });

    }

    private void bindCurAddressClick() {
        mRlCurAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stays inert after the located place was reported as unsupported.
                if (!enabled) return;
                // With a default address (any type other than -1) a tap just confirms it: it posts
                // address event 2 and finishes without a server check. Otherwise the located
                // address is checked with tag 3, list positions of -1 because it has no row, and
                // coordinates passed as 0.0.
                if (addressType != -1) {
                    setResult(RESULT_SELECTED);
                    sendAddressEvent(2);
                    finishActivity();
                } else if (selectedAddress != null) {
                    ((NextDayServicePresenter) getPresenter()).checkPoiSupport(3, -1,
                            -1,
                            String.valueOf(AppConfig.getCustomerId()),
                            selectedAddress.getProvinceName(),
                            selectedAddress.getCityName(),
                            selectedAddress.getRegionName(),
                            selectedAddress.getProvinceCode(),
                            selectedAddress.getCityCode(),
                            selectedAddress.getRegionCode(),
                            "", "0",
                            "0", "", "",
                            "", "", "", "", "",
                            0.0,
                            0.0,
                            "2", 0, 0);
                }
            }
        });
    }

    /**
     * 发送地址切换信号
     *
     * @param nexDayAddressType 地址类型
     */
    public void sendAddressEvent(int nexDayAddressType) {
        // Posts a ShopCartParams with eventType 10 and the given nexDayAddressType; this class
        // sends 2 when confirming a default address and 1 when a list region is chosen.
        EventBus.getDefault().post(new ShopCartParams(Kv.create("eventType", 10)
                .set("nexDayAddressType", nexDayAddressType)));
    }

    private void setupListView() {
        // Created once and shared with the adapter; showCities appends into these same instances,
        // so replacing them would leave the adapter showing the old ones.
        tempAddresses = new ArrayList<>();
        regionsByCity = new ArrayMap<>();
        adapter = new NextDayAddressAdapter(tempAddresses, regionsByCity);
        mElvAddressDisplay.setAdapter(adapter);
        mElvAddressDisplay.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
                                        long id) {
                // Returning false leaves expanding and collapsing the group to the list itself.
                return false;
            }
        });

        // The region is looked up the same way the adapter does and checked with tag 4; the group
        // and child positions are passed along so that selectRegion can find the same region
        // again.
        mElvAddressDisplay.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                        int childPosition, long id) {
                ((NextDayServicePresenter) getPresenter()).checkPoiSupport(4, groupPosition,
                        childPosition,
                        String.valueOf(AppConfig.getCustomerId()),
                        tempAddresses.get(groupPosition).getProvinceName(),
                        tempAddresses.get(groupPosition).getCityName(),
                        regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition)
                                .getRegionName(),
                        tempAddresses.get(groupPosition).getProvinceCode(),
                        tempAddresses.get(groupPosition).getCityCode(),
                        regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition)
                                .getRegionCode(),
                        "", "0",
                        "0", "", "",
                        "", "", "", "", "",
                        0.0,
                        0.0,
                        "2", 0, 0);
                return false;
            }
        });
    }

    private void loadDefaultAddress() {
        // Example: an intent without the address-type extra yields -1, which goes to
        // locateCurrent.
        switch (addressType) {
            case 0: //默认服务区域地址
                showCurAddress(0);
                break;
            case 1: //默认收货地址
                showCurAddress(1);
                break;
            case -1:
                //定位当前地址
                locateCurrent();
                break;
            default:
                break;

        }
    }

    /**
     * 显示当前地址
     *
     * @param type 0-地址，1-收货地址
     */
    private void showCurAddress(int type) {
        StringBuilder addressShow = new StringBuilder();
        if (type == 0) {
            // For a province in SUPPORTED_CITIES the bean's own city name is overwritten with the
            // province name, so the text reads province then region; null2Length0 turns a missing
            // name into an empty string on either side of the space.
            if (SUPPORTED_CITIES.contains(serviceBean.getNextDayProvinceName())) {
                serviceBean.setNextDayCityName(serviceBean.getNextDayProvinceName());
            }
            addressShow.append(StringUtils.null2Length0(serviceBean.getNextDayCityName()));
            addressShow.append(" ");
            addressShow.append(StringUtils.null2Length0(serviceBean.getNextDayRegionName()));
        } else if (type == 1) {
            if (SUPPORTED_CITIES.contains(serviceBean.getNextDayCustomerProvinceName())) {
                serviceBean.setNextDayCustomerCityName(serviceBean.getNextDayCustomerProvinceName());
            }
            addressShow.append(StringUtils.null2Length0(serviceBean.getNextDayCustomerCityName()));
            addressShow.append(" ");
            addressShow.append(StringUtils.null2Length0(serviceBean.getNextDayCustomerRegionName()));
        }
        mTvCurAddress.setText(addressShow.toString());
        // A default address is always shown as supported.
        mTvAddUnsupported.setVisibility(View.GONE);
    }


    /**
     * 定位当前地址
     */
    private void locateCurrent() {
        // Location is started first, then the permission check runs; on a fix the coordinates are
        // wrapped latitude-first into a LatLonPoint for the POI search.
        MapHelper.startLocation();
        MapHelper.checkPermissionsAndLocate(this, new LocationListener() {

            @Override
            public void onLocated(LocationInfo location) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                searchPoi(new LatLonPoint(latitude, longitude));
            }
        });
    }

    /**
     * POI检索
     */
    private void searchPoi(LatLonPoint point) {
        // The query has an empty keyword, type and city, with one result per page and the first
        // page, so the search returns at most one POI.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        query.setExtensions("all");
        // The query is stored even when no point is given, but a search only runs with a point.
        if (point != null) {
            PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // A 5000-metre radius around the fix, with distance sorting turned on, so the single
            // result is the nearest POI.
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int status) {
        // Checks run in order: status, a missing result or query, a stale query, then an empty
        // list; each failure is logged and returns without changing the display.
        if (status != POI_SEARCH_OK) {
            LogConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", status));
            return;
        }

        if (result == null || result.getQuery() == null) {
            LogConfig.log("POI搜索失败,搜索结果为空");
            return;
        }

        if (!result.getQuery().equals(query)) {
            LogConfig.log("POI搜索失败,不是同一条");
            return;
        }

        ArrayList<PoiItem> poiItems = result.getPois();
        if (CollectionUtils.isEmpty(poiItems)) {
            LogConfig.log("POI搜索成功，但返回的POI为空");
            return;
        }

        LogConfig.log(String.format(Locale.getDefault(), "POI搜索成功(按设置应该为1)，当前返回的POI数据个数为：%d", poiItems.size()));
        ((NextDayServicePresenter) getPresenter()).checkPoi(poiItems.get(0));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_next_day_ser_address_select;
    }

    /**
     * The loading indicator is hidden again in showCities or onLoadFailed.
     */
    private void loadData() {
        showLoading();
        ((NextDayServicePresenter) getPresenter()).loadCityList();
    }

    @Override
    public void setupToolbar() {
        getActionBarHelper().initToolbar(mToolbar, true);
    }

    @Override
    public void showCities(List<NextDayServiceAddressBean.CityAddress> cities) {
        hideLoading();
        // Each city becomes a TempAddress with names and codes but no region, and its region list
        // is stored under its city name; entries are appended to what the lists already hold.
        for (NextDayServiceAddressBean.CityAddress cityAddress : cities) {
            TempAddress tempAddress = new TempAddress();
            tempAddress.setProvinceName(cityAddress.getProvinceName());
            tempAddress.setCityName(cityAddress.getCityName());
            tempAddress.setProvinceCode(cityAddress.getProvinceCode());
            tempAddress.setCityCode(cityAddress.getCityCode());
            tempAddresses.add(tempAddress);
            regionsByCity.put(cityAddress.getCityName(), cityAddress.getRegionList());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
    }

    @Override
    public void showLocation(PoiItem poiItem) {
        // Shows the POI's city and district name separated by a space and hides the unsupported
        // notice.
        mTvCurAddress.setText(String.format("%s %s", poiItem.getCityName(), poiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.GONE);

        // Captures the located place for the row tap's support check and for selectRegion with tag
        // 3; the district code is stored as the region code and the coordinates as strings.
        selectedAddress = new TempAddress();
        selectedAddress.setProvinceName(poiItem.getProvinceName());
        selectedAddress.setRegionCode(poiItem.getAdCode());
        selectedAddress.setRegionName(poiItem.getAdName());
        selectedAddress.setCityCode(poiItem.getCityCode());
        selectedAddress.setCityName(poiItem.getCityName());
        selectedAddress.setProvinceCode(poiItem.getProvinceCode());
        selectedAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
        selectedAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
        selectedAddress.setLocationAddress(poiItem.getTitle());
    }

    @Override
    public void showUnsupported(PoiItem poiItem) {
        // Disables the current-address row, shows the place, and adds the service alias in
        // brackets only when the bean's alias is non-empty.
        enabled = false;
        mTvCurAddress.setText(String.format("%s %s", poiItem.getCityName(), poiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(serviceBean.getNextDayServiceAlias())) {
            mTvAddUnsupported.setText(String.format("(暂不支持%s)", serviceBean.getNextDayServiceAlias()));
        }
    }

    @Override
    public void selectRegion(@ComeTypeDef int comeType, @IntRange(from = 0L) int groupPosition,
                             @IntRange(from = 0L) int childPosition) {
        Intent intent = new Intent();

        // Example: tag 4 with group 0 and child 2 returns the code of the third region of the
        // first city and posts address event 1, while tag 3 returns the located region code
        // without posting an event.
        if (comeType == TYPE_LOCATE) {
            intent.putExtra(REGION_CODE_KEY, selectedAddress.getRegionCode());
        } else if (comeType == TYPE_CITY_LIST) {
            intent.putExtra(REGION_CODE_KEY, regionsByCity.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition).getRegionCode());
            sendAddressEvent(1);
        } else {
            throw new IllegalArgumentException(
                    String.format(Locale.getDefault(), "不支持的校验来源类型：pComeType=%d", comeType));
        }

        // The caller receives the region code under REGION_CODE_KEY together with RESULT_SELECTED.
        setResult(RESULT_SELECTED, intent);
        finishActivity();
    }


}
