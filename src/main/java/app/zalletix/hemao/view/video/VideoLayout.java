/*
 * Wraps a PLVideoTextureView player in a frame with a cover image, buffering spinner, media
 * controller, network-warning panel and error text, and switches which of these is visible as
 * playback moves through its states. Callers set the path, cover URL and flags through the chained
 * setters, call setupPlayer to load the cover, configure caching and wire the listeners, then
 * drive playback with checkAndPlay, startPlayback, pausePlayback, resumePlayback and stopPlayback
 * or through the VideoPlayerControl callbacks. The player's info, error and size-change listeners
 * feed back into the same views. For short videos a controller tap swaps the thin bottom bar for
 * the time row until a Timer swaps them back three seconds later. A texture view supplied from
 * outside can replace the inflated one, after which every method acts on that replacement.
 */
package app.zalletix.hemao.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.utils.AppEventHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerBinder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.file.CacheDirConfig;
import com.sylarix.androidframe.common.file.CacheDirUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoLayout extends FrameLayout implements VideoPlayerControl {

    private Context context;
    private View rootView;
    private LayoutInflater inflater;
    private FrameLayout textureGroup;
    /**
     * Starts as the view inflated from the layout; attachTextureView replaces it, so every later
     * call reaches whichever view was attached last.
     */
    private PLVideoTextureView textureView;
    private ImageView coverImage;
    private ProgressBar loadingView;
    private MediaController mediaController;
    private RelativeLayout notWifiLayout;
    private LinearLayout continueLayout;
    private ImageButton coverStopButton;
    private TextView errorText;

    private VideoAction tapListener;
    private View.OnClickListener stopClickListener;
    private VideoCallback coverImageClickListener;
    private VideoViewReadyListener fullScreenListener;
    private FullScreenListener speedListener;
    private PLOnCompletionListener completionListener;
    private ImageButton voiceButton;
    private ImageButton fullScreenButton;
    private String videoPath;
    private String coverUrl;
    private boolean looping;
    private boolean shortVideo;
    private LinearLayout timeLayout;
    private SeekBar bottomSeekBar;
    /**
     * True while a short video shows the time row in place of the thin bottom bar; set when a tap
     * starts that mode, cleared by the timed hide task and at the start of setupPlayer.
     */
    private boolean speedAdjusting;
    /**
     * Millisecond time of the last controller tap, or of the controller being shown while playing,
     * for long videos; a second tap within 500 ms of it fires tapListener, and 0 means no pending
     * first tap.
     */
    private long lastTapTime;
    /**
     * Both stay null while no auto-hide is pending; scheduleAutoHide fills them and the task
     * clears them when it runs.
     */
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * When set before setupPlayer, this view replaces the inflated texture view.
     */
    private PLVideoTextureView externalTextureView;
    //loadingView显示与隐藏的监听处理，默认为显示状态
    private boolean showLoading = true;
    //是否显示覆盖封面的播放按钮
    private boolean showCoverStop = false;

    /**
     * Used only when fixedSize is true and an external texture view is attached, passed to
     * updateTextureLayout during setupPlayer.
     */
    private int videoWidth;
    private int videoHeight;
    private boolean fixedSize = false;
    /**
     * The hide task hands its view updates to this runner instead of changing views on the Timer's
     * own thread.
     */
    private com.sylarix.androidframe.common.thread.UiThreadRunner mainThreadRunner = new com.sylarix.androidframe.common.thread.UiThreadRunner();

    public VideoLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This listener receives the current texture view and controller when the full-screen button
     * is tapped.
     */
    public VideoLayout setFullScreenListener(VideoViewReadyListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        return this;
    }

    /**
     * This listener receives the speed-adjust flag after each short-video controller tap, and
     * false when the auto-hide runs.
     */
    public VideoLayout setSpeedListener(FullScreenListener speedListener) {
        this.speedListener = speedListener;
        return this;
    }

    /**
     * Takes effect only if set before setupPlayer, which attaches it to the cover play button.
     */
    public VideoLayout setStopClickListener(View.OnClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
        return this;
    }

    /**
     * Takes effect only if set before setupPlayer; there it replaces playCompletionListener on an
     * attached external view.
     */
    public VideoLayout setCompletionListener(PLOnCompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public VideoLayout setTapListener(VideoAction tapListener) {
        this.tapListener = tapListener;
        return this;
    }

    public VideoLayout setCoverImageClickListener(VideoCallback coverImageClickListener) {
        this.coverImageClickListener = coverImageClickListener;
        return this;
    }

    public VideoCallback getmOnCoverImageClickListener() {
        return coverImageClickListener;
    }

    /**
     * Takes effect only on the next setupPlayer call, and only on the path where an external
     * texture view is attached.
     */
    public VideoLayout setFixedSize(boolean fixedSize, int videoWidth, int videoHeight) {
        this.fixedSize = fixedSize;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        return this;
    }

    /**
     * Stored only; checkAndPlay and startPlayback read it later, and checkAndPlay does nothing
     * while it is null or empty.
     */
    public VideoLayout setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public VideoLayout setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * Read by setupPlayer and stopPlayback to decide whether the play button sits over the cover.
     */
    public VideoLayout setShowCoverStop(boolean showCoverStop) {
        this.showCoverStop = showCoverStop;
        return this;
    }

    /**
     * Read in setupPlayer and attachTextureView, so a change after those calls does not reach the
     * current player.
     */
    public VideoLayout setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    /**
     * Read throughout: setupPlayer hides the time row, volume and full-screen buttons and keeps
     * the controller visible for short videos, and tap handling and resumePlayback branch on it.
     */
    public VideoLayout setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
        return this;
    }

    public VideoLayout setExternalTextureView(PLVideoTextureView externalTextureView) {
        this.externalTextureView = externalTextureView;
        return this;
    }

    /**
     * Reads the current textureView, so after attachTextureView it reports the attached player's
     * state.
     */
    public PlayerState getPlayerState() {
        return textureView.getPlayerState();
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Inflates the layout into this frame and caches its children; all three constructors call it,
     * so every view field is set before any other method runs. The voice and full-screen buttons
     * are looked up inside the media controller, not the root.
     */
    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.video_layout, this);
        textureGroup = (FrameLayout) rootView.findViewById(R.id.video_texture_group);
        textureView = (PLVideoTextureView) textureGroup.findViewById(R.id.video_texture_view);
        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        timeLayout = (LinearLayout)rootView.findViewById(R.id.controller_ll_time);
        bottomSeekBar = (SeekBar)rootView.findViewById(R.id.controller_progress_bar_bottom);
        voiceButton = (ImageButton) mediaController.findViewById(R.id.voice_image);
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);
        notWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_not_wifi);
        continueLayout = (LinearLayout) rootView.findViewById(R.id.llyt_continue);
        errorText = (TextView) rootView.findViewById(R.id.tv_io_error);
        coverStopButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
    }

    public MediaController getmPortraitMC() {
        return mediaController;
    }


    /**
     * 初始化播放器：封面、缓存配置、控制栏及各监听
     */
    public void setupPlayer() {
        // Every setup starts in the normal bar mode, whatever an earlier tap left behind.
        speedAdjusting = false;
        //封面
        ImageLoader.getInstance().load(coverUrl, R.drawable.list_loading_goods2, coverImage);
        //显示覆盖封面的播放按钮
        coverStopButton.setVisibility(showCoverStop ? View.VISIBLE : View.GONE);
        //七牛播放器的缓存配置
        PlayerBinder.PlayerOptions cacheOptions = new PlayerBinder.PlayerOptions();
        // Builds a video subfolder under the cache directory that CacheDirUtils returns for this
        // config type, creates it if missing, and passes it to the player options along with the
        // prepare timeout and log level.
        CacheDirConfig apkCacheConfig = new CacheDirConfig();
        apkCacheConfig.setType(6);
        String cachePath = CacheDirUtils.getCacheDir(context, apkCacheConfig).getAbsoluteFile() + File.separator + "video";
        FileUtils.createOrExistsDir(cachePath);
        cacheOptions.setPrepareTimeout(-1).setLogLevel(5).setCacheDir(cachePath);
        PlayerBinder.applyOptions(textureView, cacheOptions);

        // Registers the cover, spinner and controller with the player; the listeners below also
        // change their visibility directly.
        textureView.setCoverView(coverImage);
        //缓冲加载动画
        textureView.setBufferingIndicator(loadingView);
        //设置控制栏
        textureView.setMediaController(mediaController);
        //设置视频显示窗口的显示比例
        setPlayDisplayMode(2);
        textureView.setLooping(looping);
        mediaController.setmShortVideo(shortVideo);
        timeLayout.setAlpha(shortVideo ? 0 : 1f);
        bottomSeekBar.setAlpha(1f);
        voiceButton.setVisibility(shortVideo ? View.GONE : View.VISIBLE);
        fullScreenButton.setVisibility(shortVideo ? View.GONE : View.VISIBLE);
        // These two listeners go to the inflated view; if an external view is attached below,
        // attachTextureView sets them again on that view.
        textureView.setOnInfoListener(infoListener);
        textureView.setOnErrorListener(playErrorListener);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) {
                    fullScreenListener.onViewReady(textureView, mediaController);
                }
            }
        });
        // The continue button in the network panel starts playback without the isLoggedOrOnline
        // check that checkAndPlay makes, shows a toast when on 4G, then calls
        // AppEventHelper.setSessionFlag.
        continueLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback();
                if (NetworkUtils.is4G()) {
                    ToastUtil.show(context, "当前为4G流量播放");
                }
                AppEventHelper.setSessionFlag();
            }
        });

        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverImageClickListener != null) {
                    coverImageClickListener.onCallback();
                }
            }
        });

        // Swapping views drops the inflated texture view from the group before attaching the
        // external one with display mode 1. Both branches hide the controller, and the check after
        // them shows it again for short videos.
        if (externalTextureView != null) {
            removeTextureViews();
            attachTextureView(this.externalTextureView, 1);
            mediaController.setVisibility(GONE);
            if (fixedSize) {
                updateTextureLayout(videoWidth, videoHeight);
            }
        } else {
            mediaController.setVisibility(GONE);
        }
        if (shortVideo) {
            mediaController.setVisibility(View.VISIBLE);
        }

        // Recording the show time while playing lets the next controller tap within 500 ms count
        // as the second tap of a double tap.
        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                if (getPlayerState() == PlayerState.PLAYING) {
                    lastTapTime = System.currentTimeMillis();
                }
            }
        });

        mediaController.setOnClickSpeedAdjustListener(new MediaController.OnClickSpeedAdjustListener() {
            @Override
            public void onSpeedAdjustStart() {
            }

            @Override
            public void onSpeedAdjustEnd() {
            }

            @Override
            public void onSpeedAdjust() {
                // For short videos a tap toggles into speed-adjust mode: if already in it or not
                // playing, the controller resets and shows its default mode and the flag keeps its
                // value; otherwise the thin bar fades out, the time row fades in and the flag is
                // set. While the flag is set, each tap restarts the three-second auto-hide, and
                // speedListener hears the current flag.
                if (shortVideo) {
                    if (speedAdjusting) {
                        mediaController.resetController();
                        mediaController.show(MediaController.DEFAULT_MODE);
                    } else if (!textureView.isPlaying()) {
                        mediaController.resetController();
                        mediaController.show(MediaController.DEFAULT_MODE);
                    } else {
                        setBottomSeekBarAnim(false);
                        setThickSeekBarAnim(true);
                        speedAdjusting = true;
                    }
                    if (speedAdjusting) {
                        scheduleAutoHide();
                    }

                    if (speedListener != null) {
                        speedListener.onFullScreenChanged(speedAdjusting);
                    }
                } else {
                    // For other videos two taps within 500 ms fire tapListener: a tap at 1000 ms
                    // stores 1000, a tap at 1300 ms sees 300 < 500, calls perform and resets the
                    // time to 0 so a third tap starts over. If tapListener is null the stored time
                    // is left as it was.
                    if (System.currentTimeMillis() - lastTapTime < 500) {
                        if (tapListener != null) {
                            tapListener.perform();
                            lastTapTime = 0;
                        }
                    } else {
                        lastTapTime = System.currentTimeMillis();
                    }
                }
            }
        });

        mediaController.setmOnSeekBarChangeListener(new MediaController.OnSeekBarProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Progress 0 cancels any pending hide without clearing the fields; any other
                // progress restarts the three-second countdown only while both fields are
                // non-null, so it only extends a countdown that scheduleAutoHide has armed and
                // that has not yet run.
                if (progress == 0) {
                    if (hideTimer != null) {
                        hideTimer.cancel();
                    }
                } else {
                    if (hideTimer != null && hideTask != null) {
                        scheduleAutoHide();
                    }
                }
            }
        });
        // Set after any texture swap, so it reaches the view that is current at this point.
        textureView.setOnVideoSizeChangedListener(videoSizeListener);

        if (null != stopClickListener) {
            coverStopButton.setOnClickListener(stopClickListener);
        }

        // Runs after attachTextureView, so a caller's completion listener replaces
        // playCompletionListener on an external view; without one, that view restarts through
        // resumePlayback when playback completes.
        if (null != completionListener) {
            textureView.setOnCompletionListener(completionListener);
        }

        // Taps on the video area show the controller only for long videos.
        textureGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shortVideo) {
                    mediaController.show();
                }
            }
        });
    }

    //3秒后恢复底部进度条
    private void scheduleAutoHide() {
        // Each call cancels any earlier pending timer before creating a new Timer and replacing
        // the fields.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // A java.util.Timer cannot schedule again once cancelled, so a fresh one is made on each
        // call.
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs this on its background thread, so the view changes are posted
                // through mainThreadRunner; they end speed-adjust mode, bring back the thin bar,
                // fade out the time row and pass false to speedListener.
                mainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        speedAdjusting = false;
                        setBottomSeekBarAnim(true);
                        setThickSeekBarAnim(false);
                        if (speedListener != null) {
                            speedListener.onFullScreenChanged(speedAdjusting);
                        }
                    }
                });
                // After posting, the task cancels its own timer and clears both fields, so
                // scheduleAutoHide and the progress listener see no pending hide.
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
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
     * Only alpha changes over 300 ms, so the time row keeps its space in the layout while hidden.
     */
    private void setThickSeekBarAnim(boolean visible) {
        timeLayout.animate().alpha(visible ? 1 : 0).setDuration(300);
    }

    //底部细度条
    private void setBottomSeekBarAnim(boolean visible) {
        bottomSeekBar.animate().alpha(visible ? 1 : 0).setDuration(300);
    }
    /**
     * 调整窗口大小，重新布局
     */
    public void updateTextureLayout(int frameWidth, int frameHeight) {

        // Fits the frame inside the screen while keeping its aspect ratio, comparing cross
        // products instead of dividing, and resizes the whole texture group. Example: a 1080x1920
        // screen and a 640x480 frame give 1080*480 = 518400 < 1920*640 = 1228800, so width 1080
        // and height 1080*480/640 = 810; a 720x1280 frame gives equal products and takes the else
        // branch, height 1920 and width 1920*720/1280 = 1080. The zero checks skip a division by
        // zero and leave that dimension unchanged.
        int windowWidth = DisplayUtils.getScreenWidth(context);
        int windowHeight = DisplayUtils.getScreenHeight(context);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textureGroup.getLayoutParams();

        if ((windowWidth * frameHeight) < (windowHeight * frameWidth)) {
            layoutParams.width = windowWidth;
            if (frameWidth != 0) {
                layoutParams.height = (windowWidth * frameHeight) / frameWidth;
            }
        } else {
            layoutParams.height = windowHeight;
            if (frameHeight != 0) {
                layoutParams.width = (windowHeight * frameWidth) / frameHeight;
            }
        }
        layoutParams.gravity = Gravity.CENTER;
        textureGroup.setLayoutParams(layoutParams);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Rotation and mirror are reset before stopping; then the cover comes back with the
        // optional play button over it, and the spinner and network panel are hidden.
        if (textureView == null) {
            return;
        }
        resetTextureView();
        textureView.stopPlayback();

        loadingView.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        //显示覆盖封面的播放按钮
        coverStopButton.setVisibility(showCoverStop ? View.VISIBLE : View.GONE);
        notWifiLayout.setVisibility(View.GONE);
    }


    private void resetTextureView() {
        if (textureView == null) {
            return;
        }
        textureView.setRotation(0);
        textureView.setMirror(false);
    }

    /**
     * 检测网络状态并开启播放
     */
    public void checkAndPlay() {
        // Checks run in order: empty path does nothing, no connection shows the no-network text,
        // and only then does AppEventHelper.isLoggedOrOnline() choose between playing and showing
        // the network panel.
        if (null == videoPath || "".equals(videoPath)) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.net_inavailable_tip);
            return;
        }

        if (AppEventHelper.isLoggedOrOnline()) {
            startPlayback();
            // The spinner is shown only until a first frame has rendered once, because that event
            // clears showLoading and nothing sets it back.
            if (showLoading) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            notWifiLayout.setVisibility(View.VISIBLE);
            notWifiLayout.setClickable(true);
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放 设置视频源，然后开始播放
     */
    public void startPlayback() {
        if (textureView == null) {
            return;
        }
        // Sets the path and starts on each call, then hides every overlay at once; the spinner is
        // left to the player and to checkAndPlay.
        textureView.setVideoPath(videoPath);
        textureView.start();

        coverImage.setVisibility(View.GONE);
        notWifiLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        coverStopButton.setVisibility(View.GONE);
    }

    /**
     * Uses the same connection and isLoggedOrOnline checks as checkAndPlay but does not set the
     * path, so it continues the source already on the player. It pauses first, refreshes the
     * controller (play-pause button for long videos, shown controller for short ones), then
     * starts.
     */
    public void resumePlayback() {
        if (textureView == null) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.net_inavailable_tip);
            return;
        }
        if (AppEventHelper.isLoggedOrOnline()) {
            textureView.pause();
            if (!shortVideo) {
                mediaController.updatePausePlay();
            } else {
                mediaController.show();
            }
            textureView.start();
            coverStopButton.setVisibility(View.GONE);
        } else {
            notWifiLayout.setVisibility(View.VISIBLE);
            notWifiLayout.setClickable(true);
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * Pausing shows the cover play button regardless of showCoverStop, unlike stopPlayback and
     * setupPlayer.
     */
    public void pausePlayback() {
        if (textureView == null) {
            return;
        }
        textureView.pause();
        loadingView.setVisibility(View.GONE);
        coverStopButton.setVisibility(View.VISIBLE);
        notWifiLayout.setVisibility(View.GONE);
    }

    /**
     * The int goes straight to setDisplayAspectRatio; setupPlayer passes 2 and the external-view
     * path passes 1.
     */
    private void setPlayDisplayMode(int orientation) {
        if (textureView == null) {
            return;
        }
        textureView.setDisplayAspectRatio(orientation);
    }

    /**
     * The VideoPlayerControl callbacks map onto the playback methods: onPause pauses, onDetach
     * resumes, onStop stops, and onShow, onHide and onPrepared do nothing.
     */
    @Override
    public void onPause() {
        pausePlayback();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDetach() {
        resumePlayback();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onStop() {
        stopPlayback();
        if (hideTimer != null) {
            hideTimer = null;
        }
        if (hideTask != null) {
            hideTask = null;
        }
    }

    /**
     * Makes the given view the current player: hides the cover, cover button and spinner, adds the
     * view centred at full size to the group, and rewires controller, looping and the info,
     * completion, error and size listeners to this class. The view must not already have a parent,
     * since ViewGroup.addView rejects such a child. If the player is idle or destroyed it is
     * stopped, which brings the cover back.
     */
    public void attachTextureView(PLVideoTextureView plVideoTextureView, int displayAspectRatioFullScreen) {
        //关联外部textureView，隐藏其他覆盖布局
        loadingView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        coverStopButton.setVisibility(View.GONE);

        textureView = plVideoTextureView;
        setPlayDisplayMode(displayAspectRatioFullScreen);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        textureGroup.addView(textureView, layoutParams);
        textureView.setMediaController(mediaController);
        mediaController.setAnchorView(textureView);
        textureView.setLooping(looping);

        textureView.setOnInfoListener(infoListener);
        textureView.setOnCompletionListener(playCompletionListener);
        textureView.setOnErrorListener(playErrorListener);
        textureView.setOnVideoSizeChangedListener(videoSizeListener);

        if (getPlayerState() == PlayerState.IDLE || getPlayerState() == PlayerState.DESTROYED) {
            stopPlayback();
        }
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return textureView;
    }

    public FrameLayout getVideoTextureGroup() {
        return textureGroup;
    }

    /**
     * Removes every child of the group, including the inflated texture view; textureView still
     * points to that view until attachTextureView replaces it.
     */
    public void removeTextureViews() {
        textureGroup.removeAllViews();
    }

    @Override
    public void onPrepared() {

    }

    public void hideControls() {
        mediaController.hideControls();
    }

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Every listed code writes a log line, and most do nothing else; only the
            // connection-success and first-frame cases change views. The first-frame case hides
            // the cover, cover button, spinner and error text, and clears showLoading for later
            // checkAndPlay calls.
            switch (what) {
                case 200:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 连接成功");
                    errorText.setVisibility(View.GONE);
                    break;
                case 340:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 读取到 metadata 信息");
                    break;
                case 3:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 第一帧视频已成功渲染");
                    showLoading = false;
                    coverImage.setVisibility(View.GONE);
                    coverStopButton.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                    break;

                case 701:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 开始缓冲");
                    break;
                case 702:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 停止缓冲");
                    break;

                case 1345:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 离线缓存的部分播放完成");
                    break;
                case 565:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 上一次 seekTo 操作尚未完成");
                    break;
                case 802:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 硬解失败，自动切换软解");
                    break;
                case 10002:
                    break;
                case 8088:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = loop 中的一次播放完成");
                    break;
                case 1:
                    com.sylarix.androidframe.utils.log.LogConfig.log("what = 未知消息");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Attached only through attachTextureView; on completion it restarts playback through
     * resumePlayback, which repeats that method's network checks.
     */
    private PLOnCompletionListener playCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            com.sylarix.androidframe.utils.log.LogConfig.log("播放结束，继续播放");
            resumePlayback();
        }
    };

    private PLOnErrorListener playErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {

            // Every branch returns true to the player except the network-error one, which shows
            // the no-network text and returns false. The other failure branches show the cover
            // again; most make it unclickable and show a retry toast, while one listed code and
            // any unlisted code do nothing.
            switch (errorCode) {
                case -3:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = 网络异常");
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.net_inavailable_tip);
                    return false;
                case -1:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = 未知错误");
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -2:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = 播放器打开失败");
                    coverImage.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -4:
                    break;
                case -2003:
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -4410:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = AudioTrack 初始化失败");
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -2008:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = 播放器已被销毁");
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtil.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -9527:
                    com.sylarix.androidframe.utils.log.LogConfig.log("errorCode = 需要升级");
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setClickable(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The cast needs the texture view's parent to be a FrameLayout, as textureGroup is.
            // The parent's current size is read, so before layout both are 0 and both computed
            // dimensions come out 0. This resizes the texture view itself, whereas
            // updateTextureLayout resizes the group.
            FrameLayout parent = (FrameLayout) textureView.getParent();

            int fw = parent.getWidth();
            int fh = parent.getHeight();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();

            // Fits the frame inside the parent while keeping its aspect ratio: if fw/fw-height
            // ratio is narrower than the video, width fills and height scales, else height fills.
            // Example: parent 1080x1920, video 1920x1080 gives 1080*1080 < 1920*1920, so width
            // 1080 and height 1080*1080/1920 = 607. A zero width or height leaves the previous
            // value in place, as in updateTextureLayout.
            if ((fw * height) < (fh * width)) {
                layoutParams.width = fw;
                if (width != 0) {
                    layoutParams.height = (fw * height) / width;
                }
            } else {
                layoutParams.height = fh;
                if (height != 0) {
                    layoutParams.width = (fh * width) / height;
                }
            }
            layoutParams.gravity = Gravity.CENTER;
            textureView.setLayoutParams(layoutParams);
        }
    };


}
