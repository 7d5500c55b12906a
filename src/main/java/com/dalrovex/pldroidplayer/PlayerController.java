/*
 * Drives a PLVideoTextureView through one playback session and keeps an attached progress bar,
 * time texts and overlay images in step with it. prepare releases any earlier session, points the
 * view at a path, passes options to PlayerBinder.bind and registers this object as the view's
 * prepared, info, completion, size, error and buffering listener. onPrepared starts playback, and
 * the first rendered frame starts a progress loop on mProgressHandler that refreshes the bar and
 * texts. Seek bar drags pause that loop and seek on release, while errors post delayed retries to
 * reconnectHandler that wait for a network and then call restartPlayback. The last position,
 * completion and pending-seek flags are shared by these paths and decide where a restart resumes.
 */
package com.dalrovex.pldroidplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerController implements SeekBar.OnSeekBarChangeListener, PLOnBufferingUpdateListener,
        PLOnCompletionListener, PLOnErrorListener, PLOnInfoListener, PLOnVideoSizeChangedListener,
        PLOnPreparedListener {
    /**
     * Shares the value 1 with MSG_UPDATE_PROGRESS, but each is sent only to its own handler, so
     * they never meet.
     */
    private static final int MSG_RECONNECT = 1;
    private static final String TAG = "c";
    /**
     * mPlayerType starts at -1, which is neither type, so until setPlayerType is called isOnDemand
     * is false and the live-only pause checks do not apply.
     */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_ON_DEMAND = 0;
    private static final int MSG_UPDATE_PROGRESS = 1;
    private Context mContext;
    private TextView mDurationText;
    /**
     * Duration in milliseconds recorded by updateProgress; onStopTrackingTouch scales bar progress
     * by it, so before the first update any drag seeks to 0.
     */
    private long mDuration;
    private AudioManager mAudioManager;
    private ProgressBar mProgressBar;
    private TextView mPositionText;
    private boolean mSeeking;
    private String mVideoPath;
    private PlayerCallback mCallback;
    private boolean mHideControlsWhenPaused;
    /**
     * Last position seen by updateProgress; restartPlayback seeks to it, and prepare uses it once
     * as the start position of the next session.
     */
    private long mLastPosition;
    /**
     * Position captured when a drag starts, replayed by the first-frame handler after a failed
     * seek.
     */
    private long mOldPosition;
    private PLVideoTextureView mVideoView;
    private boolean mLoggingEnabled = true;
    private int mPlayerType = -1;
    private boolean mLocked;
    private boolean mPaused;
    /**
     * Set by a seek-failure error; stops restartPlayback from seeking so the first-frame handler
     * can restore mOldPosition instead.
     */
    private boolean mSeekPending;
    /**
     * Set on completion and cleared in onPrepared; while true the progress loop stops and resume
     * restarts from the beginning.
     */
    private boolean mCompleted;

    private boolean mFlagEnabled;
    private FlagListener mFlagListener;
    private PlayerBinder.PlayerOptions mPlayerOptions;

    public PlayerController(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Audio focus is requested with no listener when the controller is built and is only given
        // up in reset.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void play(@NonNull PLVideoTextureView videoView) {
        // Works only after an earlier prepare stored a path and no reset has emptied it since.
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        prepare(videoView, mVideoPath);
    }

    public void prepare(@NonNull PLVideoTextureView videoView, @NonNull String videoPath) {
        mHideControlsWhenPaused = false;

        // Stop and release previous instance
        release();

        // Reset overlay views
        clearOverlays();

        // Update instance values
        mVideoView = videoView;
        mVideoPath = videoPath;

        mVideoView.setVideoPath(mVideoPath);
        mPlayerOptions = new PlayerBinder.PlayerOptions();
        // Timeout of 30 * 1000 = 30000 ms; the player type is passed as currently set, -1 if never
        // set.
        mPlayerOptions.setTimeout(30 * 1000).setPlayerType(mPlayerType);

        log(Log.DEBUG, "mCurrentPosition = " + mLastPosition);
        // A position saved from an earlier session becomes the start position and is cleared, so
        // only one prepare uses it; for example, 42000 saved starts at 42000 and then resets to 0.
        if (mLastPosition > 0) {
            mPlayerOptions.setStartPosition((int) mLastPosition);
            mLastPosition = 0;
        }
        PlayerBinder.bind(mVideoView, mPlayerOptions);

        mVideoView.setDisplayAspectRatio(1);

        mVideoView.setLooping(false);

        // Every listener method below relies on mVideoView having been set here.
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);

        mVideoView.setScreenOnWhilePlaying(true);

        // A partial wake lock keeps the CPU running during playback; it is given the application
        // context rather than the caller's context.
        mVideoView.setWakeMode(mContext.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

        if (mCallback != null) {
            mCallback.onRelease();
        }
    }

    /**
     * Used by the reconnect handler and by resume after completion; if the view is not playing it
     * reloads the same path and starts it.
     */
    private void restartPlayback() {
        if (mVideoView == null) {
            return;
        }
        if (!mVideoView.isPlaying()) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
        // On-demand playback seeks to 0 after completion and to the last position otherwise; live
        // streams never seek, and a pending failed seek is left to the first-frame handler.
        if (isOnDemand() && !mSeekPending) {
            mVideoView.seekTo(mCompleted ? 0 : mLastPosition);
        }
    }

    @Override
    public void onPrepared(int i) {
        log(Log.DEBUG, "onPrepared");
        // Starts as soon as the source is prepared and clears mCompleted so the progress loop can
        // run again.
        mVideoView.start();
        mCompleted = false;
        if (mCallback != null) {
            mCallback.onPlaybackReady();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                log(Log.DEBUG, "开始缓冲");
                // The video is too slow to prepare, waiting for cache
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                log(Log.DEBUG, "停止缓冲");
                // The video is ready for play
                if (mCallback != null) {
                    mCallback.onPlaybackReady();
                }
                break;
            case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                log(Log.DEBUG, "第一帧视频已成功渲染");
                // The video has been rendered
                if (mSeekPending && mOldPosition > 0) {
                    mVideoView.seekTo(mOldPosition);
                    mSeekPending = false;
                    mOldPosition = 0L;
                    scheduleProgressUpdate(0);
                } else {
                    scheduleProgressUpdate(0);
                }
                break;
        }
    }

    @Override
    public void onCompletion() {
        log(Log.DEBUG, "Play Completed !");
        // Stops the progress loop and forces the bar to 1000, the full scale set in
        // setProgressBar.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (mProgressBar != null) {
            mProgressBar.setProgress(1000);
        }
        updateOverlays();
        if (mCallback != null) {
            mCallback.onPlayCompleted();
        }
        mCompleted = true;
        // The stored options get start position 0 and are passed to PlayerBinder.bind again.
        if (mPlayerOptions != null) {
            mPlayerOptions.setStartPosition(0);
            PlayerBinder.bind(mVideoView, mPlayerOptions);
        }
    }

    @Override
    public boolean onError(int i) {
        log(Log.DEBUG, "errorCode:" + i);
        boolean tryReconnect = false;
        // Only seek failure, IO error and open failure lead to a retry; any other code just
        // releases the player.
        switch (i) {
            case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                log(Log.DEBUG, "failed to seek !");
                mSeekPending = true;
                tryReconnect = true;
                break;
            case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                log(Log.DEBUG, "Network IO Error !");
                tryReconnect = true;
                break;
            case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                log(Log.DEBUG, "failed to open player !");
                tryReconnect = true;
                break;
        }

        // Release this instance's MediaPlayer
        if (i != ERROR_CODE_SEEK_FAILED) {
            release();
        }

        // Reconnect if necessary
        if (tryReconnect) {
            reconnect(i);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    @Override
    public void onBufferingUpdate(int i) {
        // The buffering value is written straight into the secondary progress.
        if (mProgressBar != null) {
            mProgressBar.setSecondaryProgress(i);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromTouch) {
        // Drags are only logged here; the seek is made once the touch ends.
        if (!fromTouch) {
            return;
        }
        log(Log.DEBUG, "onProgressChanged");

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        log(Log.DEBUG, "onStartTrackingTouch");
        // mSeeking makes updateProgress return early and the progress loop stop, so the thumb is
        // not pulled back during the drag.
        mSeeking = true;
        mOldPosition = mVideoView.getCurrentPosition();
        log(Log.ERROR, "mOldPosition:" + mOldPosition);
        // The music stream stays muted for the whole drag and is unmuted in onStopTrackingTouch.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        log(Log.DEBUG, "onStopTrackingTouch");
        mSeeking = false;
        // Multiplying before dividing keeps precision; for example, duration 300000 ms and
        // progress 250 give 75000 ms, shown as 01:15.
        long position = mDuration * seekBar.getProgress() / 1000L;
        mVideoView.seekTo(position);
        if (mPositionText != null) {
            mPositionText.setText(formatTime(position));
        }
        if (mCallback != null) {
            mCallback.onSeekEnd();
        }
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        // The loop resumes one second later, giving the seek time to take effect.
        scheduleProgressUpdate(1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                // Views are refreshed before the stop check, so the final state is drawn even when
                // the loop ends.
                long delay = updateProgress();
                if (mSeeking || mCompleted) {
                    return;
                }
                Message message1 = obtainMessage(MSG_UPDATE_PROGRESS);
                removeCallbacksAndMessages(null);
                sendMessageDelayed(message1, delay);
                updateOverlays();
            }
        }
    };

    private void scheduleProgressUpdate(long delay) {

        // Clearing first leaves at most one update queued, however often this is called.
        mProgressHandler.removeCallbacksAndMessages(null);
        mProgressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, delay);

    }

    // Refreshes progress views and returns the delay until the next update
    private long updateProgress() {

        // Returns 0 while there is no view or a drag is in progress.
        if (mVideoView == null || mSeeking) {
            return 0;
        }

        long position = mVideoView.getCurrentPosition();
        long duration = mVideoView.getDuration();

        // Until playback reports a position and duration the views are left alone and a retry
        // comes after 1000 ms.
        if (position <= 0 || duration <= 0) {
            return 1000;
        }

        // Clamped so the bar and position text never go past the end.
        if (position > duration) {
            position = duration;
        }

        if (mProgressBar != null && duration > 0) {
            // For example, position 45000 and duration 180000 give 45000 * 1000 / 180000 = 250.
            mProgressBar.setProgress((int) (position * 1000L / duration));
        }

        mDuration = duration;
        mLastPosition = position;
        if (mDurationText != null) {
            mDurationText.setText(formatTime(mDuration));
        }

        if (mPositionText != null) {
            log(Log.ERROR, "postion:" + position);
            mPositionText.setText(formatTime(position));
        }

        // Above 200 s the next delay is one thousandth of the duration, so 600000 ms gives 600 ms;
        // shorter media refresh every 500 ms.
        if (duration > 200 * 1000) {
            return duration / 1000;
        } else {
            return 500;
        }
    }


    /**
     * For example, 3725000 ms is 3725 s, formatted as 01:02:05, while 125000 ms gives 02:05;
     * Locale.US keeps the digits ASCII.
     */
    private String formatTime(long milliseconds) {
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }


    /**
     * Bound to the main looper, so restartPlayback always runs on the UI thread.
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECONNECT:
                    // A live stream whose activity is paused drops the retry, and the chain of
                    // retries ends here.
                    if (mPlayerType == TYPE_LIVE && mPaused) {
                        log(Log.DEBUG, "mIsActivityPaused:" + mPaused);
                        return;
                    }
                    // Without a network it posts itself again with the same error code, retrying
                    // every 500 ms and firing onReconnecting each time.
                    if (!isNetworkAvailable(mContext)) {
                        reconnect(msg.arg1);
                        return;
                    }
                    restartPlayback();
                    break;
                default:
                    break;
            }
        }
    };

    private void reconnect(int errorcode) {
        log(Log.DEBUG, "正在重连...");

        if (mCallback != null) {
            mCallback.onReconnecting(errorcode);
        }
        // Clearing first leaves one pending retry; arg1 carries the error code through to the next
        // attempt.
        reconnectHandler.removeCallbacksAndMessages(null);
        Message message = reconnectHandler.obtainMessage(MSG_RECONNECT);
        message.arg1 = errorcode;
        reconnectHandler.sendMessageDelayed(message, 500);
    }


    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }


    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        // Only a SeekBar gets the drag listener; a plain ProgressBar only displays progress.
        if (mProgressBar instanceof SeekBar) {
            SeekBar seeker = (SeekBar) mProgressBar;
            seeker.setOnSeekBarChangeListener(this);
            seeker.setThumbOffset(1);
        }
        // 1000 is the scale that all progress arithmetic in this class assumes; a null bar is not
        // allowed here.
        mProgressBar.setMax(1000);
    }

    public void setDurationText(TextView durationText) {
        mDurationText = durationText;
    }

    public void setPositionText(TextView positionText) {
        mPositionText = positionText;
    }


    /**
     * Four parallel lists indexed together; prepare and reset empty them all, so overlays must be
     * added after prepare.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<Integer> playingImageResIds = new ArrayList<>();
    private List<Integer> pausedImageResIds = new ArrayList<>();
    private List<Boolean> imageKeepVisibleWhenPaused = new ArrayList<>();

    private void clearOverlays() {
        imageViews.clear();
        playingImageResIds.clear();
        pausedImageResIds.clear();
        imageKeepVisibleWhenPaused.clear();
    }


    /**
     * A playing resource id of -1 hides the image during playback; the paused id is always used
     * when paused.
     */
    public void addOverlayImage(
            ImageView image,
            int playingImageResId,
            int pausedImageResId,
            boolean keepVisibleWhenPaused) {
        imageViews.add(image);
        playingImageResIds.add(playingImageResId);
        pausedImageResIds.add(pausedImageResId);
        imageKeepVisibleWhenPaused.add(keepVisibleWhenPaused);
    }

    public void setPlayerType(int playerType) {
        this.mPlayerType = playerType;
    }

    public int getPlayerType() {
        return mPlayerType;
    }

    public boolean isOnDemand() {
        return mPlayerType == TYPE_ON_DEMAND;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public void setHideControlsWhenPaused(boolean hide) {
        mHideControlsWhenPaused = hide;
    }

    public void resume() {
        // After completion the player is stopped and restartPlayback reloads the path, seeking
        // on-demand media to 0; otherwise playback just starts on the current view, which must
        // exist.
        if (mCompleted) {
            if (mCallback != null) {
                mCallback.onSeekEnd();
            }
            release();
            restartPlayback();
        } else {
            mVideoView.start();
        }
        updateOverlays();
    }


    public void togglePlayPause() {
        pauseOrResume();
        // Refreshes progress at once instead of waiting for the next scheduled tick.
        scheduleProgressUpdate(0);
    }


    /**
     * Stops playback and drops pending retries and progress ticks, but keeps the view, path and
     * positions so a later play or restart can reuse them.
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            log(Log.DEBUG, "release");
        }
        if (reconnectHandler != null) {
            reconnectHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
    }


    private void updateOverlays() {
        if (mVideoView == null || imageViews.size() <= 0) {
            return;
        }

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView view = imageViews.get(i);
            // Playing state is read from the view at call time; a paused view shows its paused
            // image unless controls hide on pause and the image is not marked to stay visible.
            if (mVideoView.isPlaying()) {
                if (playingImageResIds.get(i) != -1) {
                    view.setImageResource(playingImageResIds.get(i));
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (mHideControlsWhenPaused && !imageKeepVisibleWhenPaused.get(i)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setImageResource(pausedImageResIds.get(i));
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void pauseOrResume() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            resume();
        }
        updateOverlays();
    }


    public void onActivityResumed() {
        if (mPlayerType == TYPE_LIVE) {
            // mPaused is tracked only for live streams, where the reconnect handler checks it.
            mPaused = false;
        }

        if (mVideoView != null) {
            // Posting queues start behind pending work on the view's UI thread.
            mVideoView.post(new Runnable() {
                @Override
                public void run() {
                    mVideoView.start();
                }
            });
        }
    }

    public void onActivityPaused() {
        if (mPlayerType == TYPE_LIVE) {
            mPaused = true;
        }
        if (mVideoView != null) {
            mVideoView.post(new Runnable() {
                @Override
                public void run() {
                    mVideoView.pause();
                }
            });
        }
    }


    public void reset() {
        release();
        clearOverlays();

        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }

        // An empty path makes play do nothing until the next prepare, and zeroed positions make
        // that session start at the beginning.
        mVideoPath = "";
        mLastPosition = 0;
        mOldPosition = 0;
    }


    public void setFlagListener(FlagListener listener) {
        mFlagListener = listener;
    }


    public boolean isFlagEnabled() {
        return mFlagEnabled;
    }

    /**
     * The listener is told on every call, even when the value does not change.
     */
    public void setFlagEnabled(boolean flagged) {
        mFlagEnabled = flagged;
        if (mFlagListener != null) {
            mFlagListener.onFlagChanged(flagged);
        }
    }

    public PlayerCallback getCallback() {
        return mCallback;
    }

    public void setCallback(PlayerCallback mCallback) {
        this.mCallback = mCallback;
    }

    private void log(int level, String msg) {
        log(level, msg, null);
    }

    /**
     * Nothing in this class sets mLoggingEnabled to false; ERROR and WARN keep their levels and
     * every other level, DEBUG included, is written with Log.i.
     */
    private void log(int level, String msg, Throwable t) {
        if (!mLoggingEnabled) {
            return;
        }

        switch (level) {
            case Log.ERROR:
                if (t == null) {
                    Log.e(TAG, msg);
                } else {
                    Log.e(TAG, msg, t);
                }
                break;
            case Log.WARN:
                if (t == null) {
                    Log.w(TAG, msg);
                } else {
                    Log.w(TAG, msg, t);
                }
                break;
            default:
                if (t == null) {
                    Log.i(TAG, msg);
                } else {
                    Log.i(TAG, msg, t);
                }
                break;
        }
    }


    /**
     * onPlaybackReady fires on prepare and when buffering ends, onReconnecting before each retry,
     * onSeekEnd after a drag and when resuming a completed video, and onRelease at the end of
     * prepare.
     */
    public interface PlayerCallback {
        void onPlaybackReady();

        void onPlayCompleted();

        void onReconnecting(int errorcode);

        void onSeekEnd();

        void onRelease();
    }


    /**
     * Receives each value passed to setFlagEnabled.
     */
    public interface FlagListener {
        void onFlagChanged(boolean flagged);
    }

}
