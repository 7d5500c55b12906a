/*
 * Callbacks the presenter uses to report back to the edit screen: a completed save with its
 * response, and a message to show.
 */
package app.zalletix.hemao.view.customer.addressmanage.addressedit;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

interface AddressEditContract {
    interface AddressEditView extends MvpView {

        void onSaveSuccess(ApiResponse apiResponse);

        void showToast(String text);
    }
}
