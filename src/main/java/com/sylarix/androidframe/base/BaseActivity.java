/*
 * Wraps every subclass screen in a shared frame from layout_base: a navigation bar with back
 * button, title, left text and three right buttons, a content area, and a loading overlay.
 * onCreate looks up the frame views through the window and wires their clicks to overridable
 * hooks. It then applies the default status-bar colour and calls the subclass's initView. The
 * setContentView and findViewById overrides send subclass layouts and lookups into the content
 * area only. The class also filters rapid taps through a timestamp shared by all instances, passes
 * permission results to an injected handler, and offers toast, HTML and navigation helpers.
 */
package com.sylarix.androidframe.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.permission.handler.PermissionHandler;
import com.sylarix.module.delegate.activity.ActivityDelegate;

public abstract class BaseActivity extends RxAppCompatActivity implements
        ActivityDelegate {

    /** 权限请求结果的回调 **/
    public interface PermissionCallback {
        void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }
    /**
     * Stays null until setPermissionHandler is called; while null, permission results go only to
     * the superclass.
     */
    PermissionHandler permissionHandler;
    public void setPermissionHandler(PermissionHandler handler) {
        this.permissionHandler = handler;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The handler sees the result first; the superclass still receives it whether or not a
        // handler is set.
        if (permissionHandler != null) {
            permissionHandler.handleResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called when the navigation bar itself is tapped; empty by default.
     */
    protected void onNavClick() {
    }

    /**
     * 在initAfterCreate方法中调用，子类初始化数据放到此方法
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * When true, the loading overlay consumes touches so views beneath it get none. Only
     * showLoadingBlocking sets it, and it keeps its value after the overlay hides.
     */
    private boolean touchBlocked;
    /**
     * Static, so the fast-click window is shared by every instance of this class and by any direct
     * caller of isFastClick.
     */
    private static long lastClickTime;
    /**
     * Parent of the subclass's layout; every setContentView and findViewById call in this class
     * goes through it.
     */
    private LinearLayout contentLayout;
    // 返回按钮
    private ImageButton backButton;
    // 导航标题
    private TextView titleView;
    // 右边1按钮
    private ImageButton rightButton1;
    // 右边2按钮
    private ImageButton rightButton2;
    // 右边3按钮
    private Button rightButton3;
    private ProgressBar loadingProgress;
    private View loadingLayout;
    private View navBottomLine;
    private TextView leftTextView;
    private View navLayout;
    /**
     * Off by default; when on, dispatchTouchEvent drops ACTION_DOWN events that arrive within a
     * second of the last accepted one.
     */
    private boolean clickFilter = false;
    private int hashId;
    /**顶部背景布局*/
    private View topLayout;

    public BaseActivity getSelf() {
        return this;
    }

    /**
     * These right-button hooks are empty by default; each is called from the matching button's
     * click listener set in onCreate.
     */
    protected void onRightButton1Click() {
    }

    protected void onRightButton2Click() {
    }

    protected void onRightButton3Click() {
    }

    protected void onLeftTextClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hashId = hashCode();
        // 导航和布局内容
        getDelegate().setContentView(R.layout.layout_base);
        // Frame views are looked up on the window because the overridden findViewById only
        // searches the content area.
        Window w = getWindow();
        topLayout = w.findViewById(R.id.layout_top);
        // 导航标题
        titleView = (TextView) w.findViewById(R.id.nav_title);
        leftTextView = (TextView) w.findViewById(R.id.nav_left_text);
        w.findViewById(R.id.layout_nav).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNavClick();
                    }
                });
        loadingLayout = w.findViewById(R.id.loading_layout);
        backButton = (ImageButton) w.findViewById(R.id.nav_back);
        // 内容
        contentLayout = (LinearLayout) w.findViewById(R.id.content);
        navLayout = w.findViewById(R.id.layout_nav);

        // 右按钮1
        rightButton1 = (ImageButton) w.findViewById(R.id.nav_right1);
        // 右按钮2
        rightButton2 = (ImageButton) w.findViewById(R.id.nav_right2);
        // 右按钮3
        rightButton3 = (Button) w.findViewById(R.id.nav_right3);

        // Each right button starts hidden, and the icon or text setters below make it visible. The
        // null checks let a layout leave any of them out.
        if (rightButton1 != null) {
            rightButton1.setVisibility(View.GONE);
            rightButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButton1Click();
                }
            });
        }
        if (rightButton2 != null) {
            rightButton2.setVisibility(View.GONE);
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButton2Click();
                }
            });
        }
        if (rightButton3 != null) {
            rightButton3.setVisibility(View.GONE);
            rightButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButton3Click();
                }
            });
        }
        if (backButton != null) {
            // The back button calls onBackPressed, so a subclass that overrides onBackPressed also
            // controls this button.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
        // LeftTextView
        if (leftTextView != null) {
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftTextClick();
                }
            });
        }
        navBottomLine = w.findViewById(R.id.nav_b_line);
        loadingProgress = (ProgressBar) w.findViewById(R.id.loadings);

        // 如果遮罩时，将点击事件拦截掉
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
        // 设置顶部bar颜色
        setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        // Subclasses run initView after all the frame views are looked up and the default bar
        // colour is set, so they can already use the title, button and bar setters there.
        initAfterCreate(savedInstanceState);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public void setLeftTextView(TextView leftTextView) {
        this.leftTextView = leftTextView;
    }

    /**
     * 设置返回按钮是否可见
     *
     * @param visible
     */
    public void setBackVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
        backButton.setVisibility(visible);
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * 手动改变标题背景颜色，栗如在设置页面，使用纯色背景
     *
     * @param colorRes
     */
    public void setNavBackground(int colorRes) {
        // Only the nav bar takes the new colour. The status bar is reset to the default toolbar
        // colour with dark icons, not matched to colorRes.
        navLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),colorRes));
        setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
    }

    /**
     * 手动改变顶部背景颜色
     *
     * @param color
     */
    public void setTopBackgroundColor(int color) {
        topLayout.setBackgroundColor(color);
    }

    /**
     * 动态设置返回按钮的图标
     *
     * @param resid 返回按钮的图片资源
     */
    public void setBackIcon(int resid) {
        backButton.setImageResource(resid);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        if (titleView != null) {
            // Titles longer than 14 characters are cut to the first 13 plus an ellipsis. A
            // 20-character title shows as 13 characters and "...", 16 in all, while a 14-character
            // title is left whole.
            if (text.length() > 14) {
                text = text.substring(0, 13) + "...";
            }
            titleView.setText(text);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color the color of title
     */
    @Override
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 隐藏标题导航栏
     */
    public void hideNavLayout() {
        if (navLayout != null) {
            navLayout.setVisibility(View.GONE);
            // With the bar gone, the status bar turns black and the light-status-bar flag is
            // cleared, so its icons are drawn light on black.
            setStatusBarColor(Color.BLACK, false);
        }
    }

    /**
     * 显示标题导航栏
     */
    public void showNavLayout() {
        if (navLayout != null) {
            navLayout.setVisibility(View.VISIBLE);
            // Restores the default toolbar colour and dark icons that onCreate set.
            setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        }
    }

    /**
     * 是否显示下划线
     *
     * @param isVisible 布尔
     */
    public void setBottomLineVisible(boolean isVisible) {
        if (navBottomLine != null) {
            if (isVisible) {
                navBottomLine.setVisibility(View.VISIBLE);
            } else {
                navBottomLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 启动activity
     *
     * @param intent     跳转的intent
     * @param finishSelf 是否结束当前的activity
     */
    public void startActivityThenFinish(Intent intent, boolean finishSelf) {
        super.startActivity(intent);
        if (finishSelf) {
            // finish also applies the push-left exit animation, so the switch to the new screen
            // uses that transition.
            this.finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityForResultThenFinish(Intent intent, int requestCode, boolean finishSelf) {
        super.startActivityForResult(intent, requestCode);
        if (finishSelf) {
            this.finish();
        }
    }

    /**
     * 重写退出当前activity的动画，设置为左右滑动的动画
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the pending transition replaces the default one for this
        // exit. Every finish, including those from the ThenFinish helpers, uses it.
        overridePendingTransition(com.sylarix.module.R.anim.push_left_in, com.sylarix.module.R.anim.push_left_out);
    }

    /**
     * 设置标题右边按钮1的图标
     *
     * @param res 图片资源
     */
    protected void setRightButton1Icon(int res) {
        try {
            // Shows the button even when res is 0, unlike setRightButton2Icon. If the layout has
            // no such button, the resulting NullPointerException is caught and ignored.
            rightButton1.setVisibility(View.VISIBLE);
            rightButton1.setImageResource(res);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取右边3按钮
     */
    protected Button getRightButton3() {
        return rightButton3;
    }

    /**
     * 获取右边2按钮
     */
    protected ImageButton getRightButton2() {
        return rightButton2;
    }

    /**
     * 获取右边1按钮
     */
    protected ImageButton getRightButton1() {
        return rightButton1;
    }

    /**
     * 设置标题右边按钮2的图标，为0时隐藏
     *
     * @param res 图片资源Id
     */
    protected void setRightButton2Icon(int res) {
        try {
            // A res of 0 hides the button instead of setting an empty image.
            if (res == 0) {
                rightButton2.setVisibility(View.GONE);
            } else {
                rightButton2.setVisibility(View.VISIBLE);
                rightButton2.setImageResource(res);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置标题右边按钮3的文本，为空时隐藏
     *
     * @param text 标题名称
     */
    protected void setRightButton3Text(String text) {
        // Null or empty text hides the button, so the same call both clears and sets it.
        if (text == null || text.isEmpty()) {
            rightButton3.setVisibility(View.GONE);
        } else {
            rightButton3.setVisibility(View.VISIBLE);
            rightButton3.setText(text);
        }
    }

    /**
     * 设置标题上第三个按钮文本的颜色
     *
     * @param color 颜色
     */
    protected void setRightButton3Color(int color) {
        rightButton3.setTextColor(color);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the content area, so subclass lookups never return frame views such as the
        // title or loading overlay; the getters expose those.
        return contentLayout.findViewById(id);
    }

    private void removeContentViews() {
        contentLayout.removeAllViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces rather than adds: earlier content is removed, so repeated calls keep a single
        // layout in the content area.
        removeContentViews();
        // attachToRoot is true, so the inflated views join contentLayout and take LinearLayout
        // params.
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        removeContentViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        removeContentViews();
        contentLayout.addView(view, params);
    }


    private void initAfterCreate(Bundle savedInstanceState) {
        // 调用initView()初始化其余数据
        initView(savedInstanceState);
    }

    /**
     * 防止快速点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked. When it is swallowed by returning true, no view receives
        // the start of the gesture, so no click follows.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN) && clickFilter) {
            if (isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否是快速点击
     *
     * @return 布尔
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Returns true if at most 1000 ms have passed since the last accepted time. The timestamp
        // is only updated on accepted taps, so the window runs from the last accepted one: taps
        // 600 ms and then 1100 ms after an accepted tap give true, then false. A negative gap, as
        // after a clock change, counts as a new tap.
        if (time - lastClickTime >= 0 && (time - lastClickTime <= 1000)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设置是否过滤快速点击
     */
    public void setClickFilter(boolean clickFilter) {
        this.clickFilter = clickFilter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示加载进度
     */
    public void showLoading() {
        // Does nothing when the progress bar is already visible, and leaves touchBlocked as the
        // last blocking call set it.
        if (loadingProgress != null && loadingProgress.getVisibility() != View.VISIBLE) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载遮罩层
     *
     * @param touchBlocked 是否禁止触摸
     */
    public void showLoadingBlocking(boolean touchBlocked) {
        // touchBlocked changes only when the overlay was hidden, so a second call while it is
        // showing keeps the first call's setting.
        if (loadingProgress.getVisibility() != View.VISIBLE) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            this.touchBlocked = touchBlocked;
        }
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoading() {
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            // The overlay hides one second later. Until then the progress bar is still visible, so
            // show calls made in that second change nothing.
            loadingProgress.postDelayed(new Runnable() {
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * 设置顶部bar颜色
     *
     * @param color the color of state bar
     * @param isDark is dark icon or not
     */
    public void setStatusBarColor(int color, boolean isDark) {
        // Below Lollipop the window cannot colour the status bar, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(
                    //由窗口负责绘制系统栏背景，setStatusBarColor才会生效
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
            int visibility;
            window.setStatusBarColor(color);
            // The current flags are read first so only the one bit below changes and the other
            // system UI flags are kept.
            visibility = window.getDecorView().getSystemUiVisibility();
            //设置或清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 的状态
            if(isDark){
                visibility |= 0x00002000;
            }else{
                visibility &= ~0x00002000;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * Each toast helper uses the application context rather than the activity.
     */
    public void showToast(String info) {
        if (getApplicationContext() != null) {
            ToastUtil.showToast(getApplicationContext(), info);
        }
    }

    public void showFormattedToast(int pattern, String format) {
        if (getApplicationContext() != null) {
            // getString inserts format as the argument for the placeholder in the pattern string
            // resource.
            ToastUtil.showToast(getApplicationContext(), getString(pattern, format));
        }
    }

    public void showToastResId(int info) {
        if (getApplicationContext() != null) {
            ToastUtil.showToast(getApplicationContext(), getString(info));
        }
    }

    public void showToastMessage(String info) {
        if (getApplicationContext() != null) {
            ToastUtil.showToast(getApplicationContext(), info);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * get spanned string
     * @param html string
     * @return Spanned
     */
    @SuppressWarnings("deprecation")
    public static Spanned toHtml(String html) {
        // FROM_HTML_MODE_LEGACY on N and later matches the older single-argument call, so the text
        // parses the same on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }else {
            return Html.fromHtml(html);
        }
    }
}
