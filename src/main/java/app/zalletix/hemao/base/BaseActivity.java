/*
 * Extends the framework screen with the app's start sequence, lazily made toolbar, status bar and
 * immersion helpers, and many alias methods that each forward to one framework call. The framework
 * calls bindData, which runs six empty hooks in a fixed order and then applies the ImmersionBar if
 * the screen asked for one or already built one. The ImmersionBar is shared state: getImmersionBar
 * creates it once, bindData inits it and onDestroy destroys it. Broadcasts registered through any
 * of the register methods arrive at onReceiveBroadcast, which passes each one to three hooks in
 * turn.
 */
package app.zalletix.hemao.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.sylarix.androidframe.permission.base.PermissionListener;

/**
 * The app's screen base: the framework's BaseActivity with the app's start hooks, toolbar and
 * status bar helpers, page navigation and broadcasts. After the layout is set and initView ran,
 * bindData runs the other start hooks; a screen overrides the one it uses.
 */
public abstract class BaseActivity extends com.sylarix.androidframe.base2.BaseActivity {

    /**
     * Made on the first call of getToolbarHelper and kept for the screen's life; every alias
     * getter returns this one instance.
     */
    private ToolbarHelper toolbarHelper;
    private StatusBarHelper statusBarHelper;
    /**
     * Null until getImmersionBar is first called; bindData also creates it when useImmersiveBar is
     * true, and onDestroy only acts on it if it exists.
     */
    private ImmersionBar immersionBar;

    /** The layout's views are bound to the screen's @Bind fields and @OnClick methods at once. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super means the views it looks up are already in the hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindData() {
        // The hooks run in this fixed order, so a screen overriding two of them can rely on
        // initViews finishing before initData starts.
        initViews();
        init();
        initialize();
        initActivity();
        setupViews();
        initData();
        // A screen drawn under the status bar has set its bar up by now; it applies here.
        if (useImmersiveBar() || immersionBar != null) {
            getImmersionBar().init();
        }
    }

    // Start hooks, in the order bindData runs them.
    protected void initViews() {
    }

    protected void init() {
    }

    protected void initialize() {
    }

    protected void initActivity() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    /** A screen's own base views: a start step it calls itself. */
    protected void initBaseView() {
    }

    /** Toolbar and status bar hooks: a screen calls its own from its start hook. */
    public void setupToolbar() {
    }

    public void initToolbar() {
    }

    public void setupActionBar() {
    }

    public void initTitleBar() {
    }

    public void initStatusBar() {
    }

    public void setupStatusBar() {
    }

    /** A screen whose content goes under the status bar says so; its bar applies once it is set up. */
    protected boolean useImmersiveBar() {
        return false;
    }

    /** The screen's status bar, set up through getImmersionBar; a screen calls it from its start hook. */
    public void initImmersionBar() {
    }

    public ImmersionBar getImmersionBar() {
        // Lazily made with ImmersionBar.with(this), so a screen that never touches the bar never
        // creates one; later calls return the same instance.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bar that was made is destroyed; calling getImmersionBar here would create one
        // just to destroy it.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public ToolbarHelper getToolbarHelper() {
        if (toolbarHelper == null) {
            toolbarHelper = new ToolbarHelper(this);
        }
        return toolbarHelper;
    }

    /**
     * This and the five getters below are other names for getToolbarHelper and all return the same
     * cached instance.
     */
    public ToolbarHelper getTitleBarHelper() {
        return getToolbarHelper();
    }

    public ToolbarHelper getActionBarHelper() {
        return getToolbarHelper();
    }

    public ToolbarHelper getActivityHelper() {
        return getToolbarHelper();
    }

    public ToolbarHelper getUiHelper() {
        return getToolbarHelper();
    }

    public ToolbarHelper getToolbarManager() {
        return getToolbarHelper();
    }

    public ToolbarHelper getSupportBar() {
        return getToolbarHelper();
    }

