/*
 * Lists a customer's delivery addresses inside a dialog and handles choosing, editing and adding
 * them. setAddressData supplies the list, context, address type and host dialog, and the click
 * handlers read all four later. Picking an in-range, complete address sends it to the server as
 * the default. It then posts a DeliveryChangedEvent and closes the dialog. Edit and add open a
 * BarginNewAddressDialog, which calls onSave back to close the host dialog.
 */
package app.zalletix.hemao.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.DeliveryChangedEvent;
import app.zalletix.hemao.model.javabean.customer.AddressBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as the save listener for every address dialog it opens.
 */
public class ExpressDeliveryView extends FrameLayout implements BarginNewAddressDialog.OnSaveListener {
    @Bind(R.id.rcy_address)
    RecyclerView rcyAddress;

    /**
     * Set by setAddressData and read at click time for toasts, dialogs and the API request. It
     * must be an Activity, because it is cast for the dialogs.
     */
    private Context context;
    private AddressAdapter adapter;
    private View emptyView;
    /**
     * Passed into every address form. Value 1 requires identity details before an address can be
     * chosen.
     */
    private int addressType;
    /**
     * Host dialog closed after a selection or a save. It may be null, in which case nothing is
     * dismissed.
     */
    private BaseDialog popupWindow;

    /**
     * The other two constructors chain to this one, so inflation, binding and adapter setup happen
     * once for every constructor.
     */
    public ExpressDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_bargin_dialog_express_view, this);
        ButterKnife.bind(this, view);
        initAdapter();
    }

    public ExpressDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressDeliveryView(Context context) {
        this(context, null);
    }

    /**
     * 设置地址数据
     */
    public void setAddressData(Context context, int addressType, List<AddressBean> newAddress, BaseDialog popupWindow) {
        // Stores the fields the click handlers depend on, so this must be called before the user
        // can tap anything.
        this.context = context;
        this.addressType = addressType;
        this.popupWindow = popupWindow;
        adapter.setNewData(newAddress);

        // An empty or missing list gets an empty view inviting the user to add an address.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.isUseEmpty(true);
            // Inflated with no parent, since the adapter places it itself.
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_base_empty_view,null);
            ((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_address);
            ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("您还没有收获地址");
            ((TextView)emptyView.findViewById(R.id.tv_empty_more)).setText("快来添加一个吧");
            emptyView.findViewById(R.id.tv_empty_more).setVisibility(VISIBLE);
            adapter.setEmptyView(emptyView);
        }
    }

    public AddressAdapter getmAdapter() {
        return adapter;
    }

    private void initAdapter() {
        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressAdapter(context);
        rcyAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An inRange value of 0 rejects the address with a toast. Nothing is saved or
                // posted.
                if (NumberUtils.toInt(ExpressDeliveryView.this.adapter.getData().get(position).getInRange()) == 0) {
                    ToastUtil.show(context, "地址不在配送范围内");
                    return;
                }
                // For type 1, all four identity fields must be filled. Otherwise the edit form
                // opens on this address in mode 1, and selection stops.
                if (addressType == 1) {//跨境商品要填写身份证信息
                    if (!isAddressComplete(ExpressDeliveryView.this.adapter.getData().get(position))) {
                        ToastUtil.show(context, "跨境商品需完善身份证信息~");
                        BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, ExpressDeliveryView.this);
                        barginNewAddressDialog.fillForm(addressType, ExpressDeliveryView.this.adapter.getData().get(position), 1);
                        barginNewAddressDialog.show();
                        return;
                    }
                }
                // The default-address request goes out, and the event is posted without waiting
                // for the response.
                setDefaultAddress(ExpressDeliveryView.this.adapter.getData().get(position));
                // Tells listeners which address was chosen, with delivery type "1".
                EventBus.getDefault().post(new DeliveryChangedEvent().setDeliveryId(ExpressDeliveryView.this.adapter.getData().get(position).getDeliveryId()).setDeliveryType("1"));

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is handled. It opens the form on that row's address in mode
                // 1.
                if (view.getId() == R.id.iv_address_edit) {
                    BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, ExpressDeliveryView.this);
                    barginNewAddressDialog.fillForm(addressType, ExpressDeliveryView.this.adapter.getData().get(position), 1);
                    barginNewAddressDialog.show();
                }
            }
        });
    }

    @OnClick(R.id.btn_address_add)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_add:
                BarginNewAddressDialog barginNewAddressDialog = new BarginNewAddressDialog((Activity) context, this);
                // A null address with mode 0 opens an empty form for a new address.
                barginNewAddressDialog.fillForm(addressType, null, 0);
                barginNewAddressDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Only closes the host dialog. The list here is not reloaded.
     */
    @Override
    public void onSave() {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 是否完善收获地址
     */
    private boolean isAddressComplete(AddressBean addressBean) {
        // True only when the real name, card number and both card pictures are all non-empty.
        return !StringUtil.isEmpty(addressBean.getRealName()) && !StringUtil.isEmpty(addressBean.getCardNo()) && !StringUtil.isEmpty(addressBean.getCardPositivePic()) && !StringUtil.isEmpty(addressBean.getCardNativePic());
    }

    /**
     * 设置默认收获地址
     */
    private void setDefaultAddress (AddressBean address) {
        // Sends the current customer id as a string, the delivery id and 1. Both callbacks are
        // empty, so neither success nor failure changes this view. AppConfig.currentUser must be
        // set.
        ApiClient.getInstance().submitDefaultAddress(AppConfig.currentUser.getCustomerId() + "", address.getDeliveryId(), 1, new BaseApiRequest(context) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse apiResponse) throws Exception {
            }

        });
    }
}
