// Stand-in for PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player.widget). No decoder:
// a path is "prepared" on the main looper, playback advances with the clock and completes after
// the duration that the system property "pldroid.standin.duration" gives (ms, default 15000);
// a local file that does not exist fails to open.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.IDLE;
    private String videoPath;
    private AVOptions options;
    private long duration;
    private long position;
    private long playStartedAt;
    private boolean startRequested;
    private boolean firstFrameShown;
    private boolean looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private View coverView;
    private View bufferingIndicator;
    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            onPreparedInternal();
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            onCompletionInternal();
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only KEY_START_POSITION is read in this stub, when a path is prepared; PLDroidPlayer also
     * applies the timeout, decoder, live-streaming and cache options.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        videoPath = path;
        position = 0;
        duration = 0;
        firstFrameShown = false;
        startRequested = false;
        if (TextUtils.isEmpty(path)) {
            state = PlayerState.IDLE;
            return;
        }
        state = PlayerState.PREPARING;
        show(bufferingIndicator, true);
        handler.post(prepareTask);
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void start() {
        switch (state) {
            case PREPARING:
                startRequested = true;
                break;
            case IDLE:
            case DESTROYED:
            case ERROR:
                if (!TextUtils.isEmpty(videoPath)) {
                    setVideoPath(videoPath);
                    startRequested = true;
                }
                break;
            case COMPLETED:
                position = 0;
                play();
                break;
            case PREPARED:
            case PAUSED:
                play();
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completionTask);
            state = PlayerState.PAUSED;
        }
        startRequested = false;
    }

    public void stopPlayback() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        state = PlayerState.IDLE;
        position = 0;
        startRequested = false;
        show(bufferingIndicator, false);
    }

    @Override
    public void seekTo(long pos) {
        boolean playing = state == PlayerState.PLAYING;
        position = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        if (playing) {
            handler.removeCallbacks(completionTask);
            playStartedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completionTask, duration - position);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state == PlayerState.PLAYING) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
        }
        return position;
    }

    @Override
    public int getBufferPercentage() {
        // A fixed 100 once prepared in this stub; PLDroidPlayer reports how much of the stream has
        // actually buffered.
        return duration > 0 ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    /**
     * Stored but never applied to layout here; PLDroidPlayer scales the video to the chosen ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    /**
     * Ignored in this stub; PLDroidPlayer holds a wake lock of the given mode while playing.
     */
    public void setWakeMode(Context context, int mode) {
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    private void onPreparedInternal() {
        if (isMissingLocalFile(videoPath)) {
            state = PlayerState.ERROR;
            show(bufferingIndicator, false);
            if (onErrorListener != null) {
                onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
            return;
        }
        duration = Long.getLong("pldroid.standin.duration", 15000L);
        position = options != null ? options.getInteger(AVOptions.KEY_START_POSITION, 0) : 0;
        state = PlayerState.PREPARED;
        show(bufferingIndicator, false);
        if (onPreparedListener != null) {
            // Always 0 here; PLDroidPlayer passes the time that preparing took, in milliseconds.
            onPreparedListener.onPrepared(0);
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(100);
        }
        if (startRequested && state == PlayerState.PREPARED) {
            play();
        }
    }

    private void play() {
        startRequested = false;
        state = PlayerState.PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, Math.max(0, duration - position));
        if (!firstFrameShown) {
            firstFrameShown = true;
            show(coverView, false);
            if (onVideoSizeChangedListener != null && getWidth() > 0 && getHeight() > 0) {
                // This stub reports the view's own size, and only once it is laid out;
                // PLDroidPlayer reports the decoded video's width and height.
                onVideoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    private void onCompletionInternal() {
        position = duration;
        if (looping) {
            position = 0;
            play();
            return;
        }
        state = PlayerState.COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    private static boolean isMissingLocalFile(String path) {
        String file = path.startsWith("file://") ? path.substring(7) : path;
        return file.startsWith("/") && !new java.io.File(file).exists();
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
