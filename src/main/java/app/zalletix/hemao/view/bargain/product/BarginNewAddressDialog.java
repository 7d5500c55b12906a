/*
 * Runs a bottom dialog that fills in, checks and saves a single AddressBean. The constructor sizes
 * the window, initView binds the views, and initData creates the presenter and requests the area
 * data. fillForm then picks add or edit mode, sets the cross-border flag and builds the photo
 * picker. The area picker, the ID photo uploads and the final save report back through the
 * AddressView callbacks, which write into the shared address field that submitAddress validates
 * and sends. Only fillForm sets address, so fillForm must run before the user picks an area,
 * uploads a photo or saves.
 */
package app.zalletix.hemao.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.ActivityResultEvent;
import app.zalletix.hemao.model.event.DeliveryChangedEvent;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.customer.ProvinceBean;
import app.zalletix.hemao.presenter.customer.AddressContract;
import app.zalletix.hemao.presenter.customer.AddressModel;
import app.zalletix.hemao.presenter.customer.AddressPresenter;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.customView.AreaSelectDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadHelper;
import com.sylarix.androidframe.Component.photo.PhotoHelper;
import com.sylarix.androidframe.Component.photo.PhotoSelectDialog;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.validate.IdCardValidator;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-sheet dialog for adding or editing a delivery address inside the bargain flow. For
 * cross-border goods it also collects a real name, an ID card number and photos of both card
 * sides. It registers with EventBus when shown and unregisters when dismissed.
 */
