/*
 * Screen for adding or editing a delivery address: the intent chooses the mode, prefills the form
 * and supplies a delivery region, and tapping the location row opens a map search whose result
 * fills the bean and toggles the out-of-range tip. Saving first runs validateInput, then an
 * asynchronous POI search on the detail text within the address's city. onPoiSearched compares the
 * first hit with the chosen coordinates and either submits directly or asks for confirmation when
 * they are more than 3000 m apart. Every step shares mAddress, which submitAddress hands to the
 * presenter; the onSaveSuccess callback then broadcasts a refresh, sets a result in some modes and
 * closes the page.
 */
package app.zalletix.hemao.view.customer.addressmanage.addressedit;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.utils.DeliveryAreaUtils;
import app.zalletix.hemao.utils.PhoneUtils;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.SpecialCharInputFilter;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;
import com.sylarix.module.network.ApiResponse;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrevio.amapcenter.LocationInfo;
import rx.functions.Action1;

/**
 * 编辑收货地址
 */
public class AddressEditActivity extends BaseActivity2 implements
        AddressEditContract.AddressEditView, PoiSearch.OnPoiSearchListener {
	/**
	 * Intent extra keys read in initFromIntent: EXTRA_IS_ADDRESS_SELECTED is read as an int where
	 * 1 means true, and EXTRA_IS_NEW_ADD_MODE as a boolean that defaults to add mode.
	 */
	public static final String EXTRA_IS_ADDRESS_SELECTED = "isAddressSelected";
	public static final String EXTRA_IS_NEW_ADD_MODE     = "isNewAddMode";
	public static final String EXTRA_A_POINT_LAT_LNG     = "APointLatLng";

	@LayoutRes
	private static final int LAYOUT_ID = R.layout.activity_address_edit;

	private static final String TITLE_ADD         = "新增收货地址";
	private static final String TITLE_EDIT        = "编辑收货地址";
	private static final String MSG_SAVE_SUCCESS  = "保存成功";
	private static final String MSG_UPDATE_SUCCESS= "修改成功";
	/**
	 * String flags stored in the bean's default field, which holds "1" or "0" rather than a
	 * boolean.
	 */
	private static final String VALUE_TRUE        = "1";
	private static final String VALUE_FALSE       = "0";

	/**
	 * RESULT_NONE also serves as the request code for the map search, so onActivityResult only
	 * accepts results with request code 0; RESULT_ADDRESS_CHANGED is the result code used when
	 * returning the saved address.
	 */
	private static final int RESULT_ADDRESS_CHANGED = 1;
	private static final int RESULT_NONE            = 0;
	/**
	 * Return code that onPoiSearched treats as success; any other code is only logged, and the
	 * save stops there.
	 */
	private static final int POI_SEARCH_SUCCESS     = 1000;

	/**
	 * Distance in meters above which the searched POI and the chosen location count as too far
	 * apart (see isOutOfRange).
	 */
	private static final float OUT_OF_RANGE_METERS = 3000f;
	private static final int   NO_FLAG             = 0;

	/**
	 * The latest query sent by searchPoi; responses carrying any other query are dropped in
	 * onPoiSearched.
	 */
	private PoiSearch.Query mPoiQuery;
	private AlertDialog     mConfirmDialog;
	/**
	 * Bean shared by every step: it is filled from the intent, the map result and the location
	 * fix, then completed and saved in submitAddress.
	 */
	private AddressBean     mAddress;
	private DeliveryTypeBean mDeliveryRegion;
	private SpeedinessBean   mSpeedinessRegion;
	private MapInfoBean      mMapInfo;
	/**
	 * Coordinate of the first POI from a successful search; it stays null until a search returns
	 * at least one POI.
	 */
	private LatLng           mSearchLatLng;
	/**
	 * Matches the whole string against ASCII letters and the common CJK block: "张三" and "Tom"
	 * pass, "Tom Li" fails on the space, and "A1" fails on the digit.
	 */
	private Pattern          mNamePattern = Pattern.compile("^[A-Za-z\u4e00-\u9fa5]+$");

	private List<MapInfoBean.APointLatLng> mAPointLatLngs;
	private String mCityName;
	private String mCityCode;

	@Bind(R.id.toolbar) Toolbar mToolbar;

	@Bind(R.id.toolbar_right_tv) TextView mTvSave;

	@Bind(R.id.address_edit_out_of_range_tip_tv) TextView mTvOutOfRangeTip;

	@Bind(R.id.address_edit_receiver_name_et) EditText mEtReceiverName;

	@Bind(R.id.address_edit_receiver_phone_et) EditText mEtPhone;

	@Bind(R.id.address_edit_location_edit_tv) TextView mTvLocate;

	@Bind(R.id.address_edit_detail_et) EditText mEtLocationDetail;

	@Bind(R.id.address_edit_set_default_rl) RelativeLayout mRlSetDefault;

	@Bind(R.id.address_detail_set_default_btn) WeChatSwitchBtn mBtnSetDefault;

	@Bind(R.id.address_edit_gone_mv) MapView mMapViewGone;

	private String mQuickDeliveryAlias;
	private boolean mIsAddressSelected;
	private int     mFromHomeAddressSwitch;
	private String  mSuccessMessage;
	private boolean mFromCar;
	private boolean mTempAddress;
	private String  mSelectedRegionName;
	/**
	 * Both flags come from intent extras in loadRegionData; mTempAddress marks an out-of-range
	 * address that is being completed and will be saved as the default.
	 */
	private boolean mOutsideRange;

	@NonNull
	public AddressEditPresenter createPresenter() {
		return new AddressEditPresenter(this);
	}

	/**
	 * initFromIntent sets its title on the toolbar configured just before it, and it creates the
	 * mAddress that the listeners added afterwards write to.
	 */
	@Override
	protected void initView() {

		setupToolbar();
		initToolbarActions();
		initFromIntent();
		setupListeners();
	}

	@Override
	public void setupToolbar() {
		getActivityHelper().initToolbar(mToolbar, true);
	}

	private void initToolbarActions() {
		mTvSave.setVisibility(View.VISIBLE);
		mTvSave.setText("保存");
		mTvSave.setTextColor(ContextCompat.getColor(this, R.color.main_color));
		// throttleFirst passes on only the first tap in each one-second window, so quick repeated
		// taps start one validation and search instead of several.
		RxView.clicks(mTvSave).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void v) {
				attemptSave();
			}
		});

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishPage();
			}
		});
	}

	/**
	 * 根据Intent初始化页面数据
	 */
	private void initFromIntent() {
		mMapInfo = new MapInfoBean();
		Intent intent = getIntent();
		// Only the int value 1 marks the address as selected; this flag is later sent to the
		// presenter as 1 or 0.
		mIsAddressSelected = (1 == intent.getIntExtra(EXTRA_IS_ADDRESS_SELECTED, 0));
		mFromHomeAddressSwitch = intent.getIntExtra("isFromHomeAddressSwitch", 0);
		mFromCar = intent.getBooleanExtra("fromCar", false);
		boolean isNew = intent.getBooleanExtra(EXTRA_IS_NEW_ADD_MODE, true);
		// Edit mode expects an AddressBean under key_addressInfo, and its fields prefill the form.
		if (!isNew) {
			setToolbarTitle(mToolbar,TITLE_EDIT);
			mSuccessMessage = MSG_UPDATE_SUCCESS;
			mAddress = (AddressBean) intent.getSerializableExtra("key_addressInfo");
			mEtReceiverName.setText(mAddress.getReceiverName());
			mEtPhone.setText(mAddress.getReceiverMobile());
			mEtLocationDetail.setText(mAddress.getDetailAdress());
			if (!TextUtils.isEmpty(mAddress.getLocationAdress())) {
				mTvLocate.setText(mAddress.getLocationAdress());
			}
			// An address that is already the default hides the default row, so it cannot be
			// switched off here.
			if (VALUE_TRUE.equals(mAddress.getIsDefault())) {
				mBtnSetDefault.setChecked(true);
				mRlSetDefault.setVisibility(View.GONE);
			} else {
				mBtnSetDefault.setChecked(false);
			}
			// Passing false means that in edit mode the location fix never overwrites the stored
			// coordinates.
			fetchLocation(false);
		} else {
			setToolbarTitle(mToolbar,TITLE_ADD);
			mSuccessMessage = MSG_SAVE_SUCCESS;
			// Add mode starts from an empty bean with delivery id "0", not marked as default, and
			// prefills the phone field with the current user's mobile number.
			mEtPhone.setText(AppConfig.currentUser.getMobile());
			mAddress = new AddressBean();
			mAddress.setDeliveryId("0");
			mAddress.setIsDefault(VALUE_FALSE);
			String aDefault = getIntent().getStringExtra("addressDefault");
			// With "default", the new address is forced to be the default: the switch is on, the
			// bean holds "1" and the switch is disabled.
			if ("default".equals(aDefault)) {
				mBtnSetDefault.setChecked(true);
				mAddress.setIsDefault(VALUE_TRUE);
				mBtnSetDefault.setEnabled(false);
			} else {
				// Without the extra the switch starts unchecked, matching the "0" in the bean.
				mBtnSetDefault.setChecked(false);
			}
			fetchLocation(true);
		}
		// A value of 0 loads a delivery region from the intent; any other value reads a point list
		// instead, which openMapSearch forwards when no region is set.
		if (mFromHomeAddressSwitch == 0) {
			mQuickDeliveryAlias = intent.getStringExtra("quickDeliveryAlias");
			loadRegionData();
		} else {
			mAPointLatLngs = (List<MapInfoBean.APointLatLng>) intent.getSerializableExtra(EXTRA_A_POINT_LAT_LNG);
		}
		// This must follow loadRegionData, which sets both flags; when mTempAddress is true, the
		// tip stays as loadRegionData configured it.
		if (mOutsideRange) {
			mTvOutOfRangeTip.setVisibility(View.VISIBLE);
		} else if (!mTempAddress) {
			mTvOutOfRangeTip.setVisibility(View.GONE);
		}
		mCityName = intent.getStringExtra("cityName");
		mCityCode = intent.getStringExtra("cityCode");
	}

	private void setupListeners() {
		// The name is limited to 15 characters and the detail to 50, and SpecialCharInputFilter is
		// applied first in each case.
		mEtReceiverName.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(15)});

		mEtLocationDetail.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(50)});

		mBtnSetDefault.setOnToggleListener(new com.sylarix.androidframe.view.switchview.OnToggleListener() {
			@Override
			public void onToggle(boolean isChecked) {
				mBtnSetDefault.setChecked(isChecked);
				// Keeps the bean's flag in step with the switch; submitAddress still forces "1"
				// for a temp address.
				mAddress.setIsDefault(isChecked ? VALUE_TRUE : VALUE_FALSE);
			}
		});

		mTvLocate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMapSearch();
			}
		});
	}

	/**
	 * 获取配送范围数据
	 */
	private void loadRegionData() {
		// The same "region" extra holds a DeliveryTypeBean when fromCar is set and a
		// SpeedinessBean otherwise, so the caller's type must match this cast.
		if (mFromCar) {
			mDeliveryRegion = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
			mMapInfo.setLatLngs(mDeliveryRegion);
		} else {
			mSpeedinessRegion = (SpeedinessBean) getIntent().getSerializableExtra("region");
			mMapInfo.setLatLngs(mSpeedinessRegion);
		}
		mOutsideRange = getIntent().getBooleanExtra("OutSide", false);
		mTempAddress = getIntent().getBooleanExtra("TempAddress", false);
		/**
		 * 获取范围外地址信息
		 */
		String tempAddressStr = getIntent().getStringExtra("TempAddressStr");
		String latitude = getIntent().getStringExtra("TempLatitude");
		String longitude = getIntent().getStringExtra("TempLongitude");
		// Completing an out-of-range address replaces mAddress with a new bean that holds only the
		// temp location and coordinates, discarding what initFromIntent put there, and switches to
		// the edit title and message.
		if (mTempAddress) {
			mTvOutOfRangeTip.setVisibility(View.VISIBLE);
			mTvOutOfRangeTip.setText("完善该地址后将自动保存为默认地址");
			mRlSetDefault.setVisibility(View.GONE);
			setToolbarTitle(mToolbar,TITLE_EDIT);
			mSuccessMessage = MSG_UPDATE_SUCCESS;
			mTvLocate.setText(tempAddressStr);
			mAddress = new AddressBean();
			mAddress.setLocationAdress(tempAddressStr);
			mAddress.setLongitude(longitude);
			mAddress.setLatitude(latitude);
		}
		// A switch that is already on (for example from the "default" extra) is locked, so the
		// address cannot be made non-default.
		if (mBtnSetDefault.getSwitchState()) {
			mBtnSetDefault.setEnabled(false);
		}
	}

	private void attemptSave() {
		// A validation failure shows a toast and stops here; valid input only starts the POI
		// search, and the actual save happens later in onPoiSearched.
		if (!validateInput()) {
			return;
		}
		searchPoi();
	}

	private boolean validateInput() {
		// Checks run in order and the first failure wins: name present, name characters, phone
		// present, phone format, location text, detail text.
		if (TextUtils.isEmpty(mEtReceiverName.getText().toString().trim())) {
			ToastUtil.show(this, "请填写收货人信息！");
			return false;
		}
		if (!isValidName(mEtReceiverName.getText().toString().trim())) {
			ToastUtil.show(this, "收货人姓名只能输入中文和字母！");
			return false;
		}
		// The emptiness check uses the untrimmed phone text, so spaces alone pass here and then
		// fail the format check.
		if (TextUtils.isEmpty(mEtPhone.getText())) {
			ToastUtil.show(this, "请填写手机号码！！");
			return false;
		}
		if (!PhoneUtils.isMobileNumber(mEtPhone.getText().toString().trim())) {
			ToastUtil.show(this, "手机号码格式不正确！");
			return false;
		}
		if (TextUtils.isEmpty(mTvLocate.getText())) {
			ToastUtil.show(this, "请选择省市区！");
			return false;
		}
		if (TextUtils.isEmpty(mEtLocationDetail.getText().toString().trim())) {
			ToastUtil.show(this, "请填写详细地址！");
			return false;
		}
		return true;
	}

	private void searchPoi() {
		// Searches the detail text as a keyword within the address's city only, with extensions
		// set to "all"; of the up to 20 results, only the first is used.
		mPoiQuery = new PoiSearch.Query(mEtLocationDetail.getText().toString(), "", mAddress.getCityName());
		mPoiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
		mPoiQuery.setPageNum(1);//设置查询页码
		mPoiQuery.setCityLimit(true);// 设置查询是否只限定城市，true表示是，false表示否
		mPoiQuery.setExtensions("all");
		PoiSearch search = new PoiSearch(getApplicationContext(), mPoiQuery);
		search.setOnPoiSearchListener(this);  // 设置数据返回的监听器
		// The result arrives in onPoiSearched on this activity.
		search.searchPOIAsyn();
	}

	/**
	 * 提交新建/编辑后的地址信息
	 */
	private void submitAddress() {
		// Form values are copied in just before saving, so edits made after a map result win over
		// the map's detail address.
		mAddress.setDetailAdress(mEtLocationDetail.getText().toString());
		mAddress.setReceiverMobile(mEtPhone.getText().toString().trim());
		mAddress.setReceiverName(mEtReceiverName.getText().toString().trim());
		/**
		 * 完善范围外地址同时将其保存为新的默认地址
		 */
		if (mTempAddress) {
			// An out-of-range address being completed is saved as the new default, whatever the
			// switch shows.
			mAddress.setIsDefault(VALUE_TRUE);
		}
		((AddressEditPresenter) getPresenter()).saveAddress(mAddress, "0", 0, mIsAddressSelected ? 1 : 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one openMapSearch launches with; a null data intent leaves the
		// form and bean unchanged.
		if ((data != null) && (requestCode == RESULT_NONE)) {
			MapInfoBean mapInfoBean = (MapInfoBean) data.getSerializableExtra("mapList");
			if (!TextUtils.isEmpty(mapInfoBean.getLocationAddress())) {
				mTvLocate.setText(mapInfoBean.getLocationAddress());
			}
			String detailAddress = mapInfoBean.getLocationDetailAddress();
			mEtLocationDetail.setText(detailAddress);
			// The map result overwrites the bean's coordinates, location and detail text, and the
			// city, province and region names and codes.
			mAddress.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
			mAddress.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
			mAddress.setLocationAdress(mapInfoBean.getLocationAddress());
			mAddress.setDetailAdress(detailAddress);
			mAddress.setCityName(mapInfoBean.getCurrentCity());
			mAddress.setCityCode(mapInfoBean.getCityCode());
			mAddress.setProvinceName(mapInfoBean.getProvince());
			mAddress.setProvinceCode(mapInfoBean.getProvinceCode());
			mAddress.setRegionName(mapInfoBean.getSelectedRegionName());
			mAddress.setRegionCode(mapInfoBean.getRegionCode());
			mSelectedRegionName = mapInfoBean.getSelectedRegionName();
			// The speediness region is tested first; when neither region is set, as on the
			// point-list path, the tip keeps its current state. A picked point outside the region
			// shows the tip, and a point inside hides it.
			if (mSpeedinessRegion != null) {
				if (DeliveryAreaUtils.isInSpeedinessAreaOnMap(mMapViewGone, new LatLng(mapInfoBean.getLatitude(), mapInfoBean.getLongitude()), mSpeedinessRegion)) {
					mTvOutOfRangeTip.setVisibility(View.GONE);
				} else {
					mTvOutOfRangeTip.setVisibility(View.VISIBLE);
				}
			} else if (mDeliveryRegion != null) {
				if (DeliveryAreaUtils.isInDeliveryTypeOnMap(mMapViewGone, new LatLng(mapInfoBean.getLatitude(), mapInfoBean.getLongitude()), mDeliveryRegion)) {
					mTvOutOfRangeTip.setVisibility(View.GONE);
				} else {
					mTvOutOfRangeTip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rCode) {
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// Each guard below only logs and returns, so a failed or mismatched search ends the save
		// without a toast; tapping save again starts a new search.
		if (rCode != POI_SEARCH_SUCCESS) {
			LogConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
			return;
		}
		if (poiResult == null || poiResult.getQuery() == null) {
			LogConfig.log("POI搜索失败,搜索结果为空");
			return;
		}
		// A response for an older query, for example from an earlier save tap, is ignored.
		if (!poiResult.getQuery().equals(mPoiQuery)) {
			LogConfig.log("POI搜索失败,不是同一条");
			return;
		}
		if (poiResult.getPois() == null) {
			LogConfig.log("POI搜索成功，但返回的POI为null");
			return;
		}
		if (!CollectionUtils.isEmpty(poiResult.getPois())) {
			LatLonPoint point = poiResult.getPois().get(0).getLatLonPoint();
			mSearchLatLng = new LatLng(point.getLatitude(), point.getLongitude());
		}
		// With no POI coordinate, the address is saved as entered; if the bean has no location
		// text, it takes the POI coordinate and is saved. Otherwise distances are compared: a POI
		// 3500 m from the chosen point asks for confirmation, while one 2000 m away saves
		// directly.
		if (mSearchLatLng == null) {
			submitAddress();
		} else if (TextUtils.isEmpty(mAddress.getLocationAdress())) {
			mAddress.setLatitude(String.valueOf(mSearchLatLng.latitude));
			mAddress.setLongitude(String.valueOf(mSearchLatLng.longitude));
			submitAddress();
		} else {
			if (isOutOfRange()) {
				showOutOfRangeDialog();
			} else {
				submitAddress();
			}
		}
	}

	@Override
	public void onSaveSuccess(ApiResponse response) {
		// The refresh broadcast is sent on every successful save, before any result or navigation.
		sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
		if (mFromCar) {
			// With fromManage set, the saved bean goes back to the caller under "address" with
			// result code 1.
			if (getIntent().getBooleanExtra("fromManage", false)) {
				Intent intent = new Intent();
				intent.putExtra("address", mAddress);
				setResult(RESULT_ADDRESS_CHANGED, intent);
			} else {
				AppManager.getInstance().finishActivity();
			}
		}
		// The toast shows the add or update message chosen in initFromIntent or loadRegionData.
		showTip(mSuccessMessage);
		finishPage();
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(this, msg);
	}

	@Override
	protected int getLayoutId() {
		return LAYOUT_ID;
	}

	@Override
	@NonNull
	public MvpPresenter initPresenter() {
		return createPresenter();
	}
	
	private boolean isValidName(String name) {
		Matcher matcher = mNamePattern.matcher(name);
		return matcher.matches();
	}

	// 搜索得到的坐标与已选定位坐标相距超过3000米视为差异过大
	private boolean isOutOfRange() {
		// calculateLineDistance gives the distance in meters between the searched POI and the
		// bean's coordinates; onPoiSearched only calls this when mSearchLatLng is non-null.
		float distance = AMapUtils.calculateLineDistance(mSearchLatLng, new LatLng(mAddress.getLatitude(), mAddress.getLongitude()));
		return (distance > OUT_OF_RANGE_METERS);
	}

	private void showOutOfRangeDialog() {
		// The dialog is created once and reused. show runs before getWindow().setContentView
		// because AlertDialog installs its own content when first shown, which would otherwise
		// replace this layout.
		if (mConfirmDialog == null) {
			mConfirmDialog = new AlertDialog.Builder(this).create();
		}

		mConfirmDialog.show();
		mConfirmDialog.setCanceledOnTouchOutside(false);
		Window window = mConfirmDialog.getWindow();
		if (window == null) return;

		window.setContentView(R.layout.dialog_confirm_and_cancel);

		/**
		 * 设置窗口的大小和位置
		 *
		 */
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is as wide as the screen minus the margin on both sides, and its height
		// follows the content.
		lp.width = ScreenUtils.getScreenWidth() - (Dimens.DIALOG_MARGIN * 2);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		TextView tvContent = (TextView) window.findViewById(R.id.content_tv);
		tvContent.setText(String.format("您填写的详细地址：%s与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存", mEtLocationDetail.getText().toString()));
		TextView confirmBtn = (TextView) window.findViewById(R.id.confirm_tv);
		TextView cancelBtn = (TextView) window.findViewById(R.id.cancel_tv);

		// Listeners are set again on each show: confirming saves despite the distance, while
		// cancelling only closes the dialog and saves nothing.
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitAddress();
				if (mConfirmDialog.isShowing()) {
					mConfirmDialog.dismiss();
				}
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mConfirmDialog.isShowing()) {
					mConfirmDialog.dismiss();
				}
			}
		});
	}

	private void openMapSearch() {
		// Passes the customer's stored coordinates, the city and the last chosen region name to
		// the map search screen.
		mMapInfo.setEditingLatitude(App.getInstance().customerLat);
		mMapInfo.setEditingLongitude(App.getInstance().customerLng);
		mMapInfo.setCurrentCity(mCityName);
		mMapInfo.setCurrentCity(true);
		mMapInfo.setSelectedRegionName(mSelectedRegionName);
		// Region priority is the delivery region, then the speediness region, then the point list
		// read on the non-zero isFromHomeAddressSwitch path.
		if (mDeliveryRegion != null) {
			mMapInfo.setLatLngs(mDeliveryRegion);
		} else if (mSpeedinessRegion != null) {
			mMapInfo.setLatLngs(mSpeedinessRegion);
		} else {
			mMapInfo.setaPointLatLngs(mAPointLatLngs);
		}
		Intent intent = new Intent(this, MapViewSearchDisplayActivity.class);
		intent.putExtra("isFromHomeAddressSwitch", mFromHomeAddressSwitch);
		intent.putExtra("mapInfo", mMapInfo);
		intent.putExtra("fromDetail", true);
		intent.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);
		intent.putExtra("fromCar", mFromCar);
		intent.putExtra("cityName", mCityName);
		intent.putExtra("cityCode", mCityCode);
		// Request code 0 (RESULT_NONE) is the value onActivityResult checks for.
		launchForResult(intent, RESULT_NONE, false);
	}

	private void fetchLocation(final boolean shouldUpdate) {
		// In add mode the coordinates are written when the fix arrives, unless a location was
		// already chosen.
		MapHelper.startLocation();
		MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
			/**
			 * 用于完成定位成功后的操作
			 */
			@Override
			public void onLocated(LocationInfo locationInfo) {
				if (shouldUpdate && TextUtils.isEmpty(mAddress.getLocationAdress())) {
					mAddress.setLatitude(String.valueOf(locationInfo.getLatitude()));
					mAddress.setLongitude(String.valueOf(locationInfo.getLongitude()));
				}
			}
		});
	}
}
