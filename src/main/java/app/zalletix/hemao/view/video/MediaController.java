/*
 * Builds a horizontal control bar in code and adds it, hidden, at the bottom of this frame, for
 * the player given through setMediaPlayer. Two runnables on a main-thread handler drive it. While
 * the bar is showing, progressTask refreshes the seek bar, times and play icon every 500 ms, and
 * hideTask hides the bar once a show timeout passes. Seeking maps the 0..1000 bar onto the
 * player's duration. Dragging stops both runnables; releasing seeks, notifies the listeners and
 * shows the bar for the default time. The short-video flag cancels the timeout and keeps the bar
 * visible through hide.
 */
package app.zalletix.hemao.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The play controls over a video: play/pause, a 0..1000 seek bar with the times, the voice and
 * full screen buttons. Shown controls hide again after the timeout; a short video keeps them.
 */
public class MediaController extends FrameLayout implements IMediaController {
    /** Show for three seconds. */
    public static final int DEFAULT_MODE = 3000;

    /**
     * show, hide and the seek bar post to and remove from this handler. hideControls clears
     * everything pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout controls;
    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView positionText;
    private final TextView durationText;
    private MediaPlayerControl player;
    private View anchor;
    private boolean showing;
    private boolean shortVideo;
    private boolean ready;
    private OnShownListener onShownListener;
    private OnClickSpeedAdjustListener speedAdjustListener;
    private OnSeekBarProgressListener seekBarProgressListener;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The task reschedules itself only while showing. hide ends the loop by clearing the
            // flag and removing the pending post.
            if (showing) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageButton(context);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a speed listener is set, the play button goes to that listener and no
                // longer toggles play. Without one, the button pauses or plays.
                if (speedAdjustListener != null) {
                    speedAdjustListener.onSpeedAdjust();
                } else {
                    resetController();
                }
            }
        });
        positionText = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Example: with a duration of 200000 ms and progress 250, 200000 * 250 / 1000
                    // = 50000 ms, shown as 00:50.
                    positionText.setText(format(player.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Both runnables stop while dragging, so the timer cannot hide the bar and
                // progress updates cannot move the thumb under the finger.
                handler.removeCallbacks(hideTask);
                handler.removeCallbacks(progressTask);
                if (speedAdjustListener != null) {
                    speedAdjustListener.onSpeedAdjustStart();
                }
                if (seekBarProgressListener != null) {
                    // The progress listener gets 0 when a drag starts and the final progress when
                    // it ends, and nothing in between.
                    seekBarProgressListener.onProgressChanged(0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null) {
                    // The player seeks only on release, not on every change during the drag.
                    player.seekTo(player.getDuration() * bar.getProgress() / 1000);
                }
                if (speedAdjustListener != null) {
                    speedAdjustListener.onSpeedAdjustEnd();
                }
                if (seekBarProgressListener != null) {
                    seekBarProgressListener.onProgressChanged(bar.getProgress());
                }
                // This restarts both runnables, since show posts progressTask again and schedules
                // hideTask.
                show(DEFAULT_MODE);
            }
        });
        durationText = new TextView(context);
        ImageButton voiceButton = new ImageButton(context);
        voiceButton.setId(R.id.voice_image);
        ImageButton fullScreenButton = new ImageButton(context);
        fullScreenButton.setId(R.id.full_screen_image);
        controls.addView(playButton);
        controls.addView(positionText);
        // Width 0 with weight 1 gives the seek bar whatever space the other children leave.
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controls.addView(durationText);
        controls.addView(voiceButton);
        controls.addView(fullScreenButton);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controls.setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // ready only tracks whether a player is set; isControllerReady reports it.
        ready = player != null;
        updatePausePlay();
    }

    @Override
    public void setAnchorView(View view) {
        anchor = view;
    }

    @Override
    public void show() {
        show(DEFAULT_MODE);
    }

    /**
     * Shows the controls; they hide after timeout ms unless this is a short video or timeout is 0.
     */
    @Override
    public void show(int timeout) {
        showing = true;
        // the controller itself too: the video layouts keep it gone until it is shown
        setVisibility(VISIBLE);
        controls.setVisibility(VISIBLE);
        updatePausePlay();
        handler.removeCallbacks(progressTask);
        // Removing before posting keeps a single progress loop running even when show is called
        // repeatedly.
        handler.post(progressTask);
        handler.removeCallbacks(hideTask);
        // With a timeout of 0 (showController) or a short video, no hide is scheduled, so the bar
        // stays until hide or hideControls runs.
        if (timeout > 0 && !shortVideo) {
            handler.postDelayed(hideTask, timeout);
        }
        if (onShownListener != null) {
            onShownListener.onShown();
        }
    }

    public void showController() {
        show(0);
    }

    @Override
    public void hide() {
        showing = false;
        handler.removeCallbacks(progressTask);
        // For a short video, hide clears the flag and stops the progress updates, but the bar
        // stays visible.
        controls.setVisibility(shortVideo ? VISIBLE : GONE);
    }

    /** Hides the controls and stops their timers, for good. */
    public void hideControls() {
        // A null token removes every pending callback and message, so both runnables are dropped.
        // Unlike hide, this also hides the bar for a short video.
        handler.removeCallbacksAndMessages(null);
        showing = false;
        controls.setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public boolean isControllerReady() {
        return ready;
    }

    /** Ready for a new player: the seek bar and times start over. */
    public void prepareController() {
        // The times read 00:00 until progressTask next runs against the new player.
        seekBar.setProgress(0);
        positionText.setText(format(0));
        durationText.setText(format(0));
    }

    /** Pauses a playing video, else plays it. */
    public void resetController() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePausePlay();
    }

    public void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    public void setmShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.onShownListener = listener;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        this.speedAdjustListener = listener;
    }

    public void setmOnSeekBarChangeListener(OnSeekBarProgressListener listener) {
        this.seekBarProgressListener = listener;
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (duration > 0) {
            // Example: a position of 30000 and a duration of 120000 give 30000 * 1000 / 120000 =
            // 250, a quarter of the bar. When the duration is 0, the bar is left where it was
            // while the times still update.
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        positionText.setText(format(position));
        durationText.setText(format(duration));
        updatePausePlay();
    }

    private static String format(long ms) {
        // Example: 125400 ms gives 125 s, shown as 02:05. Minutes never roll over into hours, so
        // 3725 s reads 62:05.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnClickSpeedAdjustListener {
        void onSpeedAdjust();

        void onSpeedAdjustStart();

        void onSpeedAdjustEnd();
    }

    public interface OnSeekBarProgressListener {
        void onProgressChanged(int progress);
    }
}