public class BarginNewAddressDialog extends BaseDialog implements AddressContract.AddressView {
    /**
     * These are the values of fillForm's updateMode argument. Any other value skips both of
     * fillForm's branches.
     */
    private static final int MODE_ADD = 0;
    private static final int MODE_EDIT = 1;
    private Context context2;
    /**
     * Used with matches(), so every character of the trimmed name must belong to the class. "张三"
     * and "Tom" pass, "Li Lei" fails on the space, and "王2" fails on the digit.
     */
    private final Pattern namePattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
    @Bind(R.id.btn_address_save)
    Button btnAddressSave;
    /**
     * The bean on screen. The area picker, the photo uploads and submitAddress all write into it.
     */
    private AddressBean address;
    private AreaSelectDialog areaPicker;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.et_address_name)
    EditText etAddressName;
    @Bind(R.id.et_address_phone)
    EditText etAddressPhone;
    @Bind(R.id.et_idnumber)
    EditText etIdnumber;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.iv_address_close)
    ImageView ivAddressClose;
    @Bind(R.id.iv_idcard_negative)
    ImageView ivIdcardNegative;
    @Bind(R.id.iv_idcard_positive)
    ImageView ivIdcardPositive;
    @Bind(R.id.ll_crossborder)
    LinearLayout llCrossborder;
    private OnSaveListener saveListener;
    // 1 为身份证正面，0 为身份证反面
    private int selectedCardSide;
    /**
     * Set to 1 for a cross-border address. Only then is the ID block shown, and only then are the
     * real name, ID number and both card photo URLs required on save.
     */
    private int isCrossBorder;
    private AddressPresenter presenter;
    private PhotoHelper photoPicker;
    private PhotoSelectDialog photoPopup;
    @Bind(R.id.tv_address_area)
    TextView tvAddressArea;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;

    /**
     * The context must be an Activity, because the photo helper and photo popup cast context2 to
     * Activity. The dialog registers with EventBus in onStart, so that photo results forwarded as
     * ActivityResultEvent reach photoPicker.
     */
    public BarginNewAddressDialog(Activity context, OnSaveListener saveListener) {
        super(context, R.layout.layout_bargin_new_address_dialog, R.style.dialog_bottom);
        context2 = context;
        this.saveListener = saveListener;
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width, and three quarters of the screen height in integer arithmetic: a
            // 1920-pixel screen gives 1440.
            params.width = DisplayUtils.getScreenWidth(context);
            params.height = DisplayUtils.getScreenHeight(context) * 3 / 4;
            window.setAttributes(params);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the annotated fields through the generated ViewBinder, with the dialog as both
        // target and view source. fillForm and every click handler depend on this having run.
        ButterKnife.bind(this, this);
    }

    /**
     * 填充表单
     *
     * @param updateMode 判断是增加还是编辑
     */
    public void fillForm(int crossBorder, AddressBean address, int updateMode) {
        // Add mode starts from a new bean with delivery id "0" and isDefault "0", and takes the
        // cross-border flag from the caller. The address argument is not read.
        if (updateMode == MODE_ADD) {
            this.tvDialogTitle.setText("新增收货地址");
            this.address = new AddressBean();
            isCrossBorder = crossBorder;
            this.address.setDeliveryId("0");
            this.address.setIsDefault("0");
        } else if (updateMode == MODE_EDIT) {
            this.tvDialogTitle.setText("编辑收货地址");
            this.address = address;
            isCrossBorder = address.getIsCrossBorderBusiness();
            StringUtil.setText(etAddressName, address.getReceiverName());
            StringUtil.setText(etAddressPhone, address.getReceiverMobile());
            StringUtil.setText(tvAddressArea, address.getProvinceName() + " " + address.getCityName() + " " + address.getRegionName());
            StringUtil.setText(etAddressDetail, address.getDetailAdress());
            // Moves the cursor to the end of the pre-filled name.
            etAddressName.setSelection(etAddressName.getText().length());
        }
        // Visibility and validation both follow isCrossBorder, which in edit mode comes from the
        // address itself.
        llCrossborder.setVisibility(isCrossBorder == 1 ? View.VISIBLE : View.GONE);
        showAddressDetails();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter's answer arrives in onAreaDataReceived or onAreaDataFailed. The first
        // builds the area picker and the second disables the area view.
        presenter = new AddressPresenter(this, new AddressModel());
        presenter.loadAreaData();
    }

    private void initPhotoPicker() {
        // A new helper is built each time fillForm runs. Photos are resized through
        // setImageSize(800) before they reach the listener.
        photoPicker = new PhotoHelper((Activity) context2, "/LDY");
        photoPicker.setImageSize(800);
        photoPicker.setOnPhotoResultListener(new PhotoHelper.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Bitmap crossBorderad) {
                // A null bitmap uploads nothing. The upload is tagged with selectedCardSide from
                // the last card tap, and onUploadSuccess reads the same field to pick the side.
                // Tapping the other card before the reply arrives would therefore store the URL
                // under the newer side.
                if (crossBorderad != null) {
                    AppConfig.loadUserFromDb();
                    presenter.uploadIdCardPhoto(crossBorderad, selectedCardSide);
                }
            }
        });
    }

    private void showAddressDetails() {
        initPhotoPicker();
        // In add mode these values come from the new bean. In edit mode they restore the stored
        // real name, ID number and card photos. Each image loads only when its URL is non-empty;
        // otherwise the view keeps what it already shows.
        StringUtil.setText(etRealName, address.getRealName());
        StringUtil.setText(etIdnumber, address.getCardNo());
        if (!StringUtil.isEmpty(address.getCardPositivePic()))
            ImageLoadHelper.getInstance().loadImage(address.getCardPositivePic(), ivIdcardPositive);
        if (!StringUtil.isEmpty(address.getCardNativePic()))
            ImageLoadHelper.getInstance().loadImage(address.getCardNativePic(), ivIdcardNegative);
    }

    @OnClick({R.id.iv_address_close, R.id.tv_address_area, R.id.btn_address_save, R.id.iv_idcard_positive,
            R.id.iv_idcard_negative})
    public void viewClick(View cbv) {
        switch (cbv.getId()) {
            case R.id.iv_address_close:
                this.dismiss();
                break;
            case R.id.iv_idcard_positive:
                selectedCardSide = 1;
                // One lazily created popup serves both card sides. Only selectedCardSide, set just
                // above, tells the later upload which side was tapped.
                if (photoPopup == null) {
                    photoPopup = new PhotoSelectDialog((Activity) context2, photoPicker);
                }
                photoPopup.show();
                break;
            case R.id.iv_idcard_negative:
                selectedCardSide = 0;
                if (photoPopup == null) {
                    photoPopup = new PhotoSelectDialog((Activity) context2, photoPicker);
                }
                photoPopup.show();
                break;
            case R.id.tv_address_area:
                // areaPicker stays null if the area data is still loading or failed to load. The
                // failure paths disable this view, and a tap before the load finishes is ignored.
                if (areaPicker != null)
                    areaPicker.show();
                break;
            case R.id.btn_address_save:
                submitAddress();
                break;
        }
    }

    private void submitAddress() {
        String mobile = etAddressPhone.getText().toString().trim();
        String name = etAddressName.getText().toString().trim();
        String area = tvAddressArea.getText().toString();
        String detailAddress = etAddressDetail.getText().toString().trim();
        // Upper-casing lets a lower-case final x pass the ID validator as X. The real name and ID
        // number are not trimmed, unlike the other fields.
        String idNumber = etIdnumber.getText().toString().toUpperCase();
        String realName = etRealName.getText().toString();
        // Checks stop at the first failure and show one toast, in this order: name present, name
        // letters only, mobile present, mobile format, area chosen, detail present.
        if (StringUtil.isEmpty(name.trim())) {
            ToastUtil.show(context2, "请填写收货人信息");
        } else if (!isValidName(name.trim())) {
            ToastUtil.show(context2, "收货人姓名只能输入中文和字母");
        } else if (StringUtil.isBlank(mobile)) {
            ToastUtil.show(context2, "请填写手机号码");
        } else if (!PhoneUtils.isMobileNumber(mobile)) {
            ToastUtil.show(context2, "手机号码格式不正确");
        } else if (StringUtil.isEmpty(area)) {
            ToastUtil.show(context2, "请选择省市区");
        } else if (StringUtil.isEmpty(detailAddress.trim())) {
            ToastUtil.show(context2, "请填写详细地址");
        } else {
            // The detail text is written into the bean before the cross-border checks, so it stays
            // set even when one of those checks returns early.
            address.setDetailAdress(detailAddress);
            // The photo checks read the URLs that onUploadSuccess stored in the bean, not the
            // image views. A photo shown from a failed upload therefore does not count.
            if (isCrossBorder==1) {
                if (StringUtil.isEmpty(realName)) {
                    ToastUtil.show(context2, "请填写真实姓名");
                    return;
                } else if (StringUtil.isEmpty(idNumber)) {
                    ToastUtil.show(context2, "请填写身份证号码");
                    return;
                } else if (!StringUtil.isEmpty(idNumber) && !IdCardValidator.isValid(idNumber)) {
                    ToastUtil.show(context2, "请填写正确的身份证号码");
                    return;
                } else if (StringUtil.isEmpty(address.getCardPositivePic())) {
                    ToastUtil.show(context2, "请上传身份证正面照片");
                    return;
                } else if (StringUtil.isEmpty(address.getCardNativePic())) {
                    ToastUtil.show(context2, "请上传身份证反面照片");
                    return;
                }
                address.setCardNo(idNumber);
                address.setRealName(realName);
            }

            address.setReceiverMobile(mobile);
            address.setReceiverName(name);
            // The customer id becomes a string through + "". The bean's fields are passed in the
            // order saveAddress declares, and a successful save comes back through onSaveSuccess.
            presenter.saveAddress(AppConfig.currentUser.getCustomerId() + "", address.getProvinceName(), address.getCityName()
                    , address.getRegionName(), address.getProvinceCode(), address.getCityCode(), address.getRegionCode(),
                    address.getDetailAdress(), address.getIsDefault(), address.getDeliveryId(), address.getReceiverName(),
                    address.getReceiverMobile(), address.getRealName() + "", address.getCardNo(), address.getCardPositivePic(),
                    address.getCardNativePic(), address.getLocationAdress(), address.getLongitude(), address.getLatitude(),
                    "0");
        }
    }

    /**
     * Applies namePattern to the whole string. submitAddress calls it with the trimmed name.
     */
    public boolean isValidName(String name) {
        return namePattern.matcher(name).matches();
    }

    private void setDefaultAddress(String deliveryId) {
        // Sends the given delivery id with flag 1 for the current customer. Both callbacks have
        // empty bodies, so nothing here reacts to the reply.
        ApiClient.getInstance().setDefaultDelivery(AppConfig.currentUser.getCustomerId() + "", deliveryId, 1, new BaseApiRequest(context2) {
            @Override
            public void onState(int state) {

            }

            @Override
            public void handleSuccess(ApiResponse apiResponse) throws Exception {

            }
        });

    }


    /**
     * From here through onClick, every AddressView callback has an empty body. Calls to showToast,
     * showLoading, hideLoading and the rest return without any effect.
     */
    @Override
    public void showData(AddressContract.Presenter presenter) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onRequestFailed(int code, String message) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSaveSuccess(ApiResponse apiResponse) {
        try {
            showToast("保存成功");
            // If parsing the result throws, the event, the default request, the listener call and
            // the dismiss are all skipped, and the dialog stays open. optString does not throw
            // when deliveryId is missing.
            JSONObject json = new JSONObject(apiResponse.getResult());

            // Subscribers to DeliveryChangedEvent get the saved id before the default request goes
            // out and before the dialog closes.
            EventBus.getDefault().post(new DeliveryChangedEvent().withDeliveryId(json.optString("deliveryId")));
            setDefaultAddress(json.optString("deliveryId"));
            if (saveListener != null)
                saveListener.onSave();
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onUploadSuccess(JSONObject obj, Bitmap bitmap) {
        ApiResponse response = new ApiResponse(obj);
        hideLoading();
        if (response.isSuccess()) {
            ToastUtil.showSuccess(context2, "上传成功");
            try {
                if (selectedCardSide == 1) {
                    // The "all" result string is the card URL that submitAddress later checks. A
                    // JSONException here leaves both the bean and the image unchanged, after the
                    // success toast has already been shown.
                    address.setCardPositivePic(response.getResultString("all"));
                    ivIdcardPositive.setImageBitmap(bitmap);
                } else if (selectedCardSide == 0) {
                    address.setCardNativePic(response.getResultString("all"));
                    ivIdcardNegative.setImageBitmap(bitmap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(context2, "上传失败，请重试");
        }
    }

    @Override
    public void onUploadFailed() {
        hideLoading();
        ToastUtil.show(context2, "上传失败，请重试");
    }

    @Override
    public void onAreaDataReceived(String json) {
        try {
            // Any exception in this block, including one from showAreaPicker, goes to the catch,
            // which disables the area view.
            List<ProvinceBean> beans = JsonHelper.getInstance().parseList(json, ProvinceBean.class);
            // showAreaPicker only builds the picker. viewClick opens it when the area view is
            // tapped.
            showAreaPicker(beans);
            tvAddressArea.setEnabled(true);
        } catch (Exception e) {
            showToast("获取地址信息失败~");
            tvAddressArea.setEnabled(false);
        }
    }

    @Override
    public void onAreaDataFailed() {
        showToast("获取地址信息失败~");
        tvAddressArea.setEnabled(false);
    }

    @Override
    public View getAreaView() {
        return tvAddressArea;
    }

    private void showAreaPicker(List<ProvinceBean> provinces) {
        // The picker is built once. If area data arrives again, the first province list stays in
        // use.
        if (areaPicker == null) {
            areaPicker = new AreaSelectDialog(context2, R.style.FullScreenDialog, null, provinces);
            areaPicker.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelected(String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode) {
                    // The listener reads the address field when a selection happens, not when the
                    // listener was built, so it writes into whichever bean fillForm set last. The
                    // text uses the same space-joined form that edit mode fills in.
                    StringUtil.setText(tvAddressArea, provinceName + " " + cityName + " " + districtName);
                    address.setCityName(cityName);
                    address.setCityCode(cityCode);
                    address.setProvinceName(provinceName);
                    address.setProvinceCode(provinceCode);
                    address.setRegionName(districtName);
                    address.setRegionCode(districtCode);
                    areaPicker.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            Window window = areaPicker.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Removing the decor view's padding, together with MATCH_PARENT width, lets the picker
            // span the full screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityResultEvent event) {
        // Failed results are dropped, and so are results that arrive before fillForm has built
        // photoPicker.
        if (event == null) return;
        if (event.isSuccess()) {
            if (photoPicker != null)
                photoPicker.onActivityResult(event.getRequestCode(), event.getData());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This call is paired with the unregister in onStop. Registering again without an onStop
        // in between makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Called after a successful save has posted its event and sent the default request, just
     * before the dialog dismisses itself.
     */
    public interface OnSaveListener {
        void onSave();
    }
}
