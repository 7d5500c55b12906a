/*
 * Runs a player controller against a video texture view under Robolectric, moving the main
 * looper's clock forward instead of waiting, and checks the callbacks and states of one on-demand
 * playback. Prepare only starts the work. Readiness, the advancing position and completion all
 * arrive as messages on the main looper, so every check follows an idle call. The callback appends
 * one tag per event, and comparing the whole list checks both the order and that no extra events
 * occurred.
 */
package com.dalrovex.pldroidplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControllerTest {

    @Test
    public void drivesThePlayerThroughPrepareStartPauseAndCompletion() {
        // The 3000 ms duration is set before the view is built. The 1000 ms played before the
        // pause plus the 2500 ms after resuming passes that length, while the 5000 ms paused gap
        // must not count toward it.
        System.setProperty("pldroid.standin.duration", "3000");
        Application app = RuntimeEnvironment.getApplication();
        PLVideoTextureView videoView = new PLVideoTextureView(app);
        PlayerController controller = new PlayerController(app);
        final List<String> events = new ArrayList<>();
        controller.setCallback(new PlayerController.PlayerCallback() {
            @Override
            public void onPlaybackReady() {
                events.add("ready");
            }

            @Override
            public void onPlayCompleted() {
                events.add("completed");
            }

            @Override
            public void onReconnecting(int errorcode) {
                events.add("reconnecting");
            }

            @Override
            public void onSeekEnd() {
                events.add("seekEnd");
            }

            @Override
            public void onRelease() {
                events.add("release");
            }
        });
        // The player type is set before prepare so that prepare sees on-demand mode.
        controller.setPlayerType(PlayerController.TYPE_ON_DEMAND);

        controller.prepare(videoView, "http://127.0.0.1/video.mp4");
        assertEquals(PlayerState.PREPARING, videoView.getPlayerState());
        // Idling runs the posted prepare messages. The list shows that release is reported before
        // ready, even for a first prepare.
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.isPlaying());
        assertEquals(Arrays.asList("release", "ready"), events);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.togglePlayPause();
        assertFalse(controller.isPlaying());
        assertEquals(PlayerState.PAUSED, videoView.getPlayerState());
        // The position is taken at the pause so the later check proves that idle time does not
        // advance it.
        long pausedAt = videoView.getCurrentPosition();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(pausedAt, videoView.getCurrentPosition());
        assertFalse(controller.isCompleted());

        controller.togglePlayPause();
        assertTrue(controller.isPlaying());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(controller.isCompleted());
        assertEquals(PlayerState.COMPLETED, videoView.getPlayerState());
        assertEquals(Arrays.asList("release", "ready", "completed"), events);
    }
}
