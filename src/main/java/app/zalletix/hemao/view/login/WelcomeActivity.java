/*
 * Runs the app's launch screen. On first start it shows a terms and privacy dialog, then requests
 * storage, location and phone-state permissions. Once a permission result arrives, it starts
 * location, an update check, login or ad loading, and the area-code request through
 * LoginPresenter. Presenter callbacks set shared flags, and goNext polls on a background thread
 * until ad loading and update checking are both done. It then opens the guide, login or main
 * screen at most once and finishes. An optional ad image runs a countdown that calls goNext near
 * its end, and a background task trims the image disk cache.
 */
package app.zalletix.hemao.view.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.MetaKeys;
import app.zalletix.hemao.model.event.FinishEvent;
import app.zalletix.hemao.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.hemao.model.javabean.login.WelcomeAdBean;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.NewApiMigrator;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.dialog.AgreementDialog;
import com.sylarix.androidframe.permission.base.PermissionListener;

import java.io.File;
import java.lang.ref.WeakReference;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity2 implements LoginContract.View {

	/**
	 * Set by showWelcomeAd and read by the ad tap and openAd; null means there is no ad to open.
	 */
	private WelcomeAdBean adBean;

	@Bind(R.id.welcome_ad_iv)
	ImageView welcomeAdIv;
	@Bind(R.id.ad_count_down_tv)
	TextView adCountDownTv;

	private AdCountDownTimer countDownTimer;//广告倒计时

	private VersionUpdateDialog updateDialog;// 提示升级弹出框
	private UpdataInfoModel updateInfo;// 服务器版本信息
	/**
	 * adLoaded and updateChecked are the two conditions goNext waits for; while showAd or updating
	 * is true it does not navigate; navigated makes sure only one navigation happens.
	 */
	private boolean adLoaded = false;
	private boolean updateChecked = false;
	private boolean showAd = false;
	private boolean updating = false;
	/**
	 * Set when the user taps the ad, so the countdown's final tick no longer navigates away.
	 */
	private boolean adClicked = false;
	private boolean navigated = false;
	private AgreementDialog agreementDialog;

	@NonNull
	@Override
	public MvpPresenter providePresenter() {
		return createPresenter();
	}

	@Override
	public void setImmersive(boolean isInitState) {
		// The argument is always replaced, so the superclass always receives true whatever the
		// caller passes.
		isInitState = true;
		super.setImmersive(isInitState);
	}

	@Override
	protected int getLayoutId() {
		// The window background is removed before the layout id is handed to the base class.
		getWindow().getDecorView().setBackground(null);
		return R.layout.activity_welcome;
	}
	@NonNull
	public LoginPresenter createPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	public void setupStatusBar() {
		getStatusBarHelper().init();
	}
	@Override
	protected void initView() {
		setupStatusBar();
		// Matched by the unregister in onDestroy; while registered, a FinishEvent closes this
		// screen.
		EventBus.getDefault().register(this);
		NewApiMigrator.migrateIfNeeded(context);
		StatService.start(this.getApplicationContext());
		// The permission request, and so the whole launch flow, starts either from this dialog or
		// directly inside it.
		showAgreementDialog();

		// The cache check runs alongside the launch flow and nothing waits on it.
		CacheClearTask cacheClearTask = new CacheClearTask(this);
		cacheClearTask.execute();
	}

	/**
	 * 显示服务条款和隐私政策的Dialog
	 */
	private void showAgreementDialog() {
		// Defaults to true and is only written false in onPermissionResult, so choosing exit
		// leaves it true and the dialog appears again on the next start.
		boolean FIRST_START_APP = PreferencesUtil.getBoolean(this, "FIRST_START_APP", true);
		if (FIRST_START_APP) {
			agreementDialog = new AgreementDialog(this);
			agreementDialog.setThemeColor(getResources().getColor(R.color.main_color));
			agreementDialog.setOnAgreementClickListener(new AgreementDialog.OnAgreementClickListener() {
				@Override
				public void onClick(int position) {
					// Positions 0 and 1 open a web page and keep the dialog open; 2 closes this
					// screen; 3 continues to the permission request.
					switch (position) {
						case 0://服务条款
							new WebPageNavigator(WelcomeActivity.this).openPage("服务条款");
							break;
						case 1://隐私政策
							new WebPageNavigator(WelcomeActivity.this).openPage("隐私政策");
							break;
						case 2://退出
							agreementDialog.dismiss();
							agreementDialog = null;
							finish();
							break;
						case 3://同意
							agreementDialog.dismiss();
							agreementDialog = null;
							requestPermissions();
							break;
					}
				}
			}, false);
			agreementDialog.show();
		} else {
			requestPermissions();
		}
	}

	/**
	 * 动态权限申请
	 */
	private void requestPermissions() {
		String[] lacked_permissions = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,//文件读写权限
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION,//精确定位权限
				Manifest.permission.READ_PHONE_STATE, //读取设备信息权限
		};
		// Both callbacks lead to onPermissionResult, so launch continues even when permissions are
		// denied.
		checkPermissions(new PermissionListener() {
			@Override
			public void onGranted() {//授权成功
				onPermissionResult(true);
			}
			@Override
			public void onDenied() {//授权失败
				onPermissionResult(false);
			}
		}, lacked_permissions);
	}

	/**
	 * 位置动态权限申请结果回调
	 * @param hasGrantedPermission 是否获取权限
	 */
	private void onPermissionResult(boolean hasGrantedPermission) {
		// Written for either outcome, so the agreement dialog is skipped from the next start on.
		PreferencesUtil.putBoolean(this, "FIRST_START_APP", false);
		if (hasGrantedPermission) {
			// The location arrives asynchronously and only fills App fields and stored settings;
			// the launch flow does not wait for it.
			MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
				@Override
				public void onLocated(LocationInfo location) {
					App.getInstance().customerLat = location.getLatitude();
					App.getInstance().customerLng = location.getLongitude();
					App.getInstance().extraText = location.getAddress();
					App.getInstance().cityPhoneCode = location.getCityCode();
					AppConfig2.saveLocation(location.getLatitude(), location.getLongitude());
					AppConfig2.saveCityCode(location.getCityCode());
				}
			});
		}
		//已经绑定过用户了，则加载图片广告，否则直接进登录页
		((LoginPresenter) getPresenter()).checkUpdate();
		// checkUpdate always runs, so updateChecked is eventually set by showUpdateDialog or
		// showUpdateState. When no customer is bound, adLoaded is set here, so goNext waits only
		// on the update check.
		if (AppConfig.isCustomerBound()) {
			//自动登陆
			if (AppConfig.autoLogin) {
				((LoginPresenter) getPresenter()).login();
			} else {
				((LoginPresenter) getPresenter()).loadHomeTemplate();
				((LoginPresenter) getPresenter()).loadWelcomeAd();
			}
		} else {
			//if not binded, just go to activity login
			adLoaded = true;
		}
		//请求获取国内或国际信息
		((LoginPresenter) getPresenter()).loadPhoneAreaCode(AppConfig.getBusinessId());
		resetUpdateFlag();
	}

	private void resetUpdateFlag() {
		AppConfig2.setUpdateFlag(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//百度统计
		StatService.onPageStart(this, "欢迎页");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度统计
		StatService.onPageEnd(this, "欢迎页");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
			updateDialog = null;
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread, so finish is called there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FinishEvent event) {
		finish();
	}

	@OnClick(R.id.welcome_ad_iv)
	void onAdClick(View v) {
		// A tap does nothing until showWelcomeAd has stored an ad with a picture URL.
		if (showAd && adBean != null) {
			adClicked = true;
			openAd();
		}
	}

	@OnClick(R.id.ad_count_down_tv)
	void onSkipAdClick(View v) {
		// Cancelling first keeps a later tick from starting another goNext thread.
		if(countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		showAd = false;
		goNext();
	}

	/**
	 * A countdown that writes the remaining seconds into a view and triggers navigation one step
	 * before the end; its onFinish does nothing.
	 */
	private class AdCountDownTimer extends CountDownTimer {

		private TextView countDownView;
		private String countDownFormat;

		public TextView getCountDownView() {
			return countDownView;
		}

		public void setCountDownView(TextView countDownView) {
			this.countDownView = countDownView;
		}

		public String getCountDownFormat() {
			return countDownFormat;
		}

		public void setCountDownFormat(String countDownFormat) {
			this.countDownFormat = countDownFormat;
		}

		/**
		 * @param millisInFuture    表示以毫秒为单位 倒计时的总数
		 *                          <p>
		 *                          例如 millisInFuture=1000 表示1秒
		 * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
		 *                          <p>
		 *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
		 */
		public AdCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds, rounded down: 4999 ms left gives 4, and 1500 ms gives 1.
			long sec = (millisUntilFinished / 1000);
			if (countDownView != null && countDownFormat != null && sec >= 0) {
				countDownView.setText(String.format(countDownFormat, sec));
			}
			// Fires on the tick with 1000 to 1999 ms left. With a 5 second ad the timer runs 6000
			// ms, so navigation comes roughly 4 to 5 seconds in.
			if (sec == 1 && !adClicked) {
				showAd = false;
				goNext();
			}
		}

		@Override
		public void onFinish() {
		}
	}

	@Override
	public void showUpdateDialog(UpdataInfoModel newInfo) {
		// updateChecked ends goNext's wait, and updating keeps it from navigating while this
		// dialog is up.
		updateChecked = true;
		updating = true;
		updateInfo = newInfo;
		updateDialog = new VersionUpdateDialog(WelcomeActivity.this, newInfo);
		updateDialog.setListener(new VersionUpdateDialog.UpdateCallback() {
			@Override
			public void onUpdate(UpdataInfoModel updataInfoModel) {
				// A previously downloaded APK is installed directly only if its versionCode is
				// higher than the installed one and its versionName equals
				// updataInfoModel.getVersionCode(); otherwise the presenter installs the update.
				File apkFile = new File(getExternalCacheDir(), "updata.apk");
				if (apkFile.exists()) {
					PackageInfo info = getPackageManager()
							.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
					if (info != null) {
						int versionCode = info.versionCode;
						String versionName = info.versionName;
						if (versionCode > AppUtils.getAppVersionCode()
								&& TextUtils.equals(versionName, updataInfoModel.getVersionCode())) {
							// Request code 999 is checked again in onActivityResult.
							AppUtils.installApp(WelcomeActivity.this, apkFile, 999);
							return;
						}
					}
				}
				((LoginPresenter) getPresenter()).installUpdate(updateInfo);
			}

			@Override
			public void onCancel() {
				// For a forced update, cancelling leaves updating true, so no goNext call
				// navigates and the screen stays.
				if (!updateInfo.isForceUpdate()) {
					updating = false;
					goNext();
				}
			}
		});
		if (!updateDialog.isShowing()) {
			updateDialog.show();
		}
	}

	@Override
	public void showUpdateState(boolean isIgnoreUpdate) {
		// Called when there is no update to show or it is ignored; both flags are settled, so
		// goNext can navigate once the ad is done.
		updateChecked = true;
		updating = false;
		goNext();
	}

	@Override
	public void showWelcomeAd(final WelcomeAdBean adBean) {
		this.adBean = adBean;
		// showAd is set before the image loads, so a tap on the ad during loading can already open
		// it; and before adLoaded, so a waiting goNext never finds the ad loaded and not shown.
		if (adBean != null && !StringUtil.isEmpty(adBean.getAdvertisementPicUrl())) {
			showAd = true;
		}
		adLoaded = true;
		if(adBean == null || StringUtil.isEmpty(adBean.getAdvertisementPicUrl())) {
			showAd = false;
			goNext();
		} else {
			ImageLoader.getInstance().loadImage(adBean.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadListener() {

				@Override
				public void onLoadSuccess(ImageView view, String imgUrl) {
					welcomeAdIv.setVisibility(View.VISIBLE);
					adCountDownTv.setVisibility(View.VISIBLE);
					// With 0 seconds or less no timer starts, so only the skip view calls goNext
					// while the ad is showing.
					if (adBean.getSeconds() > 0) {
						if(countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
						// The extra second lets the display start at the full count, and the tick
						// at 1 is reached before onFinish.
						countDownTimer = new AdCountDownTimer((adBean.getSeconds() + 1) * 1000, 1000);
						countDownTimer.setCountDownView(adCountDownTv);
						// %d receives the whole seconds computed in onTick.
						countDownTimer.setCountDownFormat("%ds\n\r跳过");
						countDownTimer.start();
					}
				}

				@Override
				public void onLoadFailed(ImageView view, String imgUrl) {
					// Clearing showAd lets the waiting goNext thread navigate without the ad.
					showAd = false;
					goNext();
				}
			});
		}
	}

	@Override
	public void showPhoneAreaCodes(PhoneAreaCodeTypeBean phoneAreaCodeTypeBean) {
		// Stores the server's overseas SMS flag; the error path below stores "0" instead.
		AppConfig2.setEnableOverseasSms(phoneAreaCodeTypeBean.getIsEnableOverseasSMS());
	}

	@Override
	public void onPhoneAreaCodeError() {
		AppConfig2.setEnableOverseasSms("0");
	}

	/**
	 * Several callbacks call this, and each call starts its own waiting thread.
	 */
	public void goNext() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				// 等待广告和版本检查都完成
				while (!adLoaded || !updateChecked) {
					SystemClock.sleep(50);
				}
				// Several callers can start this thread, so more than one may get past the wait.
				// Only the first run that finds no ad showing and no update in progress navigates
				// and finishes.
				if (!showAd && !updating && markNavigated()) {
					// On first launch the choice is guide or login; on later launches it is login
					// or main, depending on needLogin.
					if (AppConfig2.isFirstLaunch()) {
						AppConfig2.setFirstLaunch(false);
						// The login screen is chosen only when the parsed meta value is 0; any
						// other result opens the guide.
						if (NumberUtils.toInt(-1, MetaKeys.getOpenGuideImageNum()) == 0) {
							startActivity(new Intent(context, LoginActivity.class));
						} else {
							startActivity(new Intent(context, GuideActivity.class));
						}
						finish();
					} else {
						if (AppConfig.needLogin()) {
							startActivity(new Intent(context, LoginActivity.class));
						} else {
							startActivity(new Intent(context, MainActivity.class));
						}
						finish();
					}
				}
			}
		}.start();
	}

	/**
	 * Synchronized on the activity, so when goNext threads race, only the first one gets true.
	 */
	private synchronized boolean markNavigated() {
		if (navigated) {
			return false;
		}
		navigated = true;
		return true;
	}

	/**
	 * Opens MainActivity and then the ad's target on top of it, without finishing this screen.
	 */
	public void openAd() {
		if (adBean != null) {
			startMainActivity();
			ProductNavigator.navigate(context, adBean.transfer2BaseModel());
		}
	}

	private void startMainActivity() {
		startActivity(new Intent(context, MainActivity.class));
	}

	// 图片缓存超过500MB时清理
	static class CacheClearTask extends AsyncTask {

		/**
		 * A weak reference, so the running task does not keep the activity in memory.
		 */
		private WeakReference<WelcomeActivity> activityRef;

		public CacheClearTask(WelcomeActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			WelcomeActivity activity = activityRef.get();
			File outerLoaderCache = new File(activity.getExternalCacheDir() + "/image_manager_disk_cache");
			File innerLoaderCache = new File(activity.getCacheDir() + "/image_manager_disk_cache");
			long cacheSize =
					FileUtil.getFileSize(outerLoaderCache) + FileUtil.getFileSize(innerLoaderCache);
			// Integer MB across both directories: 524,288,000 bytes gives exactly 500 and triggers
			// clearing.
			long mb = cacheSize / (1024L * 1024L);
			if (mb >= 500L) {
				// Only plain files directly inside each directory are deleted; subdirectories
				// stay. listFiles returns null when the directory does not exist.
				if (innerLoaderCache.listFiles() != null && innerLoaderCache.listFiles().length > 0) {
					for (File file : innerLoaderCache.listFiles()) {
						if (file.isFile()) {
							file.delete();
						}
					}
				}
				if (outerLoaderCache.listFiles() != null && outerLoaderCache.listFiles().length > 0) {
					for (File file : outerLoaderCache.listFiles()) {
						if (file.isFile()) {
							file.delete();
						}
					}
				}
			}
			return null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the code passed to installApp; if the update info reports it as not installed,
		// the dialog is told the install was cancelled.
		if (requestCode == 999) {
			if (updateInfo != null && updateInfo.isUnInstall()) {
				updateDialog.onInstallCancelled();
			}
		}
	}

}
