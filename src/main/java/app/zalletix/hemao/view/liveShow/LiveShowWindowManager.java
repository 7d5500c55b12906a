/*
 * Shows the live stream in a small draggable overlay window above other apps, and reacts to player
 * events. The constructor prepares 99×176 dp layout parameters anchored to the top-right corner.
 * show() adds the window, gives its texture view to the app's live show manager, and registers
 * this object as the player callback. Dragging moves the window, releasing it snaps it to the
 * nearer side, and a tap opens the full-screen room with the intent from setIntent, so screenWidth
 * and the intent must be set before the user touches it. Player callbacks swap a loading layout
 * into the window, and dismiss() removes it.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.network.LogUtil;

import java.lang.reflect.Field;

/**
 * 直播间悬浮窗管理类
 * 调用show()展示悬浮窗，调用dismiss()关闭悬浮窗
 */
public class LiveShowWindowManager implements PlayerController.PlayerCallback {
    Context context;

    /**
     * True between show() and dismiss(); hideWindow and showWindow do not change it.
     */
    private boolean showing;
    private View rootView;
    WindowManager windowManager;
    /**
     * Shared by every window update. Because of the gravity set in initLayoutParams, x and y are
     * offsets from the top-right corner, and a width and height of 0 mark the window as hidden.
     */
    WindowManager.LayoutParams layoutParams;
    private int statusBarHeight;
    private Intent intent;
    private int screenWidth;
    private LiveBean liveBean;

