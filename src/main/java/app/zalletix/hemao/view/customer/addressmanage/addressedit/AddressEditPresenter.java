/*
 * One request saves the address for the current customer. The attached view gets the whole
 * response on success, or a toast of the server's message on failure; nothing happens once the
 * view is detached.
 */
package app.zalletix.hemao.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AddressBean;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Saves an address: a new one has no delivery id yet, the server gives it one.
 */
public class AddressEditPresenter extends BaseMvpPresenter<AddressEditContract.AddressEditView> {

    public AddressEditPresenter(Context context) {
        super(context);
    }

    /**
     * addressType and checkRange as the server takes them; isSelected: the address is the one
     * chosen for the order being made.
     */
    public void saveAddress(AddressBean address, String addressType, int checkRange, int isSelected) {
        ApiClient.getInstance().saveDeliveryAddress(AppConfig.getCustomerId(), address, addressType, checkRange, isSelected,
                new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The response is passed on unparsed, so the view reads whatever it needs
                        // out of it.
                        if (isViewAttached()) getView().onSaveSuccess(response);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling is not invoked here, unlike in
                        // ModifyPwdPresenter; the view shows the server's message itself.
                        if (isViewAttached()) getView().showToast(response.getMessage());
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }
}
