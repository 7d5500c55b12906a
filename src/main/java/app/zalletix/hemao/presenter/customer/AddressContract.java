/*
 * Ties the address form's presenter to its view: AddressPresenter runs loadAreaData,
 * uploadIdCardPhoto and saveAddress and answers through AddressView's callbacks. The view also
 * supplies getAreaView, and the presenter takes its Context from that view.
 */
package app.zalletix.hemao.presenter.customer;

import android.graphics.Bitmap;
import android.view.View;

import com.sylarix.module.network.ApiResponse;

import org.json.JSONObject;

/**
 * Editing a delivery address: its area (province, city, region), the receiver's ID card photos
 * for cross-border goods, and saving it.
 */
public interface AddressContract {

    interface Presenter {
        void loadAreaData();

        /**
         * side: 1 the ID card's front, 0 its back.
         */
        void uploadIdCardPhoto(Bitmap photo, int side);

        /**
         * Every field is a String except the coordinates; the presenter turns customerId into an
         * int and the coordinates into text before saving.
         */
        void saveAddress(String customerId, String provinceName, String cityName, String regionName, String provinceCode,
                         String cityCode, String regionCode, String detailAddress, String isDefault, String deliveryId,
                         String receiverName, String receiverMobile, String realName, String cardNo, String cardPositivePic,
                         String cardNativePic, String locationAddress, double longitude, double latitude, String addressType);
    }

    interface AddressView {
        void showData(Presenter presenter);

        void onStateChanged(int state);

        void onRequestFailed(int code, String message);

        void showToast(String msg);

        void showLoading();

        void showError(String error);

        void hideLoading();

        void onSaveSuccess(ApiResponse apiResponse);

        void onError(String error);

        /**
         * Receives the upload reply's data together with the bitmap that was sent.
         */
        void onUploadSuccess(JSONObject obj, Bitmap bitmap);

        void onUploadFailed();

        /**
         * The provinces with their cities and regions, as the JSON of the reply's list.
         */
        void onAreaDataReceived(String json);

        void onAreaDataFailed();

        /**
         * Must return a non-null view by the time AddressPresenter is built, because its
         * constructor reads getContext() from it.
         */
        View getAreaView();
    }
}