    public LiveShowWindowManager(Context context) {
        this.context = context;
        initLayoutParams();
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * 初始化LayoutParams
     */
    private void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = DisplayUtils.dip2px(context, 99f);
        layoutParams.height = DisplayUtils.dip2px(context, 176f);

        // From Android O onward, overlay windows need TYPE_APPLICATION_OVERLAY, while older
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // The window never takes key focus, so the app underneath keeps keyboard input, and the
        // screen stays on while the window is attached.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        // 获取状态栏高度
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * Hides the window by shrinking it to 0×0 and hiding the video surface, while keeping the view
     * attached so showWindow can bring it back without calling show() again.
     */
    public void hideWindow() {
        if (rootView != null) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            rootView.findViewById(R.id.texture_view).setVisibility(View.GONE);
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    public void showWindow() {
        if (rootView != null) {
            // Restores only a window that hideWindow shrank to 0×0; a window already at full size
            // is not updated.
            if (layoutParams.width == 0 && layoutParams.height == 0) {
                layoutParams.width = DisplayUtils.dip2px(context, 99f);
                layoutParams.height = DisplayUtils.dip2px(context, 176f);
                rootView.findViewById(R.id.texture_view).setVisibility(View.VISIBLE);
                windowManager.updateViewLayout(rootView, layoutParams);
            }
        }
    }

    private ClickFilter tapDetector = new ClickFilter();

    /**
     * Each call inflates and adds a new view at offset 0,0, which is the top-right corner.
     */
    public void show() {
        App.getInstance().getLiveShowManager().setPlayerCallback(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_live_show_base, null);

        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(rootView, layoutParams);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            float touchX;    // 手指在控件中的x值
            float touchY;  // 手指在控件中的y值

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX = event.getRawX();
                // The status bar height is subtracted so that rawY is measured from the bottom of
                // the status bar.
                rawY = event.getRawY() - statusBarHeight;

                // A touch point outside the window's bounds stops the gesture handling and snaps
                // the window to the nearer side.
                if (event.getX() < 0 || event.getX() > layoutParams.width || event.getY() < 0 || event.getY() > layoutParams.height) {
                    snapToEdge();
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.info("main", "moveX:" + (layoutParams.x - startX) + " -- moveY:" + (layoutParams.y - startY));
                        // A release counts as a tap only if the window moved at most 20 px on each
                        // axis. A drift of 15 px sideways and 5 px up still opens the room, but 25
                        // px sideways does not.
                        boolean moveX = !((layoutParams.x - startX) <= 20 && (layoutParams.x - startX) >= -20);
                        boolean moveY = !((layoutParams.y - startY) <= 20 && (layoutParams.y - startY) >= -20);
                        if (!moveX && !moveY && !tapDetector.isFiltered()) {
                            // 跳转到直播间
                            App.getInstance().getLiveShowManager().showFullScreen(intent);
                        }
                        snapToEdge();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With right gravity, x is the gap from the window's right edge to the
                        // screen's right edge. With screenWidth 1080, width 300, rawX 500 and
                        // touchX 100, the left edge sits at 400 and x = 1080 - 500 - 300 + 100 =
                        // 380.
                        layoutParams.x = (int) (screenWidth - rawX - layoutParams.width + touchX);
                        layoutParams.y = (int) (rawY - touchY);
                        if (rootView != null)
                            windowManager.updateViewLayout(rootView, layoutParams);
                        LogUtil.info("main", "x值=" + rawX + " y值=" + rawY + " mTouchX" + touchX + " mTouchY=" + touchY);
                        break;
                }
                return false;
            }
        });
        PLVideoTextureView textureView = (PLVideoTextureView) rootView.findViewById(R.id.texture_view);
        // The live show manager renders into this texture view, so hideWindow and showWindow only
        // toggle its visibility.
        App.getInstance().getLiveShowManager().setVideoView(textureView);
        showing = true;
    }

    private int startX;
    private int startY;
    float rawX;
    float rawY;

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // 25 dp is the fallback if the reflective lookup of the system status_bar_height dimension
        // throws for any reason.
        int statusBarHeight = DisplayUtils.dip2px(App.getInstance(), 25f);
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            if (c != null) {
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                if (field != null) {
                    // The reflected field holds a resource id, which is then resolved to a pixel
                    // size for this context.
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(x);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Replaces whatever the container holds with a freshly inflated layout, and does nothing
     * before show() or after dismiss().
     */
    public void replaceContent(int containerId, int contentId) {
        if (rootView == null) {
            return;
        }
        RelativeLayout loadingContainer = (RelativeLayout) rootView.findViewById(containerId);
        View contentView = LayoutInflater.from(App.getInstance()).inflate(contentId, null);
        loadingContainer.removeAllViews();
        loadingContainer.addView(contentView);
    }

    private void snapToEdge() {
        // x is measured from the right edge, so 0 is the right side. With screenWidth 1080 and
        // width 300 the threshold is 390: x 380 snaps to 0, while x 400 moves to 780, the left
        // side.
        if (layoutParams.x <= screenWidth / 2 - layoutParams.width / 2) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth - layoutParams.width;
        }
        if (rootView != null) {
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * 关闭悬浮窗
     */
    public void dismiss() {
        // A second call does nothing, because rootView is already null.
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
            showing = false;
        }
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onPlaybackReady() {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowComplete");
        clearContainer(R.id.loading_container);
    }

    public void clearContainer(int containerId) {
        if (rootView != null) {
            RelativeLayout loadingContainer = (RelativeLayout) rootView.findViewById(containerId);
            loadingContainer.removeAllViews();
        }
    }

    @Override
    public void onReconnecting(int count) {
        if (rootView == null) {
            return;
        }
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowError");
        // Reconnecting, release and seek-end all show the same loading layout, and each checks
        // rootView first because showLoading needs it.
        showLoading();
    }

    @Override
    public void onRelease() {
        if (rootView == null) {
            return;
        }
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowStart");
        showLoading();
    }

    @Override
    public void onSeekEnd() {
        if (rootView == null) {
            return;
        }
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowProgress");
        showLoading();
    }

    /**
     * Needs a non-null rootView, because after replaceContent it looks views up on rootView
     * directly.
     */
    private void showLoading() {
        replaceContent(R.id.loading_container, R.layout.layout_live_show_loading);
        ImageView loadingImageView = (ImageView) rootView.findViewById(R.id.layout_live_show_progress_iv);
        loadingImageView.getLayoutParams().height = DisplayUtils.dip2px(App.getInstance(), 15f);
        loadingImageView.getLayoutParams().width = DisplayUtils.dip2px(App.getInstance(), 15f);

        TextView progresstextView = (TextView) rootView.findViewById(R.id.live_show_loading_tv);
        progresstextView.setVisibility(View.GONE);

        ImageView loadingIv = (ImageView) rootView.findViewById(R.id.live_show_loading_iv);
        loadingIv.setVisibility(View.GONE);

        // The room's cover picture is loaded behind the spinner only when a LiveBean has been set.
        if (liveBean != null) {
            final ImageView preImageView = (ImageView) rootView.findViewById(R.id.live_show_loading_bg_iv);
            ImageLoader.getInstance().load(liveBean.getLivePicUrl(), R.drawable.img_live_show_bg, preImageView);
        }
        startRotateAnimation(loadingImageView);
    }

    private void startRotateAnimation(ImageView imageView) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        imageView.startAnimation(rotateAnimation);
    }
}
