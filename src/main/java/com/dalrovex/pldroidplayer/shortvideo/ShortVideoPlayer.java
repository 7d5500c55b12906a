/*
 * Wraps a Qiniu PLDroid texture video view in a frame layout with a cover image, a loading
 * spinner, a media controller, a mobile-network prompt and an error label, and drives playback and
 * UI state through them. Callers chain the setters first, then call loadData to wire the view,
 * then start playback through checkNetworkAndPlay or showFloatVideo. Lifecycle callbacks from the
 * host map onto pauseVideo, resumeVideo and stopVideo. In short-video mode a speed-adjust tap
 * swaps the thin bottom seek bar for the time layout, and a Timer swaps them back after 3 seconds
 * on the main thread. attachVideoView can swap in an outside texture view, after which every
 * method acts on that view.
 */
package com.dalrovex.pldroidplayer.shortvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerBinder;
import com.dalrovex.pldroidplayer.R;

import app.zalletix.hemao.view.video.MediaController;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短视频播放器
 */
public class ShortVideoPlayer extends FrameLayout implements PlayerLifecycle {


    /**
     * Read only in loadData, and only when useFixedSize is true and an external video view is set,
     * where it is passed to adjustLayoutSize with fixedWidth.
     */
    private int fixedHeight;
    private boolean useFixedSize = false;
    private int fixedWidth;
    private CoverClickListener coverClickListener;
    /**
     * Wired to the cover stop button only if it is non-null when loadData runs; setting it later
     * has no effect until loadData runs again.
     */
    private View.OnClickListener stopClickListener;
    private PLOnCompletionListener completionListener;
    private LayoutInflater inflater;
    private View rootView;
    private FrameLayout textureGroup;
    /**
     * Starts as the texture view inflated from the layout; attachVideoView replaces it, and from
     * then on every playback method and getPlayerState act on the replacement.
     */
    private PLVideoTextureView videoView;
    private MediaController mediaController;
    private TextView errorText;
    /**
     * 移动网络继续观看布局
     */
    private LinearLayout continueLayout;
    /**
     * 移动网络提示布局
     */
    private RelativeLayout notWifiLayout;
    /**
     * Faded in and out as the thick progress display; its alpha starts at 0 in short-video mode
     * and is raised by setThickSeekBarAnim(true).
     */
    private LinearLayout timeLayout;
    private SeekBar bottomSeekBar;
    private ImageButton fullScreenButton;
    private ImageButton voiceButton;
    private ProgressBar loadingView;
    private ImageView coverImage;
    private ImageButton coverStopButton;
    private boolean looping = false;
    private boolean showStopButton = false;
    private Context context;


    private FullScreenListener fullScreenListener;
    private SpeedListener speedListener;

    /**
     * Chooses between short-video behaviour (controller shown, volume and full-screen buttons
     * hidden, speed taps toggle slowMode) and normal behaviour (double-tap detection, controller
     * shown on texture tap); read in loadData and in the click callbacks.
     */
    private boolean shortVideo;
    private String videoPath;
    private String coverUrl;
    /**
     * True while the time layout is shown in place of the bottom seek bar; cleared by loadData and
     * by the hide task 3 seconds after it was last scheduled.
     */
    private boolean slowMode;

    /**
     * Recreated on each scheduleHideTask call, so at most one pending hide is kept; the seek bar
     * listener uses it being non-null to decide whether to restart the countdown.
     */
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * Timer tasks run on a background thread, so view changes and the speed listener call are
     * posted through this handler.
     */
    private com.sylarix.androidframe.common.handler.MainThreadHandler mainThreadRunner = new com.sylarix.androidframe.common.handler.MainThreadHandler();
    /**
     * Shared by double-tap detection and the controller's onShown callback; a value of 0 makes the
     * next tap count as the first of a new pair.
     */
    private long lastTapTime;
    private TapListener tapListener;

    /**
     * When set before loadData, the inflated texture views are removed and this view is attached
     * in their place.
     */
    private PLVideoTextureView externalVideoView;

