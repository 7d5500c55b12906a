/*
 * Shows one delivery on a 2D AMap map. The business and customer markers are placed once from the
 * delivery info, while the courier marker is moved and the camera recentred on every update.
 * Delivery info arrives first through fragment arguments and then from DeliveryInfoPresenter,
 * whose showDeliveryInfo callback applies the bean and schedules the next poll on the handler one
 * interval later. The handler holds polls back while paused, keeping one for onResume, and stops
 * once the view is destroyed. For status 1 a driving-distance search puts the remaining distance
 * in the courier info window; status 5 shows only the status tip.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.MapRefreshEvent;
import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourierMapFragment extends BaseFragment2<DeliveryInfoPresenter> implements
        OrderDetailContract.DeliveryInfoView, AMap.InfoWindowAdapter, DistanceSearch.OnDistanceSearchListener {

	/**
	 * Poll period of 60000 ms, used by both refreshData and showDeliveryInfo to queue message 0.
	 */
	private static final int REFRESH_INTERVAL_MS = 60 * 1000;

	@Bind(R.id.map_view)
	MapView mMapView;
	@Bind(R.id.refresh_iv)
	ImageView mRefreshIv;

	private String orderId;
	/**
	 * Latest bean. It stays null until the arguments or the presenter supply one, and refreshData
	 * uses that null to choose between an immediate load and a delayed poll.
	 */
	private DeliveryInfoBean deliveryInfo;

	private AMap aMap;
	/**
	 * Created on the first courier position, then only moved, so there is never more than one
	 * courier marker.
	 */
	private Marker courierMarker;
	/**
	 * Set once; the null check in updateDeliveryInfo keeps later polls from adding duplicate
	 * markers.
	 */
	private LatLng businessLatLng;
	private LatLng customerLatLng;
	private LatLng courierLatLng;
	private View infoWindowView;
	private DistanceSearch distanceSearch;
	private DistanceSearch.DistanceQuery distanceQuery;

	/**
	 * Filled from the current user in readArguments, then replaced by any non-empty logo in the
	 * delivery info.
	 */
	private String businessLogo = "";
	private String customerLogo = "";

	/**如果非活跃状态下刷新，则保存标记，等到{@link #onResume()}时再刷新*/
	private boolean isPaused;
	/**
	 * Holds at most one deferred poll, because repeated paused ticks set the same flag.
	 */
	private boolean hasPendingRefresh;
	private boolean isDestroyed;
	/**
	 * Applied in onInitView, so it must be set before the view is created to take effect.
	 */
	private AMap.OnMapClickListener mapClickListener;

	@NonNull
	@Override
	public DeliveryInfoPresenter createPresenter() {
		return new DeliveryInfoPresenter(mContext);
	}

	@Override
	protected void refreshData() {
		// With no bean yet, it loads at once; otherwise it waits a full interval, because the
		// arguments already supplied fresh data.
		if(deliveryInfo == null){
			loadDeliveryInfo();
		}else{
			handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
		}
	}

	@Override
	protected void onInitView() {
		isDestroyed = false;
		// Passing null means no saved map state is restored.
		mMapView.onCreate(null);
		aMap = mMapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setInfoWindowAdapter(this);
		// Inside OrderDetailNewActivity the map is a static preview: gestures are off and the
		// refresh button is hidden.
		if (getActivity() instanceof OrderDetailNewActivity) {
			aMap.getUiSettings().setAllGesturesEnabled(false);
			mRefreshIv.setVisibility(View.GONE);
		}
		if (mapClickListener != null) {
			aMap.setOnMapClickListener(mapClickListener);
		}
		if (!readArguments()) {
		}

	}

	private boolean readArguments(){
		Bundle bundle = getArguments();
		if(bundle == null){
			return false;
		}
		// User logos are only defaults; updateDeliveryInfo overrides them with the bean's logos
		// when those are present.
		if(AppConfig.currentUser != null){
			businessLogo = AppConfig.currentUser.getBusinessLogo();
			customerLogo = AppConfig.currentUser.getCustomerLogo();
		}
		orderId = bundle.getString("orderId");
		updateDeliveryInfo((DeliveryInfoBean) bundle.getSerializable("deliveryInfo"));
		return true;
	}

	public void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) {
		mapClickListener = onMapClickListener;
	}

	public void setDestroyed(boolean destroyed) {
		isDestroyed = destroyed;
	}

	private void loadDeliveryInfo(){
		// An empty or null id shows a toast and sends no request, so no reply arrives and no
		// further poll gets scheduled.
		if(StringUtil.isEmpty(orderId)){
			showToast("订单Id错误");
			return;
		}
		getPresenter().loadDeliveryInfo(orderId);
	}

	private void updateDeliveryInfo(DeliveryInfoBean deliveryInfoBean){
		if (deliveryInfoBean == null) {
			return;
		}
		// Stored before any marker work, since updateCourierMarker and onDistanceSearched read
		// status and tips from this field.
		deliveryInfo = deliveryInfoBean;

		if(!StringUtil.isEmpty(deliveryInfo.getBusinessLogo())){
			businessLogo = deliveryInfo.getBusinessLogo();
		}
		if(!StringUtil.isEmpty(deliveryInfo.getCustomerLogo())){
			customerLogo = deliveryInfo.getCustomerLogo();
		}

		// Coordinates of zero or below count as missing, so such a bean adds no business marker.
		if(businessLatLng == null && deliveryInfo.getLatitude() > 0 && deliveryInfo.getLongitude() > 0){
			businessLatLng = new LatLng(deliveryInfo.getLatitude(), deliveryInfo.getLongitude());
			addBusinessMarker();
		}

		if(customerLatLng == null && deliveryInfo.getReceiverLatitude() > 0 && deliveryInfo.getReceiverLongitude() > 0){
			customerLatLng = new LatLng(deliveryInfo.getReceiverLatitude(), deliveryInfo.getReceiverLongitude());
			addCustomerMarker();
		}

		// Unlike the other two, the courier position is applied on every update to follow the
		// courier.
		if (deliveryInfo.getDeliveryLatitude() > 0 && deliveryInfo.getDeliveryLongitude() > 0) {
			courierLatLng = new LatLng(deliveryInfo.getDeliveryLatitude(), deliveryInfo.getDeliveryLongitude());
			updateCourierMarker();
		}
	}
	private void addBusinessMarker(){
		if (businessLatLng == null) {
			return;
		}
		// Inflated without a parent because it is only rendered into a bitmap for the marker icon.
		final View markerView = LayoutInflater.from(mContext).inflate(R.layout.view_map_market, null);
		final ImageView icon = (ImageView) markerView.findViewById(R.id.icon_iv);

		// The marker is created inside the callback, after success or failure, so the icon bitmap
		// is taken once the logo or fallback image is in place.
		ImageLoader.getInstance().display(businessLogo, R.drawable.img_default_guider, icon, new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
				icon.setImageResource(R.drawable.img_default_guider);
				createMarker(businessLatLng, BitmapDescriptorFactory.fromView(markerView));
				// Returning true tells Glide the listener has handled the result, so Glide does
				// not set the image on the view itself.
				return true;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				icon.setImageDrawable(resource);
				createMarker(businessLatLng, BitmapDescriptorFactory.fromView(markerView));
				return true;
			}
		});
	}

	private void addCustomerMarker(){
		if (customerLatLng == null) {
			return;
		}
		final View markerView = LayoutInflater.from(mContext).inflate(R.layout.view_map_market, null);
		final ImageView icon = (ImageView) markerView.findViewById(R.id.icon_iv);

		ImageLoader.getInstance().display(customerLogo, R.drawable.img_default_customer, icon, new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
				icon.setImageResource(R.drawable.img_default_customer);
				createMarker(customerLatLng, BitmapDescriptorFactory.fromView(markerView));
				return true;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				icon.setImageDrawable(resource);
				createMarker(customerLatLng, BitmapDescriptorFactory.fromView(markerView));
				return true;
			}
		});

	}

	private void updateCourierMarker(){
		if(courierMarker == null){
			// In the preview activity the icon is sized through a view of SizeUtils.dp2px(40) by SizeUtils.dp2px(47);
			// elsewhere the raw resource is used.
			if (getActivity() instanceof OrderDetailNewActivity) {
				ImageView markView = new ImageView(mContext);
				// The view is 40 by 47 dp, converted to pixels for the current screen density.
				markView.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(47)));
				markView.setImageResource(R.drawable.ic_courier_market);
				courierMarker = createMarker(courierLatLng, BitmapDescriptorFactory.fromView(markView));
			} else {
				courierMarker = createMarker(courierLatLng, BitmapDescriptorFactory.fromResource(R.drawable.ic_courier_market));
			}
		}else{
			courierMarker.setPosition(courierLatLng);
			aMap.invalidate();
		}

		LatLng mapLatLng = courierLatLng;
		if (getActivity() instanceof OrderDetailNewActivity) {
			// Centring 0.012 degrees of latitude north of the courier moves the marker below the
			// middle of the map, leaving room for the info window.
			mapLatLng = new LatLng(courierLatLng.latitude + 0.012, courierLatLng.longitude);
		}
		// Zoom is 70% of the map's maximum, so a maximum of 20 gives 14.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLatLng, aMap.getMaxZoomLevel() * 0.7f));
		// The other statuses hide any info window left from earlier.
		if(deliveryInfo.getCityDeliveryStatus() == 5){
			courierMarker.setTitle(deliveryInfo.getCityDeliveryStatusTips());
			courierMarker.setSnippet("");
			courierMarker.showInfoWindow();
		}else if(deliveryInfo.getCityDeliveryStatus() == 1 && customerLatLng != null){
			searchDistance(courierLatLng, customerLatLng);
		}else{
			courierMarker.hideInfoWindow();
		}
	}

	private Marker createMarker(LatLng latLng, BitmapDescriptor icon){
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		// Horizontally centred, with the point at 90% of the icon's height, so the icon's lower
		// tip sits on the coordinate.
		markerOptions.anchor(0.5f, 0.9f);
		markerOptions.icon(icon);
		return aMap.addMarker(markerOptions);
	}

	private void searchDistance(LatLng start, LatLng end){
		// Created on first use and reused, so each poll only changes the origin and the
		// destination of the same driving query.
		if(distanceSearch == null){
			distanceSearch = new DistanceSearch(mContext);
			distanceSearch.setDistanceSearchListener(this);
			distanceQuery = new DistanceSearch.DistanceQuery();
			distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
		}
		// Exactly one origin, which is why onDistanceSearched reads result index 0.
		List<LatLonPoint> latLonPoints = new ArrayList<>();
		latLonPoints.add(new LatLonPoint(start.latitude, start.longitude));
		distanceQuery.setOrigins(latLonPoints);
		distanceQuery.setDestination(new LatLonPoint(end.latitude, end.longitude));
		distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
	}

	@OnClick(R.id.refresh_iv)
	public void onViewClicked() {
		// Drops the pending poll first, so the reload's reply starts a fresh interval instead of
		// adding a second timer.
		handler.removeMessages(0);
		loadDeliveryInfo();
	}

	@Override
	public void showDeliveryInfo(DeliveryInfoBean deliveryInfo) {
		// Schedules before applying the bean, so polling goes on at a steady interval.
		handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
		updateDeliveryInfo(deliveryInfo);
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A single view is reused for every info window and refilled on each call.
		if(infoWindowView == null){
			infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.view_courier_info_window, null);
		}
		((TextView)infoWindowView.findViewById(R.id.title_tv)).setText(marker.getTitle());

		String snippet = marker.getSnippet();
		if(StringUtil.isEmpty(snippet)){
			(infoWindowView.findViewById(R.id.snippet_tv)).setVisibility(View.GONE);
		}else{
			((TextView)infoWindowView.findViewById(R.id.snippet_tv)).setText(
					new SpanUtils().append("距离你").append(snippet).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color)).create());
		}

		return infoWindowView;
	}

	@Override
	public void onDistanceSearched(DistanceResult distanceResult, int errCode) {
		// Only errCode 1000 updates the window; any other code leaves the current window as it is.
		if(errCode == 1000){
			float distance = distanceResult.getDistanceResults().get(0).getDistance();
			String distanceStr;
			if(distance > 1000){
				// Above 1000 m it shows kilometres with two decimals: 2345.6 becomes 2345, then
				// 234, then 2.34 km. 800.5 stays 800.5 m, and exactly 1000 gives 1000.0 m.
				distanceStr = ((int)distance / 10 / 100f) + "公里";
			}else{
				distanceStr = distance + "米";
			}
			courierMarker.setTitle(deliveryInfo.getCityDeliveryStatusTips());
			courierMarker.setSnippet(distanceStr);
			courierMarker.showInfoWindow();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		// MapView needs the host's lifecycle calls forwarded, and the null check covers a resume
		// after onDestroyView has cleared it.
		if (mMapView != null) {
			mMapView.onResume();
		}
		// The load's reply restarts the interval through showDeliveryInfo.
		if(hasPendingRefresh){
			hasPendingRefresh = false;
			loadDeliveryInfo();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isDestroyed = true;
		// Removing the queued poll stops the handler from calling into the fragment after its
		// views are gone.
		handler.removeMessages(0);
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		// The refresh event is posted only when the final status is neither 1 nor 5.
		if (deliveryInfo != null && deliveryInfo.getCityDeliveryStatus() != 1 && deliveryInfo.getCityDeliveryStatus() != 5) {
			MapRefreshEvent refreshEvent = new MapRefreshEvent();
			refreshEvent.setNeedRefresh(true);
			EventBus.getDefault().post(refreshEvent);
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Plain Handler created with the fragment; message 0 is the only poll message used.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The paused check comes first, so a paused tick is kept for onResume and does not
			// load in the background.
			if(isPaused){
				hasPendingRefresh = true;
				return;
			}
			if(isDestroyed){
				handler.removeMessages(0);
				return;
			}
			loadDeliveryInfo();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_courier_map;
	}
}
