/*
 * A base screen that inflates a fixed frame layout and sends every setContentView and findViewById
 * call into its inner content container, with a loading layer drawn above it. Setup runs through
 * onCreate, or through initWithLayout when a subclass supplies its layout. Either path finds the
 * container and loading views, fixes the orientation, and then calls initViews, loadData and
 * registerNetReceiver in that order. The loading layer's visibility and the touchIntercept flag
 * are shared by the show and hide methods. Broadcast receivers are registered lazily and released
 * in onDestroy.
 */
package com.sylarix.module.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.module.R;
import com.sylarix.module.delegate.activity.ActivityDelegate;
import com.sylarix.module.network.LogUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 基础Activity：统一内容布局、加载视图、广播注册及页面切换动画
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ActivityDelegate {
    public static final String TAG = "com.sylarix.module.a.c";

    Window window;
    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private View loadingLayout;
    /**
     * When true, the loading layer consumes every touch so the page under it cannot be used; only
     * showBlockingLoading sets it, and hiding the layer clears it.
     */
    private boolean touchIntercept;

    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver filterReceiver;
    /**
     * Starts empty; setIntentFilter replaces it just before the filter receiver is registered.
     */
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * Set at creation and on each resume, so the resume log measures the time since the later of
     * the two.
     */
    private long startTime;

    /**
     * 设置沉浸式状态栏的样式(5.0以上)
     *
     * @param color 状态栏颜色
     * @param dark  是否使用深色状态栏文字
     */
    public void setStatusBarStyle(int color, boolean dark) {
        // setStatusBarColor exists only from API 21, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //添加flag，状态栏背景由系统绘制
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色为color
            window.setStatusBarColor(color);
            //设置字体颜色为深色，展现在浅色背景上
            int flags = window.getDecorView().getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    @SuppressLint("NewApi")
    protected void initWithLayout(Bundle savedInstanceState, int layoutId, int headLayoutId) {
        // Calls the superclass onCreate directly, skipping BaseActivity.onCreate so the base setup
        // runs once; unlike that path, the subclass layout is in place before initComponents, so
        // initViews can find its views.
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        getDelegate().setContentView(R.layout.base_layout);

        window = getWindow();
        contentLayout = (LinearLayout) window.findViewById(R.id.content);
        loadingLayout = window.findViewById(R.id.loading_layout);
        initOrientation();

        // A head layout id of 0 means a single layout; otherwise the head layout is inflated
        // behind the main one.
        if (headLayoutId != 0) {
            setContentViewLayers(layoutId, headLayoutId);
        } else {
            setContentView(layoutId);
        }

        initLoading();
        initComponents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On this path initViews and loadData run before any subclass layout is set, so views a
        // subclass adds later are not yet findable there.
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        getDelegate().setContentView(R.layout.base_layout);

        window = getWindow();
        // window.findViewById is used because this class's findViewById only searches
        // contentLayout, which is not assigned yet.
        contentLayout = (LinearLayout) window.findViewById(R.id.content);
        loadingLayout = window.findViewById(R.id.loading_layout);
        initOrientation();

        initLoading();
        initComponents();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initOrientation() {
        // Android 8.0上透明或浮动的Activity不固定屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (isLandscapeRequired()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 是否需要横屏
     */
    protected boolean isLandscapeRequired() {
        return false;
    }

    /**
     * 判断是否存在透明或半透明属性
     */
    private boolean isTranslucent() {
        boolean result = false;
        // Reads the platform's hidden Window styleable array and calls the hidden static
        // ActivityInfo.isTranslucentOrFloating through reflection; any exception leaves the result
        // false, which makes initOrientation fix the orientation.
        try {
            // 通过反射获取Window的Styleable属性集合
            TypedArray ta = obtainStyledAttributes(
                    (int[]) Class.forName("com.android.internal.R$styleable")
                            .getField("Window").get(null));
            // 调用ActivityInfo的隐藏方法，返回true代表透明或浮动
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            result = (Boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void clearContentViews() {
        contentLayout.removeAllViews();
    }

    @Override
    public View findViewById(int id) {
        // Searches only the content container, so views in the base frame outside it, such as the
        // loading bar, are reached only through window.findViewById; it must not be called before
        // contentLayout is set.
        return contentLayout.findViewById(id);
    }

    @Override
    public void setContentView(int viewId) {
        // Each setContentView variant empties the container first, so only the latest content is
        // ever shown.
        clearContentViews();
        getLayoutInflater().inflate(viewId, contentLayout, true);
    }

    /**
     * 叠加两个布局文件
     *
     * @param layoutFront 前景布局
     * @param layoutBack  背景布局
     */
    public void setContentViewLayers(int layoutFront, int layoutBack) {
        clearContentViews();
        FrameLayout layers = new FrameLayout(this);
        // The back layout is inflated first because a FrameLayout draws later children on top,
        // which puts the front layout above it.
        getLayoutInflater().inflate(layoutBack, layers, true);
        getLayoutInflater().inflate(layoutFront, layers, true);
        contentLayout.addView(layers, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        clearContentViews();
        contentLayout.addView(view, params);
    }

    @Override
    public void setContentView(View view) {
        clearContentViews();
        contentLayout.addView(view);
    }

    /**
     * Lets loadData show the loading view once; loadData clears it after the first show.
     */
    private boolean needInitData = true;

    public boolean getNeedInitData() {
        return needInitData;
    }

    /**
     * NeedInitData为true时，loadData会显示加载视图，
     * 默认为true
     */
    public void setNeedInitData(boolean needInitData) {
        this.needInitData = needInitData;
    }

    /**
     * 设置IntentFilter并注册对应的Receiver
     */
    public void setIntentFilter(IntentFilter filter) {
        // A receiver is created only while none exists, so a filter passed after the first
        // registration is stored but not registered.
        this.intentFilter = filter;
        registerFilterReceiver();
    }

    /**
     * 注销所有在BaseActivity中注册的Receiver
     */
    private void unregisterReceivers() {
        // Each field is nulled after unregistering, so a second call has nothing left to
        // unregister.
        if (filterReceiver != null) {
            this.unregisterReceiver(filterReceiver);
            filterReceiver = null;
        }
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public void registerFilterReceiver() {
        if (filterReceiver == null) {
            filterReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseActivity.this.onFilterReceive(context, intent);
                }
            };

            this.registerReceiver(filterReceiver, intentFilter);
        }
    }

    /**
     * IntentFilter的receiver
     */
    public void onFilterReceive(Context context, Intent intent) {

    }

    /**
     * 禁止动态修改字体大小，忽略系统字体大小修改
     */
    @Override
    public Resources getResources() {
        // Every call resets the shared Resources to a default Configuration, whose font scale is
        // 1, so the system font size setting does not scale this app's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void startActivityAnim(Intent intent, boolean isFinish) {
        // The transition override comes right after startActivity and finish so that it applies to
        // this switch.
        super.startActivity(intent);
        if (isFinish) BaseActivity.this.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void startActivityForResultAnim(Intent intent, int requestCode, boolean isFinish) {
        super.startActivityForResult(intent, requestCode);
        if (isFinish) BaseActivity.this.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: created at 1000 ms and resumed at 1350 ms, this logs "create view used
        // time:350ms".
        LogUtil.debug(TAG, "create view used time:" + (System.currentTimeMillis() - startTime) + "ms");
        startTime = System.currentTimeMillis();
    }

    /**
     * 初始化组件
     */
    public void initComponents() {
        // Subclasses can call setNetCheckEnabled(false) in initViews or loadData, because the
        // network receiver is registered only after both have run.
        initViews(); //初始化视图
        loadData(); //初始化数据
        registerNetReceiver(); //注册网络状态广播
    }

    public void initViews() {

    }

    /**
     * 规定，所有由showLoadingView()弹出的加载，销毁的时候都用hideLoadingDelayed()
     */
    public void loadData() {
        LogUtil.info("initData" + needInitData);
        // With the default true, the first call shows the loading view and later calls show
        // nothing; a caller that needs it again must call setNetCheckEnabled's sibling
        // setNeedInitData(true) first.
        if (needInitData) {
            showLoadingView();
            needInitData = false;
        }
    }

    /**
     * 初始化LoadingView，loadingView包括两部分（收藏，删除等耗时少的操作，仅隐藏ProgressBar，
     * 网络请求等耗时较多的操作需隐藏全局的loadingLayout，并设置loadingLayout触摸不可交互操作）
     */
    private WeakHandler loadingHandler;

    private void initLoading() {
        // Uses window.findViewById because the overridden findViewById only searches the content
        // container.
        progressBar = (ProgressBar) window.findViewById(R.id.loadings);
        loadingHandler = new WeakHandler(this);
        //touchIntercept为true时，loadingLayout消费触摸事件（数据加载中）
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so touches stop at the loading layer during a
                // blocking load; false lets them reach the views under it.
                return touchIntercept;
            }
        });
    }

    /**
     * WeakHandler更新UI，防止内存泄漏（数据加载处理）
     */
    static class WeakHandler extends Handler {
        /**
         * The weak reference keeps a pending message from holding the activity; if the activity
         * has been collected, the message is ignored.
         */
        private WeakReference<BaseActivity> activityRef;

        public WeakHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoadingView();
            }
        }
    }

    /**
     * 将隐藏loading的逻辑放入handler
     */
    private void hideLoadingView() {
        // Hides both parts of the loading view and clears touch blocking together, so no invisible
        // layer keeps swallowing touches.
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        touchIntercept = false;
    }

    /**
     * 显示进度条
     */
    public void showLoadingView() {
        // Leaves touchIntercept unchanged, so touches pass through unless an earlier blocking load
        // already set it; it does nothing if the bar is not yet found or already visible.
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存数据时显示，避免重复点击
     */
    public void showBlockingLoading(boolean touchIntercept) {
        // When the bar is already visible, the new touchIntercept value is ignored; progressBar
        // has no null check here, so this must run after initLoading.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            this.touchIntercept = touchIntercept;
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoadingDelayed() {
        // Does nothing unless the bar is visible; calling it twice within the second posts two
        // hide runnables, and both only hide.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            // Hides after a one second delay and resets touchIntercept, so later non-blocking loads
            // do not intercept touches.
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    touchIntercept = false;
                }
            }, 1000);
        }
    }

    /**
     * 立即隐藏进度条
     */
    public void hideProgress() {
        // Hides only the bar and leaves the loading layer and touch blocking as they are; after
        // this, hideLoadingDelayed sees the bar gone and does nothing.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭页面并播放退出动画
     */
    public void finishWithAnim() {
        this.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 注册网络状态变化广播
     */
    private void registerNetReceiver() {
        // netCheckEnabled is read only here, during initComponents, so changing it later neither
        // registers nor removes the receiver.
        if (netCheckEnabled) {
            if (connectivityReceiver == null) {
                connectivityReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        boolean success = false;
                        //获得网络连接服务
                        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connManager != null) {
                            // 获取WIFI网络连接状态
                            NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            final NetworkInfo mobNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            // Counts the device as online when either Wi-Fi or mobile data is
                            // connected.
                            if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) || (mobNetworkInfo != null && mobNetworkInfo.isConnected())) {
                                success = true;
                            }

                            // Every offline broadcast calls onNetBreakUp, but onNetReconnected
                            // fires only on the change from offline to online. For example,
                            // online, offline, offline, online gives two break-up calls and one
                            // reconnect call.
                            if (!success) {
                                netConnected = false;
                                onNetBreakUp();
                            } else if (!netConnected) {
                                netConnected = true;
                                onNetReconnected();
                            }
                        }
                    }
                };

                // This local filter for connectivity changes shadows the intentFilter field, which
                // belongs to the filter receiver.
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

                BaseActivity.this.registerReceiver(connectivityReceiver, intentFilter);
            }
        }
    }

    /**
     * Starts true, so a connected broadcast arriving before any disconnect does not call
     * onNetReconnected.
     */
    private boolean netConnected = true;

    /**
     * 网络断开连接
     */
    public void onNetBreakUp() {
        LogUtil.info(TAG, "net break up");
    }

    /**
     * 网络重新连接
     */
    public void onNetReconnected() {
        LogUtil.info(TAG, "net re-connected");
    }

    private boolean netCheckEnabled = true;

    public boolean getNetCheckEnabled() {
        return netCheckEnabled;
    }

    public void setNetCheckEnabled(boolean netCheckEnabled) {
        this.netCheckEnabled = netCheckEnabled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both receivers this class may have registered; they are never released in
        // onPause, so they stay active while the screen is in the background.
        unregisterReceivers();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen with the right-side transition instead of the default
        // back handling.
        finishWithAnim();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and
        // only when the focused view is an EditText and the press is outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window's views, falling back to onTouchEvent when no
        // view consumes them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * 如果点击位置在EditText区域之外，才会返回true
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // When the view is null or not an EditText, this returns false, so the caller never uses a
        // null view. The edges are strict: an EditText at left 100 with width 200 has right 300,
        // so a touch at x = 300 counts as outside.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInsideView = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            return !isInsideView;
        }
        return false;
    }

    /**
     * Holds a single callback; setting another replaces it, and it stays set until replaced.
     */
    PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback gets the result before the superclass, which passes it on to fragments.
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        // Uses the application context, so the toast is not tied to this screen's lifetime.
        ToastUtil.show(getApplicationContext(), message);
    }

    public void showToastFormat(int formatRes, String message) {
        // The message fills the format's argument, for example a format "Saved %s" with "photo"
        // shows "Saved photo".
        ToastUtil.show(getApplicationContext(), getString(formatRes, message));
    }

    public void showToastRes(int resId) {
        ToastUtil.show(getApplicationContext(), getString(resId));
    }

    /**
     * 显示长Toast
     */
    public void showLongToast(String message) {
        ToastUtil.showLong(getApplicationContext(), message);
    }
}
