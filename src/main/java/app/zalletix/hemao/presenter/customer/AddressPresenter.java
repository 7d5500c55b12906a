/*
 * Runs the address form's three requests through AddressModel and reports each outcome on the
 * AddressView. The area reply goes to the view as JSON text, a photo travels to the server by file
 * path, and saveAddress copies its arguments into an AddressBean before sending. The Context used
 * for every request and for the cache directory is fixed at construction.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.hemao.model.javabean.customer.AddressBean;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;


import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the address form's calls for its view: the areas to pick from, the ID card photos (saved
 * to a file, then uploaded) and the address itself.
 */
public class AddressPresenter implements AddressContract.Presenter {

    private final AddressContract.AddressView view;
    private final AddressModel model;
    private final Context context;

    public AddressPresenter(AddressContract.AddressView view, AddressModel model) {
        this.view = view;
        this.model = model;
        // The view must already return its area view here, or construction fails.
        this.context = view.getAreaView().getContext();
    }

    @Override
    public void loadAreaData() {
        model.requestAreas(new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Only the provinceList field is passed on, still as JSON text, for the view to
                // parse.
                view.onAreaDataReceived(response.getResultJson().optString("provinceList"));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                view.onAreaDataFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void uploadIdCardPhoto(final Bitmap photo, int side) {
        // There is one file per side, named by side, so a new photo of the same side overwrites
        // the old one: side 1 writes idcard_1.jpg and side 0 writes idcard_0.jpg.
        File file = new File(context.getCacheDir(), "idcard_" + side + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the upload reads the
            // file.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // If the file cannot be written, nothing is uploaded and no loading is shown.
            view.onUploadFailed();
            return;
        }
        // Loading is shown only once the file is fully written.
        view.showLoading();
        model.uploadPicture(file.getAbsolutePath(), new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The bitmap in memory, not the file, goes back to the view with the reply's data.
                view.onUploadSuccess(response.getData(), photo);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                view.onUploadFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void saveAddress(String customerId, String provinceName, String cityName, String regionName, String provinceCode,
                            String cityCode, String regionCode, String detailAddress, String isDefault, String deliveryId,
                            String receiverName, String receiverMobile, String realName, String cardNo, String cardPositivePic,
                            String cardNativePic, String locationAddress, double longitude, double latitude, String addressType) {
        AddressBean address = new AddressBean();
        address.setProvinceName(provinceName);
        address.setCityName(cityName);
        address.setRegionName(regionName);
        address.setProvinceCode(provinceCode);
        address.setCityCode(cityCode);
        address.setRegionCode(regionCode);
        address.setDetailAdress(detailAddress);
        address.setIsDefault(isDefault);
        address.setDeliveryId(deliveryId);
        address.setReceiverName(receiverName);
        address.setReceiverMobile(receiverMobile);
        address.setRealName(realName);
        address.setCardNo(cardNo);
        address.setCardPositivePic(cardPositivePic);
        address.setCardNativePic(cardNativePic);
        address.setLocationAdress(locationAddress);
        // Coordinates are stored as their decimal text; for example, 120.5 becomes "120.5".
        address.setLongitude(String.valueOf(longitude));
        address.setLatitude(String.valueOf(latitude));
        // customerId is converted with NumberUtils.toInt before it reaches the model.
        model.save(NumberUtils.toInt(customerId), address, addressType, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                view.onSaveSuccess(response);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // A refused save passes the server's message to onError.
                view.onError(response.getMessage());
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
