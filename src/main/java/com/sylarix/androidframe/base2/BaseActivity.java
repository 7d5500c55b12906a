/*
 * Base for the app's screens. onCreate first applies the window feature, orientation and keyboard
 * settings, then records the activity and its saved state, then builds the screen from the
 * subclass's getLayoutId, initView and bindData, in that order. Helpers for immersion, the loading
 * dialog, permission requests and the broadcast receiver are created lazily, held in fields and
 * released in onDestroy. Loading, toast and request-error calls arrive through ProgressView, and
 * the paging methods turn a page result into the list adapter's load-more state. Every finish
 * replaces the exit animation with push-right.
 */
package com.sylarix.androidframe.base2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.base2.mvp.view.ProgressView;
import com.sylarix.androidframe.immersion.ImmersionHelper;
import com.sylarix.androidframe.immersion.base.ImmersionCallbacks;
import com.sylarix.androidframe.loading.LoadingDialog;
import com.sylarix.androidframe.loading.LoadingIndicator;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.refresh.RefreshView;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * BaseActivity，提供公共方法和初始化工作，简化代码，建议继承此类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ProgressView,ImmersionCallbacks,RefreshView {
	/**
	 * Set to this activity in onCreate and again on each new intent; permission helpers are built
	 * from it.
	 */
	protected Context context;
	/** The same activity, under the name most screens use. */
	protected Context mContext;
	protected Activity activity;
	/**
	 * The Bundle passed to onCreate, kept for subclasses; null on a fresh start.
	 */
	protected Bundle savedState;
	private BroadcastReceiver receiver;
	private BroadcastReceiver secondReceiver;
	private IntentFilter receiverFilter;
	/**
	 * Holds the immersion helper, created on the first getImmersionHelper call, so
	 * destroyImmersion does nothing if nothing asked for it.
	 */
	private ImmersionHelper progressDialog = null;
	/**
	 * Raised by onResumed and cleared by onPaused; onResume runs onResumeCallback only while it is
	 * true.
	 */
	private boolean resumed = false;
	/**
	 * Created lazily as a LoadingDialog by getDataLoader unless setDataLoader supplied another,
	 * and destroyed and cleared in onDestroy.
	 */
	private LoadingIndicator dataLoader;
    /**
     * Passed to loadMoreEnd when a paging check takes the end-flag branch; true unless
     * setLoadMoreEndFlag changes it.
     */
    private boolean loadMoreEndFlag = true;
	/**
	 * At most one request is live: each new request releases the previous helper first, and
	 * onDestroy releases the last one.
	 */
	protected PermissionHelper permissionRequest;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// These run before super.onCreate and before any content view, because a window feature
		// can't be requested once content has been added.
		applyWindowFeatures();
		applyScreenOrientation();
		applySoftInputMode();
		super.onCreate(savedInstanceState);
		// With false the launcher check never finishes the activity.
		finishIfLauncherTask(false);
		
		context = this;
		mContext = this;
		activity = this;
		savedState = savedInstanceState;
		
		// Runs after the context fields are set, so initView and bindData can already use them.
		initContent();
	}
	
	private void initContent() {
		int layoutId = getLayoutId();
		// A zero or negative id skips setContentView, which leaves the subclass to set its own
		// content in initView.
		if(layoutId > 0) {
			setContentView(layoutId);
		}
		
		// Views are set up before bindData fills them.
		initView();
		bindData();
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Skips the callback on any resume that no onResumed call has flagged.
		if (resumed) {
			onResumeCallback();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is hidden each time the screen leaves the foreground.
		hideKeyboard();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each release checks for null first, so helpers that were never created are skipped.
		destroyImmersion();
		releasePermissionRequest();
		unregisterBroadcastReceivers();
		releaseDataLoader();
	}

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null intent is ignored; otherwise it replaces getIntent(), so onNewIntentReceived and
		// any later reads see the new extras.
		if(intent != null) {
			setIntent(intent);
			context = this;
            onNewIntentReceived();
		}
	}

	/**
	 * setup toolbar
	 * @param toolbar Toolbar
	 * @param title title value
	 * @param isShowTitle having a title
	 * @param isCanBack nav back
	 */
	protected void setupToolbar(Toolbar toolbar, String title, boolean isShowTitle, boolean isCanBack){
		if(toolbar != null) {
			// The title is set on the toolbar before it becomes the action bar; the display flags
			// are then applied to that action bar.
			toolbar.setTitle(title);
			this.setSupportActionBar(toolbar);
			// 显示标题
			getSupportActionBar().setDisplayShowTitleEnabled(isShowTitle);
			getSupportActionBar().setDisplayHomeAsUpEnabled(isCanBack);
		}
	}
	
	/**
	 * The screen's toolbar with its title (in its toolbar_title text, else the toolbar's own) and
	 * a back arrow.
	 */
	public void initToolbar(Toolbar toolbar, String title) {
		// Sets up the toolbar with an empty, hidden action-bar title and a back arrow, then puts
		// the text in the layout's own toolbar_title view when it has one.
		initToolbar(toolbar, true);
		android.widget.TextView titleView = toolbar.findViewById(R.id.toolbar_title);
		if (titleView != null) {
			titleView.setText(title);
		} else {
			toolbar.setTitle(title);
		}
	}

	/**
	 * The screen's toolbar, as its action bar with no title of its own; canBack shows the arrow
	 * that goes back.
	 */
	public void initToolbar(Toolbar toolbar, boolean canBack) {
		setupToolbar(toolbar, "", false, canBack);
	}

	public void finishActivity() {
		finish();
	}

	public void showMessage(String message) {
		showToast(message);
	}

	/**
	 * setupListener to toolbar, when the item of toolbar is selected it will be actived
	 * by the super method
	 * default to use, just to close the current activity, you can override the method in child
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like the back key; any other item returns false without calling super.
		if(item.getItemId() == android.R.id.home){
			this.onBackPressed();   // to close current activity
			return true;
		}
		return false;
	}
	
	/**
	 * request the permission of something operate that needed allow by you
     * @param listener PermissionListener
     * @param requestPermissionArrays String[]
	 */
	public void requestPermissions(@NonNull PermissionListener listener,
                                   @NonNull String[]... requestPermissionArrays){
		// Releasing first drops the listener of any earlier request before the new helper takes
		// over.
		releasePermissionRequest();
		permissionRequest = new PermissionHelper.Builder(context)
				.listener(listener)
				.build();
		
		// Each vararg is a group of permission names, handed to the helper as given.
		permissionRequest.request(requestPermissionArrays);
	}
	/**
	 * request the permission of something operate that needed allow by you
     * @param listener PermissionListener
     * @param requestPermissionList list of the permissions
	 */
	public void requestPermissionList(@NonNull PermissionListener listener,
                                      @NonNull ArrayList<String> requestPermissionList){
		releasePermissionRequest();
		permissionRequest = new PermissionHelper.Builder(context)
				.listener(listener)
				.build();
		
		permissionRequest.requestPermissions(requestPermissionList);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded only while a request helper exists; once it is released, results are no longer
		// passed on.
		if(permissionRequest != null){
			permissionRequest.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * remove the PermissionHelper
	 */
	public void releasePermissionRequest(){
		if(permissionRequest != null){
			permissionRequest.release();
			permissionRequest = null;
		}
	}
	
	/**设置横竖屏方式
	 * @see #isLandscapeOnly() 
	 */
	@SuppressLint("SourceLockedOrientationActivity")
    private void applyScreenOrientation() {
		// Android 8.0 上透明或浮动的 Activity 不固定方向
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
			// Applies only on API 26 with a translucent or floating theme: that release rejects a
			// fixed orientation for such activities, so the orientation is left unspecified.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if(!isLandscapeOnly()) {
			// Every other case locks the screen to portrait unless isLandscapeOnly returns true.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
	
	/**
	 * Reads the platform's internal Window styleable array by reflection and resolves it against
	 * this activity's theme. It then passes the result to the non-public static
	 * ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed and the answer falls
	 * back to false, which leads to a fixed orientation.
	 */
	private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            // The non-public method needs setAccessible before invoke; access is turned off again
            // afterwards.
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception exception) {
			exception.printStackTrace();
		}
        
        return isTranslucentOrFloating;
    }
	
	/**设置是否有标题栏
	 * @see #shouldRequestWindowFeature()
	 */
	private void applyWindowFeatures(){
		if(shouldRequestWindowFeature()){
			// The default shouldRequestWindowFeature returns true, so screens have no title bar
			// unless a subclass overrides it.
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}
	
	/**设置软键盘处理方式
	 * @see #shouldAdjustResize()
	 */
	private void applySoftInputMode(){
		// A true result selects adjust-pan and a false one selects adjust-resize; both keep the
		// keyboard hidden when the screen opens.
		if(shouldAdjustResize()){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
					|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}else{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
					|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}
	
	protected void hideKeyboard() {
		com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this);
	}

	protected void finishIfLauncherTask(boolean shouldFinish) {
		// Finishes only when shouldFinish is true, this activity isn't the root of its task, and
		// its intent carries the launcher category with the main action.
		if (shouldFinish && !isTaskRoot()) {
			// 不是任务根且由桌面图标启动时，结束当前 Activity
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
				finish();
			}
		}
	}

	@Override
	public ImmersionHelper getImmersionHelper() {
		// Created on first use, bound to this activity.
		if(progressDialog == null){
			progressDialog = new ImmersionHelper(this);
		}
		return progressDialog;
	}

	@Override
	@Deprecated
	public void initImmersion() {
		// Only forces the helper to be created; the returned value is discarded.
		getImmersionHelper();
	}

	@Override
	public void destroyImmersion() {
		if(progressDialog != null){
			progressDialog.destroyImmersion();
		}
	}

	public boolean isResumedFlag() {
		return resumed;
	}

	@Override
	public void onPaused() {
		resumed = false;
	}

	@Override
	public void onResumed() {
		resumed = true;
	}

	public LoadingIndicator getDataLoader() {
		if(dataLoader == null){
			dataLoader = new LoadingDialog(this);
		}
		return dataLoader;
	}
	
	public void setDataLoader(LoadingIndicator loadingIndicator){
		dataLoader = loadingIndicator;
	}

	@Override
	public void showLoading() {
        // Creates the default LoadingDialog on first use.
        getDataLoader().show2();
	}

	@Override
	public void hideLoading() {
		// Never creates a loader just to hide it; nothing happens if there is no loader or it
		// isn't showing.
		if(dataLoader != null && dataLoader.isShowing()){
			getDataLoader().dismiss();
		}
	}

	protected void releaseDataLoader(){
		if(dataLoader != null){
			// After release, a later showLoading builds a new LoadingDialog rather than reusing
			// one given to setDataLoader.
			dataLoader.destroy();
			dataLoader = null;
		}
	}

	@Override
	public void onRequestError(String errorContent) {
		LogUtils.eTag("Request", "error = " + errorContent);
	}

	@Override
	public void showToast(@NonNull String content) {
		ToastUtil.show(this, content);
	}
	@Override
	public void showToast(@StringRes int resId) {
		ToastUtil.show(this, getResources().getString(resId));
	}
	protected void showLongToast(@NonNull String content) {
		ToastUtil.showLong(this, content);
	}

    public void startActivityMaybeFinish(Intent intent, boolean needToFinish) {
        // The next screen is started before finish, and finish then applies its push-right
        // animation as this screen closes.
        super.startActivity(intent);
        if (needToFinish) {
            finish();
        }
    }

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

    public void startActivityForResultMaybeFinish(Intent intent, int requestCode, boolean needToFinish) {
        super.startActivityForResult(intent, requestCode);
        if (needToFinish) {
            finish();
        }
    }

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	public void closeActivity() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish gets the push-right exit animation, including those from finishActivity,
		// closeActivity and the maybe-finish starts.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void setReceiverFilter(IntentFilter filter) {
		// Registers at once. Only the first call actually registers, so a later filter is stored
		// while the live receiver keeps the filter it was registered with.
		receiverFilter = filter;
		registerBroadcastReceiver();
	}

	/**
	 * 反注册广播
	 */
	private void unregisterBroadcastReceivers() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if (secondReceiver != null) {
			unregisterReceiver(secondReceiver);
			secondReceiver = null;
		}
	}

	/**
	 * 注册广播
	 */
	private void registerBroadcastReceiver() {
		// Guards against double registration; the receiver forwards each broadcast to
		// onReceiveBroadcast and is unregistered in onDestroy.
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					BaseActivity.this.onReceiveBroadcast(context, intent);
				}
			};
			registerReceiver(receiver, receiverFilter);
		}
	}

    /**
     * 设置loadMore是否用结束标识
     * @param hasEndFlag boolean 是否有结束标识
     */
    protected void setLoadMoreEndFlag(boolean hasEndFlag) {
        loadMoreEndFlag = hasEndFlag;
    }

    /**
     * 更新loadMore状态，是否结束
     * @param hasEndFlag boolean 是否有结束标识
     * @param adapter BaseQuickAdapter 适配器
     * @param totalCount int 数据总数
     * @param pageSize  int 每页的大小
     */
    protected void updateLoadMoreState(boolean hasEndFlag, BaseQuickAdapter adapter, int totalCount, int pageSize){
        // Passing -1 as pageIndex selects the item-count comparison instead of the page count.
        updateLoadMoreStateByPage(hasEndFlag, adapter, totalCount, pageSize, -1);
    }
    /**
     * 更新loadMore状态，是否结束
     * @param hasEndFlag boolean 是否有结束标识
     * @param adapter BaseQuickAdapter 适配器
     * @param totalCount int 数据总数
     * @param pageSize  int 每页的大小
     * @param pageIndex  int 当前页数
     */
    protected void updateLoadMoreStateByPage(boolean hasEndFlag,
                                             BaseQuickAdapter adapter,
                                             int totalCount, int pageSize,
                                             int pageIndex){
        // Checked first so that every branch below can use the adapter.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        // The end-flag branch ends paging only when all items fit in one page. For example,
        // totalCount 8 with pageSize 10 calls loadMoreEnd(loadMoreEndFlag), while totalCount 25
        // calls nothing and leaves the adapter's state as it was.
        if (hasEndFlag) {
            if (totalCount <= pageSize) {
                adapter.loadMoreEnd(loadMoreEndFlag);
            }
        } else {
            if(pageIndex == -1){
                // Compares the items already held with the total: 30 of 30 ends paging, while 20
                // of 30 completes this load and allows another.
                if (adapter.getData().size() >= totalCount) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }else{
                // Ceiling division: totalCount 45 with pageSize 10 gives 4, and the remainder of 5
                // raises it to 5 pages. pageSize must be non-zero here, or the division throws
                // ArithmeticException.
                int maxPage = totalCount / pageSize;
                if(totalCount % pageSize > 0){
                    maxPage += 1;
                }
                // Ends only once pageIndex passes the last page: with 5 pages, index 6 ends paging
                // and index 5 completes the load.
                if(pageIndex > maxPage){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }
        }
    }
	
    /**
     * The same check under the names the screens use: the first argument is whether the page was
     * a refresh, the last the page size.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
        // isRefresh is passed on as hasEndFlag, so a refresh ends paging only when totalCount fits
        // in one page.
        updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
    }

    protected void handleLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
        updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
    }

    protected void handleLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize, int pageIndex) {
        // Uses the page-count comparison unless isRefresh is true.
        updateLoadMoreStateByPage(isRefresh, adapter, totalCount, pageSize, pageIndex);
    }

    protected void handlePageLoaded(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
        updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
    }

    protected void handleLoadMoreResult(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageSize) {
        updateLoadMoreState(isRefresh, adapter, totalCount, pageSize);
    }

    /**
     * pageIndex is the page the next load asks for.
     */
    protected void updateLoadState(boolean isRefresh, BaseQuickAdapter adapter, int totalCount, int pageIndex, int pageSize) {
        // The arguments arrive with pageIndex before pageSize and are put back in order for the
        // shared check.
        updateLoadMoreStateByPage(isRefresh, adapter, totalCount, pageSize, pageIndex);
    }

	/**
	 * Hook run after setContentView and before bindData; empty by default.
	 */
	protected void initView() {
	}

	/**
	 * 是否使用横屏模式
     * @return boolean
	 */
	protected boolean isLandscapeOnly() {
		return false;
	}

	/**
	 * 软键盘弹出时是否使用 adjustPan（否则使用 adjustResize），默认false
	 * @return boolean
	 */
	protected boolean shouldAdjustResize() {
		return false;
	}
	
	/**
	 * 是否没有标题栏，默认true
	 * @return boolean
	 */
	protected boolean shouldRequestWindowFeature() {
		return true;
	}
	
	@Override
	public void onResumeCallback() {}
	
	/**
	 * Receives each broadcast that matches the filter given to setReceiverFilter; empty by
	 * default.
	 */
	protected void onReceiveBroadcast(Context context, Intent intent) {}

    /**
     * Empty onShow; BaseFragment calls its own copy each time it is shown.
     */
    @Override
    public void onShow() {

    }

    /**
	 * 布局ID
     * @return int
	 */
    @LayoutRes
	protected abstract int getLayoutId();

    /**
     * onNewIntent received
     */
    protected void onNewIntentReceived(){}

	/**
	 * 绑定数据
	 */
	protected abstract void bindData();
}
