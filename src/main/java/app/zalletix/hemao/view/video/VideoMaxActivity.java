/*
 * Full-screen landscape video screen that takes over a player view handed in by a sticky
 * VideoPlayEvent2 and hands it back on exit. onEvent stores the view, path, cover and size, then
 * requests landscape and fits the container to the video's aspect ratio. The player is attached at
 * once if the screen is already landscape, otherwise from onConfigurationChanged after rotation.
 * On back or exit, releaseVideo detaches the view and posts it in a PlayerViewEvent.
 */
package app.zalletix.hemao.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.event.PlayerViewEvent;
import app.zalletix.hemao.model.event.VideoPlayEvent2;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.sylarix.androidframe.utils.log.LogConfig;

public class VideoMaxActivity extends BaseActivity {

    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    @Bind(R.id.full_screen_group)
    FrameLayout mFlVideoContainer;

    private PLVideoTextureView videoView;

    private String videoPath;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_max;
    }

    /**
     * Sticky and on the main thread, so an event posted before register in initViews is still
     * delivered right after registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VideoPlayEvent2 event2) {
        this.videoView = event2.getVideoView();
        this.videoPath = event2.getVideoPath();
        this.coverUrl = event2.getCoverUrl();
        if(videoView == null) {
            LogConfig.log("event mCurVideoView == null ");
        }
        videoWidth = event2.getVideoWidth();
        videoHeight = event2.getVideoHeight();
        // Requests landscape; the video view itself is attached later in onConfigurationChanged,
        // once the rotation has happened, or at once if the screen is already landscape.
        showLandscape();
        // Removing the sticky event keeps it from being delivered again to a later registration,
        // such as a new instance of this activity.
        EventBus.getDefault().removeStickyEvent(event2);
    }

    /**
     * The view is removed from this layout's container before it is posted, because a view that
     * still has a parent cannot be added to another one.
     */
    private void releaseVideo() {
        mVideoMaxLayout.removeVideoViews();
        PlayerViewEvent event = new PlayerViewEvent(videoView);
        EventBus.getDefault().post(event);
    }

    @Override
    public void initImmersionBar() {
        getImmersionBar().init();
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        EventBus.getDefault().register(this);
    }

    private void showLandscape() {
        mLandscapeLayout.setVisibility(View.VISIBLE);
        setOrientation(true);
        adjustContainerSize(videoWidth, videoHeight);
    }

    // 按视频宽高比缩放容器, 使视频完整显示在屏幕内
    private void adjustContainerSize(int videoWidth, int videoHeight) {
        final int windowWidth = ScreenUtils.getScreenWidth();
        final int windowHeight = ScreenUtils.getScreenHeight();

        final FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        // Cross-multiplying compares aspect ratios without division: for a 1920x1080 window and a
        // 640x480 video, 1920*480=921600 is not less than 640*1080=691200, so the height becomes
        // 1080 and the width 1080*640/480=1440.
        if (windowWidth * videoHeight < videoWidth * windowHeight) {
            containerLayoutParams.width = windowWidth;
            if (videoWidth != 0) {
                containerLayoutParams.height = windowWidth * videoHeight / videoWidth;
            }
        } else {
            containerLayoutParams.height = windowHeight;
            // If both video sizes are 0 this branch still runs, setting the height to the window
            // height and leaving the width unchanged.
            if (videoHeight != 0) {
                containerLayoutParams.width = windowHeight * videoWidth / videoHeight;
            }
        }
        containerLayoutParams.gravity = Gravity.CENTER;
        mFlVideoContainer.setLayoutParams(containerLayoutParams);
    }

    /**
     * False attaches immediately without rotating; true relies on the configuration change to
     * attach, unless the screen is already landscape.
     */
    private void setOrientation(boolean landscape) {
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                attachVideo();
            }
        } else {
            attachVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoMaxLayout.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through onExit rather than super, so the player is released before
        // BaseActivity's onExit.
        onExit();
    }

    @Override
    public void onExit() {
        releaseVideo();
        super.onExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width and height are read again after rotation, so the container is refitted to
        // the new dimensions before the player is attached.
        adjustContainerSize(videoWidth, videoHeight);
        attachVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Either volume key shows the controller, and the key is still passed to super.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoMaxLayout.showController();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVideoMaxLayout.showController();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void attachVideo() {
        // A null view from the event leaves nothing to attach.
        if (videoView == null) {
            return;
        }
        // Looping is off; bindVideoView clears the container before adding, so attaching again
        // after each rotation does not stack views.
        mVideoMaxLayout.bindVideoView(videoView, videoPath, coverUrl, false);
        mVideoMaxLayout.resume();
    }
}
