/*
 * Full-screen player layout that hosts a PLVideoTextureView supplied from outside, along with a
 * media controller, cover image, loading spinner, back button and tap-to-retry error text.
 * bindVideoView moves the player into the inner container and wires the player listeners, and the
 * methods that use videoView expect it to have run. Player callbacks and taps go through
 * startPlayer, stopPlayer, resume and pausePlayer, each ending in updateViewState, which picks
 * which overlay views are visible for a state number. Both the back and full-screen buttons call
 * the host activity's onBackPressed.
 */
package app.zalletix.hemao.view.video;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;

public class VideoMaxLayout extends FrameLayout implements VideoPlayerControl {

    private FrameLayout fullScreenContainer; //全屏view的父容器
    private MediaController mediaController;
    private ImageView coverImage; //封面图
    private ImageButton fullScreenButton; //全屏切换按钮
    private ImageButton coverPlayButton; //视频封面的播放按钮
    private ProgressBar loadingView;
    private ImageButton backButton;
    private PLVideoTextureView videoView;
    /**
     * The back and full-screen buttons cast this to Activity, so the layout must be inflated with
     * an Activity context.
     */
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private TextView errorText;

    private String videoPath;
    private String coverUrl;

    public VideoMaxLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root adds video_max_layout's views as children, so the lookups below
     * search that tree; the full-screen button is found inside the controller.
     */
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.video_max_layout, this);
        fullScreenContainer = (FrameLayout) rootView.findViewById(R.id.full_screen_group);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);
        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        coverPlayButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        backButton = (ImageButton) rootView.findViewById(R.id.back_image_btn);
        errorText = (TextView) rootView.findViewById(R.id.tv_io_error);
        // Overlays start hidden until updateViewState shows them.
        loadingView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        coverPlayButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) VideoMaxLayout.this.context).onBackPressed();
            }
        });

        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) VideoMaxLayout.this.context).onBackPressed();
            }
        });

        coverPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
    }

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // 只处理这两种信息, 其余忽略
            switch (what) {
                // Both handled codes end in state 1, which hides the cover, spinner, play button
                // and error text.
                case 3:
                    updateViewState(1);
                    break;
                case 8088:
                    resume();
                    break;
                default:
                    break;
            }
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Reaching the end stops playback and shows the cover with its play button, which
            // replays from the start.
            stopPlayer();
        }
    };

    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                // Only -3 shows the retry text and returns false; every other code returns true
                // with no view change.
                case -3: //显示错误提示, 点击可重试
                    updateViewState(4);
                    return false;
                default:
                    return true;
            }
        }
    };

    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
        }
    };

    private PLOnVideoSizeChangedListener sizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    private void stopPlayer() {
        // Rotation and mirroring go back to their defaults before playback stops; state 3 then
        // shows the cover and play button.
        resetVideoView();
        videoView.stopPlayback();
        updateViewState(3);
    }

    private void resetVideoView() {
        videoView.setRotation(0);
        videoView.setMirror(false);
    }

    private void startPlayer() {
        videoView.setVideoPath(videoPath);
        videoView.start();
        // Cover and spinner stay visible until the player reports info code 3, which switches to
        // state 1.
        updateViewState(0); //正在缓冲
    }

    public void resume() {
        // Used after each attach and for info code 8088; it shows state 1 at once, without waiting
        // for a player callback.
        videoView.start();
        updateViewState(1); //正在播放
    }

    private void pausePlayer() {
        videoView.pause();
        updateViewState(1);
    }

    private void setPlayDisplayMode(int mode) {
        videoView.setDisplayAspectRatio(mode);
    }

    @Override
    public void onPause() {
        pausePlayer();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onStop() {
        stopPlayer();
    }

    public void updateViewState(int state) {
        /**
         * 播放状态
         * 0 buffering
         * 1 playing
         * 2 paused
         * 3 stoped
         * 4 error
         */
        switch (state) {
            case 0: //等待缓冲
                coverImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                coverPlayButton.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case 1: //开始播放
                coverImage.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                coverPlayButton.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            // Paused leaves every overlay as it is.
            case 2: //暂停播放
                break;
            case 3: //停止播放
                loadingView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                coverPlayButton.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                break;
            // Error differs from stopped only in showing the clickable error text instead of the
            // play button; both keep the cover visible.
            case 4: //播放错误
                loadingView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                coverPlayButton.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void bindVideoView(PLVideoTextureView videoView,String videoPath,String url,boolean looping) {
        this.videoView = videoView;
        this.videoPath = videoPath;
        this.coverUrl = url;
        // The url argument becomes the cover image, loaded with a placeholder drawable.
        ImageLoaderHelper.getInstance().loadImage(coverUrl, R.drawable.list_loading_goods2, coverImage);
        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        // Clearing first keeps a single child even when the same view is bound again after a
        // rotation.
        fullScreenContainer.removeAllViews();
        FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreenParams.gravity = Gravity.CENTER;
        fullScreenContainer.addView(videoView, fullScreenParams);

        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);

        videoView.setLooping(looping);
        videoView.setCoverView(coverImage);
        videoView.setBufferingIndicator(loadingView);

        // The listeners are fields, so binding again sets the same instances each time.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(sizeChangedListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        // A player handed over while paused is started again here; in any other state it is left
        // as it is.
        if (videoView.getPlayerState()==PlayerState.PAUSED){
            resume();
        }
    }

    /**
     * Only detaches the player from the container; this layout still keeps its reference in
     * videoView.
     */
    public void removeVideoViews() {
        fullScreenContainer.removeAllViews();
    }

    public void showController() {
        mediaController.showController();
    }

    /**
     * Stopping first resets rotation, mirroring and playback, so startPlayer begins again from the
     * stored path; the cover play button and the error text both call this.
     */
    void replay() {
        stopPlayer();
        startPlayer();
    }
}