    /**
     * Every constructor inflates the layout and looks up the child views through init; no playback
     * setup happens until loadData.
     */
    public ShortVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShortVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Like the other setters below, stores the value and returns this for chaining; most values
     * only take effect when loadData runs afterwards.
     */
    public ShortVideoPlayer setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        return this;
    }

    public ShortVideoPlayer setSpeedListener(SpeedListener speedListener) {
        this.speedListener = speedListener;
        return this;
    }

    public ShortVideoPlayer setStopClickListener(View.OnClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
        return this;
    }

    public ShortVideoPlayer setCompletionListener(PLOnCompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public ShortVideoPlayer setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
        return this;
    }

    public ShortVideoPlayer setCoverClickListener(CoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
        return this;
    }

    public ShortVideoPlayer setFixedSize(boolean useFixedSize, int fixedWidth, int fixedHeight) {
        this.useFixedSize = useFixedSize;
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
        return this;
    }

    /**
     * Read at play time by checkNetworkAndPlay and showFloatVideo rather than in loadData, so it
     * can change between plays; null or empty makes checkNetworkAndPlay do nothing.
     */
    public ShortVideoPlayer setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public ShortVideoPlayer setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public ShortVideoPlayer setShowStopButton(boolean showStopButton) {
        this.showStopButton = showStopButton;
        return this;
    }

    public ShortVideoPlayer setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    public ShortVideoPlayer setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
        return this;
    }

    /**
     * Stores the view as externalVideoView only; it is attached by loadData, not here.
     */
    public ShortVideoPlayer setVideoView(PLVideoTextureView videoView) {
        this.externalVideoView = videoView;
        return this;
    }

    /**
     * Reads from the current videoView, which may be one passed to attachVideoView.
     */
    public PlayerState getPlayerState() {
        return videoView.getPlayerState();
    }


    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Looks up every child from video_layout inflated into this frame; the voice and full-screen
     * buttons are searched inside the media controller, so the layout must nest them there.
     */
    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.video_layout, this);
        textureGroup = ((FrameLayout) rootView.findViewById(R.id.video_texture_group));
        videoView = (PLVideoTextureView)textureGroup.findViewById(R.id.video_texture_view);
        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.controller_ll_time);
        bottomSeekBar = (SeekBar) rootView.findViewById(R.id.controller_progress_bar_bottom);
        voiceButton = (ImageButton) mediaController.findViewById(R.id.voice_image);
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);
        notWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_not_wifi);
        continueLayout = (LinearLayout) rootView.findViewById(R.id.llyt_continue);
        errorText = ((TextView) rootView.findViewById(R.id.tv_io_error));
        coverStopButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
    }

    /**
     * Must run after the setters, because it reads the cover URL, stop-button flag, looping,
     * shortVideo, external view, fixed size and the stop and completion listeners at this moment.
     */
    public void loadData() {
        slowMode = false;
        com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager.getInstance().displayImage(coverUrl, R.drawable.list_loading_goods2, coverImage);
        coverStopButton.setVisibility(showStopButton ? VISIBLE : GONE);
        PlayerBinder.PlayerOptions options = new PlayerBinder.PlayerOptions();
        com.sylarix.androidframe.common.file.DirConfig cacheConfig = new com.sylarix.androidframe.common.file.DirConfig();
        cacheConfig.setDirType(6);
        // The video cache lives in a "video" subfolder of the directory the framework returns for
        // dir type 6; it is created if missing before the player is told to use it.
        String videoCache = com.sylarix.androidframe.common.file.DirUtils.getDir(context, cacheConfig).getAbsoluteFile() + File.separator + "video";
        FileUtils.createOrExistsDir(videoCache);   //初始化视频加载路径
        options.setCodecMode(-1)
                .setBufferTime(5)
                .setCacheDir(videoCache);  //设置本地视频缓存路径
        // Options are applied to the inflated view; an external view attached further down is not
        // bound with these options here.
        PlayerBinder.bind(videoView, options);
        videoView.setCoverView(coverImage);
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        // Paved-parent aspect ratio is applied before an external view is attached, and
        // attachVideoView applies it again to the new view.
        setPlayDisplayMode(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        videoView.setLooping(looping);
        mediaController.setmShortVideo(shortVideo);
        // In short-video mode the time layout starts fully transparent and the bottom seek bar
        // fully opaque, which is the state slowMode false expects.
        timeLayout.setAlpha(shortVideo ? 0f : 1f);
        bottomSeekBar.setAlpha(1f);
        voiceButton.setVisibility(shortVideo ? GONE : VISIBLE);
        fullScreenButton.setVisibility(shortVideo ? GONE : VISIBLE);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null)
                    fullScreenListener.onFullScreen(videoView, mediaController);
            }
        });
        // Tapping continue on the mobile-network prompt starts playback at once, shows a toast
        // only when on 4G, then records permission through WifiGuard.
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatVideo();
                if (NetworkUtils.is4G())
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "当前为4G流量播放");
                WifiGuard.allowMobilePlay(context);
            }
        });
        coverImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverClickListener != null)
                    coverClickListener.onCoverClick();
            }
        });

        // In both branches the controller ends up hidden; the external branch also clears the
        // texture group and attaches the outside view, optionally resizing to the fixed size.
        if (externalVideoView != null) {
            clearTextureGroup();
            attachVideoView(externalVideoView);
            mediaController.setVisibility(GONE);
            if (useFixedSize)
                adjustLayoutSize(fixedWidth, fixedHeight);
        } else
            mediaController.setVisibility(GONE);

        // Overrides the hiding above, so after loadData the controller is visible only in
        // short-video mode.
        if (shortVideo)
            mediaController.setVisibility(VISIBLE);

        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                // Updating lastTapTime only while playing means a controller shown by a tap during
                // playback counts as the first tap of a possible double tap.
                if (getPlayerState() == PlayerState.PLAYING)
                    lastTapTime = System.currentTimeMillis();
            }
        });

        mediaController.setOnClickSpeedAdjustListener(new MediaController.OnClickSpeedAdjustListener() {
            @Override
            public void onSpeedAdjust() {
                // Short-video taps toggle slow mode: if already in slow mode, or if not playing,
                // the controller is reset and shown in default mode and slowMode is left as it
                // was; otherwise the bottom bar fades out, the time layout fades in and slowMode
                // becomes true.
                if (shortVideo) {
                    if (slowMode) {
                        mediaController.resetController();
                        mediaController.show(MediaController.DEFAULT_MODE);
                    } else if (!videoView.isPlaying()) {
                        mediaController.resetController();
                        mediaController.show(MediaController.DEFAULT_MODE);
                    } else {
                        setBottomSeekBarAnim(false);
                        setThickSeekBarAnim(true);
                        slowMode = true;
                    }
                    // Any tap that leaves slowMode true restarts the 3-second countdown, so
                    // repeated taps keep the time layout visible.
                    if (slowMode) {
                        scheduleHideTask();
                    }
                    if (speedListener != null)
                        speedListener.onSpeedModeChanged(slowMode);
                } else {
                    // 两次点击间隔小于500ms视为双击
                    if ((System.currentTimeMillis() - lastTapTime) >= 500) {
                        // Example: a first tap at 10000 ms stores 10000; a second at 10300 gives
                        // 300 < 500, fires onDoubleTap and resets to 0, so a third tap starts a
                        // new pair. Without a tap listener the stored time is kept.
                        lastTapTime = System.currentTimeMillis();
                    } else {
                        if (tapListener != null) {
                            tapListener.onDoubleTap();
                            lastTapTime = 0;
                        }
                    }
                }
            }

            @Override
            public void onSpeedAdjustStart() {

            }

            @Override
            public void onSpeedAdjustEnd() {

            }
        });

        // Progress 0 cancels the pending timer without clearing the fields, so a later non-zero
        // progress still finds both non-null and reschedules a fresh 3-second hide.
        mediaController.setmOnSeekBarChangeListener(new MediaController.OnSeekBarProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (progress == 0) {
                    if (hideTimer != null)
                        hideTimer.cancel();
                } else {
                    if (hideTimer != null && hideTask != null) {
                        scheduleHideTask();
                    }
                }
            }
        });

        // The size listener is set on the current view; completionListener is attached only if
        // non-null now, otherwise the player's default stays.
        videoView.setOnVideoSizeChangedListener(sizeChangedListener);
        if (stopClickListener != null)
            coverStopButton.setOnClickListener(stopClickListener);
        if (completionListener != null)
            videoView.setOnCompletionListener(completionListener);
        // In normal mode a tap on the video area shows the controller; in short-video mode taps
        // are handled by the speed-adjust callback.
        textureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shortVideo)
                    mediaController.show();
            }
        });
    }

    /**
     * Cancels any earlier timer, so only the latest call fires; after 3000 ms the posted runnable
     * clears slowMode, shows the bottom bar, hides the time layout and reports the mode.
     */
    private void scheduleHideTask() {
        if (hideTimer != null)
            hideTimer.cancel();
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                mainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        slowMode = false;
                        setBottomSeekBarAnim(true);
                        setThickSeekBarAnim(false);
                        if (speedListener != null)
                            speedListener.onSpeedModeChanged(slowMode);
                    }
                });
                // Runs on the timer thread right after posting, so the fields are already null
                // when the posted UI work executes; the next scheduleHideTask creates a new Timer.
                if (hideTimer != null)
                    hideTimer.cancel();
                if (hideTask != null) {
                    hideTask.cancel();
                    hideTimer = null;
                    hideTask = null;
                }
            }
        };
        hideTimer.schedule(hideTask, 3000);
    }


    /**
     * Fades the time layout to full or zero alpha over 300 ms; the view stays laid out, only its
     * alpha changes.
     */
    private void setThickSeekBarAnim(boolean visibility) {
        timeLayout.animate().alpha(visibility ? 1.0f : 0.0f).setDuration(300);

    }

    private void setBottomSeekBarAnim(boolean visibility) {
        bottomSeekBar.animate().alpha(visibility ? 1.0f : 0.0f).setDuration(300);
    }


    /**
     * Fits the texture group inside the screen, keeping the video's aspect ratio, and centres it.
     */
    public void adjustLayoutSize(int videoWidth, int videoHeight) {
        int screenWidth = com.sylarix.androidframe.common.screen.ScreenUtils.getScreenWidth(context);
        int screenHeight = com.sylarix.androidframe.common.screen.ScreenUtils.getScreenHeight(context);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureGroup.getLayoutParams();
        // Cross-multiplying avoids floating point. Example: screen 1080x1920, video 1920x1080
        // gives 1166400 < 3686400, so width 1080 and height 1080*1080/1920 = 607 after integer
        // division. With video 720x1280 the products tie at 1382400, so the height branch gives
        // 1920 by 1920*720/1280 = 1080.
        if (screenWidth * videoHeight < screenHeight * videoWidth) { // 以宽度为标准
            params.width = screenWidth;
            // When the divisor is 0 the other dimension keeps its previous layout value.
            if (videoWidth != 0)
                params.height = screenWidth * videoHeight / videoWidth;
        } else {
            params.height = screenHeight;
            if (videoHeight != 0)
                params.width = screenHeight * videoWidth / videoHeight;
        }

        params.gravity = Gravity.CENTER;
        textureGroup.setLayoutParams(params);
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        // Clears the rotation and mirror first, then stops the player, and returns the view to its
        // cover state with the spinner and mobile-network prompt hidden.
        if (videoView == null)
            return;
        resetTextureState();
        videoView.stopPlayback();
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(VISIBLE);
        coverStopButton.setVisibility(!showStopButton ? GONE : VISIBLE);
        notWifiLayout.setVisibility(GONE);
    }

    private void resetTextureState() {
        if (videoView == null)
            return;
        videoView.setRotation(0);
        videoView.setMirror(false);
    }

    /**
     * 判断网络，并在需要的时候进行播放
     */
    public void checkNetworkAndPlay() {
        // Checks run in order: no path does nothing, no connection shows the error label, and
        // WifiGuard decides between playing and showing the mobile-network prompt.
        if (null == videoPath || "".equals(videoPath))
            return;

        if (!NetworkUtils.isConnected()) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(R.string.net_inavailable_tip);
            return;
        }

        if (WifiGuard.canPlay(context)) {
            showFloatVideo();
            // showLoading is cleared by the first info code 3, so the spinner is forced visible
            // here only before the first frame has been rendered in this view's lifetime.
            if (showLoading)
                loadingView.setVisibility(VISIBLE);
        } else {
            // Clickable is set so taps on the prompt are consumed by it rather than passing
            // through to the video beneath.
            notWifiLayout.setVisibility(VISIBLE);
            notWifiLayout.setClickable(true);
            errorText.setVisibility(GONE);
        }
    }

    /**
     * 开始播放
     */
    public void showFloatVideo() {
        // Sets the path and starts the current view each time, then hides the cover, prompt, error
        // label and stop button.
        if (videoView == null)
            return;
        videoView.setVideoPath(videoPath);
        videoView.start();
        coverImage.setVisibility(GONE);
        notWifiLayout.setVisibility(GONE);
        errorText.setVisibility(GONE);
        coverStopButton.setVisibility(GONE);
    }

    /**
     * 继续播放
     */
    public void resumeVideo() {
        // Resumes without setting the path again, so it relies on a path already given to the
        // view; the same network and WifiGuard checks as checkNetworkAndPlay decide whether to
        // play or show the prompt.
        if (videoView == null)
            return;

        if (!NetworkUtils.isConnected()) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(R.string.net_inavailable_tip);
            return;
        }

        if (WifiGuard.canPlay(context)) {
            // The view is paused, the controller is refreshed (play/pause button in normal mode,
            // shown in short-video mode), and only then started again.
            videoView.pause();
            if (!shortVideo)
                mediaController.updatePausePlay();
            else mediaController.show();
            videoView.start();
            coverStopButton.setVisibility(GONE);
        } else {
            notWifiLayout.setVisibility(VISIBLE);
            notWifiLayout.setClickable(true);
            errorText.setVisibility(GONE);
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        // Unlike stopVideo, the cover stays as it is and the stop button is always shown, whatever
        // showStopButton says.
        if (videoView == null)
            return;
        videoView.pause();
        loadingView.setVisibility(GONE);
        coverStopButton.setVisibility(VISIBLE);
        notWifiLayout.setVisibility(GONE);
    }


    /**
     * Does nothing if there is no view; used for both the inflated and attached views.
     */
    private void setPlayDisplayMode(int aspectRatio) {
        if (videoView == null)
            return;
        videoView.setDisplayAspectRatio(aspectRatio);
    }


    /**
     * Starts true and is set false only by info code 3; nothing here sets it back.
     */
    private boolean showLoading = true;
    /**
     * Most codes only log; code 3 hides the cover, stop button, spinner and error label, and code
     * 200 hides the error label. Unlisted codes are ignored.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            switch (what) {

                case 1:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 未知消息");
                    break;

                case 3:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 第一帧视频已成功渲染");
                    showLoading = false;
                    coverImage.setVisibility(GONE);
                    coverStopButton.setVisibility(GONE);
                    loadingView.setVisibility(GONE);
                    errorText.setVisibility(GONE);
                    break;
                case 701:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 开始缓冲");
                    break;
                case 702:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 停止缓冲");
                    break;
                case 10002:
                    break;
                case 802:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 硬解失败，自动切换软解");
                    break;
                case 340:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 读取到 metadata 信息");
                    break;
                case 200:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 连接成功");
                    errorText.setVisibility(GONE);
                    break;
                case 8088:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = loop 中的一次播放完成");
                    break;
                case 1345:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 离线缓存的部分播放完成");
                    break;
                case 565:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("what = 上一次 seekTo 操作尚未完成");
                    break;
            }
        }
    };

    /**
     * Used only for views passed to attachVideoView; when playback ends it calls stopVideo,
     * returning the view to the cover state.
     */
    private PLOnCompletionListener loopCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            com.sylarix.androidframe.utils.log.LogUtil.debug("播放结束，继续播放");
            stopVideo();
        }
    };

    /**
     * Codes that show the cover also make it unclickable, so coverClickListener no longer fires
     * after such a failure.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                case -2003:
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -2:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = 播放器打开失败");
                    break;
                case -4:
                    break;
                case -2008:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = 播放器已被销毁");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -1:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = 未知错误");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -4410:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = AudioTrack 初始化失败");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "初始化失败，无法播放视频");
                    break;
                // The network code shows the error label and returns false; every other code,
                // including ones not listed, reaches the final return true.
                case -3:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = 网络异常");
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(R.string.net_inavailable_tip);
                    return false;
                case -9527:
                    com.sylarix.androidframe.utils.log.LogUtil.debug("errorCode = 需要升级");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    com.sylarix.androidframe.common.toast.ToastUtil.show(context, "需要升级，无法播放视频");
                    break;
            }
            return true;
        }
    };


    /**
     * Same ratio rule as adjustLayoutSize, but it sizes the video view inside its parent's current
     * width and height and has no zero checks.
     */
    private PLOnVideoSizeChangedListener sizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            // The parent is cast to FrameLayout, so the video view must sit directly in a
            // FrameLayout such as the texture group.
            FrameLayout group = (FrameLayout) videoView.getParent();
            int screenWidth = group.getWidth();
            int screenHeight = group.getHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            if (screenWidth * videoHeight < screenHeight * videoWidth) { // 以宽度为标准
                params.width = screenWidth;
                params.height = screenWidth * videoHeight / videoWidth;
            } else {
                params.height = screenHeight;
                params.width = screenHeight * videoWidth / videoHeight;
            }
            params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(params);
        }
    };

    /********************* video life cycle ********************/

    @Override
    public void onAttach() {

    }

    /**
     * Host pause, resume and destroy map straight onto pauseVideo, resumeVideo and stopVideo.
     */
    @Override
    public void onHostPause() {
        pauseVideo();
    }

    @Override
    public void onHostResume() {
        resumeVideo();
    }

    @Override
    public void onHostDestroy() {
        // The timer fields are only dropped here, not cancelled.
        stopVideo();
        if (hideTimer != null) {
            hideTimer = null;
        }
        if (hideTask != null)
            hideTask = null;
    }

    @Override
    public void onReset() {

    }

    /**
     * Swaps the given view into the texture group, points the controller at it and installs this
     * class's info, error, size and loop-completion listeners on it.
     */
    public void attachVideoView(PLVideoTextureView derivativeVideoView) {
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        coverStopButton.setVisibility(GONE);
        this.videoView = derivativeVideoView;
        setPlayDisplayMode(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Added centred and matching the parent; sizeChangedListener later replaces these layout
        // params once the video size is known.
        textureGroup.addView(videoView, params);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        videoView.setLooping(looping);
        videoView.setOnInfoListener(infoListener);
        // The stop-on-completion listener is used here, not the caller's completionListener set
        // through setCompletionListener.
        videoView.setOnCompletionListener(loopCompletionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnVideoSizeChangedListener(sizeChangedListener);

        // A view that is idle or destroyed is put into the cover state right away; a view already
        // playing keeps going in its new parent.
        if (getPlayerState() == PlayerState.IDLE || getPlayerState() == PlayerState.DESTROYED) {
            stopVideo();
        }

    }

    @Override
    public void onDetach() {

    }

    /**
     * Returns the current view, which after attachVideoView is the attached one.
     */
    public PLVideoTextureView getPLVideoTextureView() {
        return videoView;
    }

    public FrameLayout getVideoTextureGroup() {
        return textureGroup;
    }

    /**
     * Removes every child, including the inflated texture view; videoView still refers to it until
     * attachVideoView replaces it.
     */
    public void clearTextureGroup() {
        textureGroup.removeAllViews();
    }

    /**
     * Hides the controller's controls only; the player and its listeners are untouched.
     */
    public void releaseController() {
        mediaController.hideControls();
    }
}