    public StatusBarHelper getStatusBarHelper() {
        if (statusBarHelper == null) {
            // Wraps the framework's ImmersionHelper from getImmersionHelper, which is not the
            // ImmersionBar held above; made once and cached.
            statusBarHelper = new StatusBarHelper(getImmersionHelper());
        }
        return statusBarHelper;
    }

    public StatusBarHelper getTitleBar() {
        return getStatusBarHelper();
    }

    /** Puts the title into the toolbar's toolbar_title text, or else the toolbar's own title. */
    public void setToolbarTitle(Toolbar toolbar, String title) {
        // findViewById returns null when the toolbar's layout has no toolbar_title view, and then
        // the title goes to Toolbar.setTitle instead.
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    public void setupToolbarTitle(Toolbar toolbar, String title) {
        setToolbarTitle(toolbar, title);
    }

    /**
     * closePage through onExit are seven names for closeActivity, while onBackClick goes through
     * onBackPressed, so an override of onBackPressed applies only to that one.
     */
    public void closePage() {
        closeActivity();
    }

    public void finishPage() {
        closeActivity();
    }

    public void goBack() {
        closeActivity();
    }

    public void exitPage() {
        closeActivity();
    }

    public void onNavigationBack() {
        closeActivity();
    }

    public void exitActivity() {
        closeActivity();
    }

    public void onExit() {
        closeActivity();
    }

    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Both names forward the intent and the needToFinish flag unchanged to
     * startActivityMaybeFinish.
     */
    public void launchActivity(Intent intent, boolean needToFinish) {
        startActivityMaybeFinish(intent, needToFinish);
    }

    public void openActivity(Intent intent, boolean needToFinish) {
        startActivityMaybeFinish(intent, needToFinish);
    }

    public void openActivity(Intent intent, int requestCode, boolean needToFinish) {
        // The three result-expecting names share this call; the requestCode comes back to this
        // screen's onActivityResult.
        startActivityForResultMaybeFinish(intent, requestCode, needToFinish);
    }

    public void launchForResult(Intent intent, int requestCode, boolean needToFinish) {
        startActivityForResultMaybeFinish(intent, requestCode, needToFinish);
    }

    public void startForResult(Intent intent, int requestCode, boolean needToFinish) {
        startActivityForResultMaybeFinish(intent, requestCode, needToFinish);
    }

    public void checkPermissions(@NonNull PermissionListener listener, @NonNull String[]... permissions) {
        // Both names forward the listener and the permission groups unchanged to
        // requestPermissions.
        requestPermissions(listener, permissions);
    }

    public void requestPermission(@NonNull PermissionListener listener, @NonNull String[]... permissions) {
        requestPermissions(listener, permissions);
    }

    protected void hideSoftInput() {
        hideKeyboard();
    }

    public void showHint(String message) {
        showToast(message);
    }

    public void showTip(String message) {
        showToast(message);
    }

    /** The base's own loading, whatever the screen's showLoading/hideLoading do. */
    public void showLoadingDialog() {
        super.showLoading();
    }

    public void dismissLoadingDialog() {
        // Pairs with showLoadingDialog and, through super, likewise skips any subclass override of
        // hideLoading.
        super.hideLoading();
    }

    /** Registers the receiver of this screen; what it receives goes to the receive hooks below. */
    protected void registerBroadcast(IntentFilter filter) {
        // All four register names hand the filter to setReceiverFilter; none of them keeps a
        // receiver of its own.
        setReceiverFilter(filter);
    }

    protected void registerLocalReceiver(IntentFilter filter) {
        setReceiverFilter(filter);
    }

    protected void registerBroadcastActions(IntentFilter filter) {
        setReceiverFilter(filter);
    }

    protected void registerActions(IntentFilter filter) {
        setReceiverFilter(filter);
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        // Every broadcast reaches all three hooks in this order, so a screen that overrides two of
        // them gets both run.
        onBroadcastReceived(context, intent);
        onReceive(context, intent);
        handleBroadcast(context, intent);
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    protected void onReceive(Context context, Intent intent) {
    }

    protected void handleBroadcast(Context context, Intent intent) {
    }
}
