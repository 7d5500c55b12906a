/*
 * Lists the customer's saved addresses and also offers the map picker; either way, the chosen
 * place's city code and coordinates go to switchTo. switchTo asks the server which stores deliver
 * there, and switchStore makes the first of them the customer's store. On success, a
 * FavorRefreshEvent carries the store and the place to EventBus subscribers before the page
 * closes.
 */
package app.zalletix.hemao.view.customer.addressmanage.homeaddressswitch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.hemao.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页切换收货地址：选一个收货地址或在地图上选一个地点，进入为该地点配送的门店
 */
public class HomeAddressSwitchActivity extends BaseActivity {
    /**
     * Request code for the map picker, checked again in onActivityResult.
     */
    private static final int REQUEST_MAP = 1;

    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_address_switch;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择收货地址");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_home_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_profile_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // Name and mobile are joined by two spaces, and each null is shown as empty.
                helper.setText(R.id.tv_address_name, StringUtil.nullToEmpty(item.getReceiverName()) + "  " + StringUtil.nullToEmpty(item.getReceiverMobile()));
                // City, region and street run together with no separator, so A, B and C give ABC;
                // each null is shown as empty.
                helper.setText(R.id.tv_address_detail, StringUtil.nullToEmpty(item.getCityName()) + StringUtil.nullToEmpty(item.getRegionName())
                        + StringUtil.nullToEmpty(item.getDetailAdress()));
                // setGone with false hides the edit, delete and default controls, because this
                // list is only for picking an address.
                helper.setGone(R.id.tv_address_edit, false).setGone(R.id.tv_address_delete, false).setGone(R.id.tv_address_default, false);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                AddressBean address = adapter.getItem(position);
                // A saved address is switched to using its own city code and coordinates, without
                // opening the map.
                switchTo(address.getCityCode(), address.getLongitude(), address.getLatitude());
            }
        });
        findViewById(R.id.tv_home_address_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        ApiClient.getInstance().getDeliveryAddressList(AppConfig.getCustomerId(), new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The list sits under the result's deliveryList key, and setNewData replaces
                // whatever was shown before.
                adapter.setNewData(JsonParser2.getInstance().fromJsonList(response.getResultString("deliveryList"), AddressBean.class));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void openMap() {
        MapInfoBean mapInfo = new MapInfoBean();
        // The map opens on the customer's current location, both as its base point and as the
        // point being edited.
        mapInfo.setLatitude(App.getInstance().customerLat);
        mapInfo.setLongitude(App.getInstance().customerLng);
        mapInfo.setEditingLatitude(App.getInstance().customerLat);
        mapInfo.setEditingLongitude(App.getInstance().customerLng);
        Intent intent = new Intent(this, MapViewSearchDisplayActivity.class);
        // The value 1 makes BottomTabItemFragment skip the delivery range check for the places it
        // lists.
        intent.putExtra("isFromHomeAddressSwitch", 1);
        intent.putExtra("fromDetail", true);
        intent.putExtra("mapInfo", mapInfo);
        startActivityForResult(intent, REQUEST_MAP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the map request that carries a place under mapList triggers a switch,
        // so a cancelled picker does nothing.
        if (requestCode == REQUEST_MAP && data != null && data.getSerializableExtra("mapList") != null) {
            MapInfoBean place = (MapInfoBean) data.getSerializableExtra("mapList");
            switchTo(place.getCityCode(), place.getLongitude(), place.getLatitude());
        }
    }

    /**
     * The first store that delivers to the place becomes the customer's store; the home page
     * reloads for it.
     */
    private void switchTo(final String cityCode, final double longitude, final double latitude) {
        ApiClient.getInstance().getDeliveryAddressByLocation(longitude, latitude, 1, new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The reply is parsed as DeliveryAddressByLocationBean, and only its store list is
                // used.
                List<QuicklyDeliveryShopBean> stores = JsonParser2.getInstance().fromJson(response.getResult(), DeliveryAddressByLocationBean.class).getStoreList();
                // With no store for the place, the customer stays on the current store and this
                // page stays open.
                if (CollectionUtils.isEmpty(stores)) {
                    showToast("该地址暂无门店配送");
                    return;
                }
                // Only the first store is used, in the order the server returned them.
                switchStore(stores.get(0), cityCode, longitude, latitude);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void switchStore(final QuicklyDeliveryShopBean store, final String cityCode, final double longitude, final double latitude) {
        ApiClient.getInstance().switchStore(AppConfig.getCustomerId(), store.getStoreId(), new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Local state changes only after the server has accepted the switch.
                AppConfig.currentUser.setStoreId(store.getStoreId());
                FavorRefreshEvent event = new FavorRefreshEvent();
                event.setStoreId(store.getStoreId());
                event.setStoreName(store.getStoreName());
                event.setCityPhoneCode(cityCode);
                // Coordinates travel as strings, so 120.15 becomes "120.15"; the city code goes
                // into the event's city phone code field.
                event.setLongitude(String.valueOf(longitude));
                event.setLatitude(String.valueOf(latitude));
                EventBus.getDefault().post(event);
                finishPage();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
