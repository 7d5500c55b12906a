/*
 * Shows the addresses in a quick adapter whose three row buttons are routed through one
 * child-click listener. Every change is sent to the server and then followed by a full reload
 * through loadAddresses, which replaces the adapter's data instead of patching single rows. Adding
 * and editing both open the same editor and differ only in the extras they pass. The adapter field
 * is created in init and shared by all the request callbacks.
 */
package app.zalletix.hemao.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import app.zalletix.hemao.view.customer.addressmanage.addressedit.AddressEditActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * The customer's delivery addresses from the member center: the list (the default one marked),
 * add and edit through AddressEditActivity, delete, and set the default. The list reloads when an
 * address is saved ("ACTION_REFRESH_DELIVERYLIST").
 */
public class ProfileAddressManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in init. Every load replaces its whole data set, and the click handlers read rows
     * from it by position.
     */
    private AddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_address_manager;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("管理收货地址");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
        // One child listener serves all three row buttons, and AddressAdapter.convert registers
        // only these three ids for child clicks.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The row is looked up by its position at click time, so it is the item currently
                // shown there.
                AddressBean address = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_address_edit:
                        openEdit(address);
                        break;
                    case R.id.tv_address_delete:
                        deleteAddress(address);
                        break;
                    case R.id.tv_address_default:
                        // Tapping the label on a row that is already the default still sends the
                        // request and reloads the list.
                        setDefault(address);
                        break;
                    default:
                        break;
                }
            }
        });
        // The add button is the only view given this activity as its click listener, so onClick
        // doesn't check the id.
        findViewById(R.id.tv_address_add).setOnClickListener(this);
        registerBroadcast(new IntentFilter("ACTION_REFRESH_DELIVERYLIST"));
        loadAddresses();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Any broadcast that matches the registered filter reloads the list; the intent's contents
        // are not read.
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        // null opens the editor in new-address mode: EXTRA_IS_NEW_ADD_MODE is true and no address
        // extras are added.
        openEdit(null);
    }

    private void openEdit(AddressBean address) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra(AddressEditActivity.EXTRA_IS_NEW_ADD_MODE, address == null);
        if (address != null) {
            intent.putExtra("key_addressInfo", address);
            // The default flag is passed as its own extra, in addition to being inside the bean.
            intent.putExtra("addressDefault", address.getIsDefault());
        }
        startActivity(intent);
    }

    private void loadAddresses() {
        ApiClient.getInstance().getDeliveryAddressList(AppConfig.getCustomerId(), new BaseApiRequest(this, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The list is read from the result's "deliveryList" field, and whatever the parser
                // returns is handed to setNewData as it is.
                List<AddressBean> list = JsonParser2.getInstance().fromJsonList(response.getResultString("deliveryList"), AddressBean.class);
                adapter.setNewData(list);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void deleteAddress(AddressBean address) {
        // Deletion is keyed by delivery id. On success the list is reloaded from the server
        // instead of removing the row locally, so positions stay in step with the server's data.
        ApiClient.getInstance().deleteDeliveryAddress(AppConfig.getCustomerId(), address.getDeliveryId(), new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                showToast("删除成功");
                loadAddresses();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void setDefault(AddressBean address) {
        // Unlike the other calls, the customer id is sent here as a string, and the last argument
        // is fixed at 1.
        ApiClient.getInstance().setDefaultDelivery(String.valueOf(AppConfig.getCustomerId()), address.getDeliveryId(), 1, new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Reloading redraws every row's label, so the previous default loses its mark.
                loadAddresses();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; clicks are reported through the listener
     * set in init.
     */
    private static class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        AddressAdapter() {
            super(R.layout.item_profile_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            // Each part goes through nullToEmpty before joining, because concatenating a null
            // String directly would print "null". Name and phone are separated by two spaces.
            helper.setText(R.id.tv_address_name, StringUtil.nullToEmpty(item.getReceiverName()) + "  " + StringUtil.nullToEmpty(item.getReceiverMobile()));
            // Province, city, region and detail are joined with no separator between them.
            helper.setText(R.id.tv_address_detail, StringUtil.nullToEmpty(item.getProvinceName()) + StringUtil.nullToEmpty(item.getCityName())
                    + StringUtil.nullToEmpty(item.getRegionName()) + StringUtil.nullToEmpty(item.getDetailAdress()));
            // Only the exact string "1" counts as the default. Any other value, null included,
            // shows the "设为默认" label.
            helper.setText(R.id.tv_address_default, "1".equals(item.getIsDefault()) ? "默认地址" : "设为默认");
            // Registering these three ids is what makes their taps reach the child-click listener
            // set in init.
            helper.addOnClickListener(R.id.tv_address_edit, R.id.tv_address_delete, R.id.tv_address_default);
        }
    }
}
