/*
 * Loads the customer's delivery addresses each time the screen resumes and marks each one as in or
 * out of the area passed in the intent's region extra. In-area addresses are listed first. Tapping
 * an in-area address saves it on the server, and only after that succeeds is it returned as the
 * result. Tapping an out-of-area address shows a toast instead. The add button and each row's
 * child view open AddressEditActivity, which receives fromCar and region.
 */
package app.zalletix.hemao.view.customer.addressmanage.speeddelivery;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;
import app.zalletix.hemao.utils.DeliveryAreaUtils;
import app.zalletix.hemao.view.customer.addressmanage.SpeedDeliveryAddressAdapter;
import app.zalletix.hemao.view.customer.addressmanage.addressedit.AddressEditActivity;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速送/购物车的收货地址：在配送范围内的地址在前可选，范围外的置灰列在后面；选中的地址存为当前地址后返回
 */
public class SpeedDeliveryAddressManageActivity extends BaseActivity {

    /**
     * Only passed on to the editor; this screen reads it nowhere else.
     */
    private boolean fromCar;
    /**
     * A DeliveryTypeBean or a SpeedinessBean selects the area check. Any other value, null
     * included, counts every address as in range.
     */
    private Serializable region;
    private SpeedDeliveryAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_delivery_address_manage;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择收货地址");
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        region = getIntent().getSerializableExtra("region");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_speed_delivery_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpeedDeliveryAddressAdapter(R.layout.item_speed_delivery_address) {
            @Override
            public boolean isOutOfRangeAllowed() {
                // Out-of-range addresses are not selectable: they are listed greyed under their own tip.
                return false;
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                AddressBean address = adapter.getItem(position);
                // Reads the flag that sortByRange wrote. Any value other than "1" is treated as
                // out of range.
                if ("1".equals(address.getInRange())) {
                    selectAddress(address);
                } else {
                    showToast("该地址超出配送范围");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Fires for whichever child views the adapter registers for clicks, and the row's
                // address is opened for editing rather than selected.
                openEdit(adapter.getItem(position));
            }
        });
        findViewById(R.id.tv_speed_delivery_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEdit(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows addresses that were added or edited in AddressEditActivity once the
        // user returns.
        loadAddresses();
    }

    private void loadAddresses() {
        ApiClient.getInstance().getDeliveryAddressList(AppConfig.getCustomerId(), new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The list sits under the result's deliveryList key. If the parser gives null,
                // sortByRange turns it into an empty list.
                List<AddressBean> list = JsonParser2.getInstance().fromJsonList(response.getResultString("deliveryList"), AddressBean.class);
                // setNewData replaces the whole list, so each resume shows the server's current
                // addresses.
                adapter.setNewData(sortByRange(list));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * The addresses in the region first, then the rest, each flagged by inRange.
     */
    private List<AddressBean> sortByRange(List<AddressBean> list) {
        // A stable split that keeps the order within each group: A(out), B(in), C(out), D(in)
        // becomes B, D, A, C. The flag is written onto each bean, so the adapter and the click
        // listener read the same result.
        List<AddressBean> inRange = new ArrayList<>();
        List<AddressBean> outOfRange = new ArrayList<>();
        if (list != null) {
            for (AddressBean address : list) {
                // LatLng takes latitude first, then longitude.
                boolean in = isInRegion(new LatLng(address.getLatitude(), address.getLongitude()));
                address.setInRange(in ? "1" : "0");
                (in ? inRange : outOfRange).add(address);
            }
        }
        inRange.addAll(outOfRange);
        return inRange;
    }

    private boolean isInRegion(LatLng latLng) {
        if (region instanceof DeliveryTypeBean) {
            return DeliveryAreaUtils.isInDeliveryType(latLng, (DeliveryTypeBean) region);
        }
        if (region instanceof SpeedinessBean) {
            return DeliveryAreaUtils.isInSpeedinessArea(latLng, (SpeedinessBean) region);
        }
        // An unknown region type sets no area limit.
        return true;
    }

    private void selectAddress(final AddressBean address) {
        // The address is saved with its own type and the two fixed values before it is returned.
        // The result is set and the screen finished only in handleSuccess, so nothing is returned
        // unless the server accepts the save.
        ApiClient.getInstance().saveDeliveryAddress(AppConfig.getCustomerId(), address, address.getAddressType(), 1, 1, new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                setResult(RESULT_OK, new Intent().putExtra("address", address));
                finishPage();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void openEdit(AddressBean address) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        // A null address opens the editor in new-address mode, with no address extra.
        intent.putExtra(AddressEditActivity.EXTRA_IS_NEW_ADD_MODE, address == null);
        if (address != null) {
            intent.putExtra("key_addressInfo", address);
        }
        intent.putExtra("fromCar", fromCar);
        intent.putExtra("fromManage", true);
        intent.putExtra("region", region);
        startActivity(intent);
    }
}
