/*
 * Shows a video tab and an image tab in a ViewPager. The starting state arrives as a sticky
 * VideoPlayEvent, delivered once initData registers with EventBus; onEvent copies it and builds
 * the pager. One player view is shared: portrait shows it inside the video fragment, and landscape
 * shows it inside mVideoMaxLayout. Orientation requests lead to onConfigurationChanged, which
 * moves the player between these containers and keeps isFullScreen in step. On exit the state is
 * posted back as a VideoPageEvent before unregistering. Most other methods dereference the
 * fragments, so they rely on onEvent having run first.
 */
package app.zalletix.hemao.view.video;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.event.VideoPageEvent;
import app.zalletix.hemao.model.event.VideoPlayEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.base2.BaseFragment;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.utils.log.LogConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoImageActivity extends BaseActivity {
    @Bind(R.id.vi_tab_layout)
    TabLayout mViTabLayout;
    @Bind(R.id.vi_view_pager)
    ViewPager mViViewPager;
    @Bind(R.id.vi_back_iv)
    ImageView mViBackIv;
    @Bind(R.id.portrait_layout)
    RelativeLayout mPortraitLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;

    /**
     * True while the player sits in mVideoMaxLayout; switchToPortrait and switchToLandscape update
     * it.
     */
    private boolean isFullScreen = false;
    /**
     * Set once from the event; when true, back leaves the activity instead of rotating to
     * portrait.
     */
    private boolean isOrientationLocked;
    private int currentTab = 0;// 当前播放的选项卡，0-视频页面 1-图片详情页面

    /**
     * May stay null when the event carried no player; onViewReady can replace it later.
     */
    private PLVideoTextureView videoView;//当前播放的视频视图,在video fragment设置
    private String videoUrl;
    private String videoTitle;
    private int videoWidth;
    private int videoHeight;
    private boolean isLive;

    private ArrayList<BaseModel> imageList;
    private int imageIndex;

    private ViVideoFragment videoFragment;
    private ViImageFragment imageFragment;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // Requesting portrait does not exit. The resulting configuration change reaches
        // switchToPortrait, and a later back press then leaves.
        if (!isFullScreen || isOrientationLocked) {
            exitActivity();
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_image;
    }

    /**
     * Because the subscription is sticky, an event posted before register() is still delivered.
     * The main thread is needed because setupViewPager touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VideoPlayEvent event) {
        currentTab = event.getCurrentTab();
        videoView = event.getVideoView();
        isFullScreen = event.isFullScreen();
        isOrientationLocked = event.isFullScreen();
        isLive = event.isLive();
        imageList = event.getImageList();
        imageIndex = event.getImageIndex();
        videoUrl = event.getVideoUrl();
        videoTitle = event.getVideoTitle();
        videoWidth = event.getVideoWidth();
        videoHeight = event.getVideoHeight();

        // With no player there is nothing to show full screen, so the portrait layout is used
        // instead.
        if (videoView==null){
            LogConfig.log("event mCurVideoView == null ");
            isFullScreen=false;
        }
        // Otherwise any later registration would receive this same stale state again.
        EventBus.getDefault().removeStickyEvent(event);// must remove the sticky event
        setupViewPager();
    }

    /**
     * The player is first detached from whichever container holds it, so whoever receives the
     * event can attach it elsewhere.
     */
    private void postPlaybackState() {
        if (isFullScreen) {
            mVideoMaxLayout.removeVideoViews();
        } else {
            videoFragment.detachVideoView();
        }
        // currentTab tells the receiver which tab was showing: 0 for video, 1 for images.
        VideoPageEvent event = new VideoPageEvent(currentTab);
        event.setVideoView(videoView);
        event.setVideoUrl(videoUrl);
        event.setVideoTitle(videoTitle);
        event.setImagePosition(imageFragment.getCurrentPosition());
        EventBus.getDefault().post(event);
    }

    @Override
    public void initImmersionBar() {
        getImmersionBar().init();
    }

    @Override
    protected void initData() {
        initImmersionBar();
        // Registering delivers the pending sticky VideoPlayEvent to onEvent.
        EventBus.getDefault().register(this);
    }

    private void setupViewPager() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        mPortraitLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mLandscapeLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        videoFragment = ViVideoFragment.newInstance();
        // Fragments are created fresh on each call. Their order in the list is the tab index,
        // matching currentTab.
        imageFragment = ViImageFragment.newInstance(imageList, imageIndex);

        fragmentList.add(videoFragment);
        fragmentList.add(imageFragment);

        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViViewPager.setAdapter(adapter);
        mViTabLayout.setupWithViewPager(mViViewPager);
        mViTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 pauses the video. Tab 0 starts playback if the player is IDLE (never
                // started); otherwise it resumes. This path needs videoView to be set, either by
                // the event or by onViewReady.
                currentTab = tab.getPosition();
                if (currentTab == 1) {
                    videoFragment.pauseVideo();
                } else {
                    Log.e("mState()",""+String.valueOf(videoView.getPlayerState()));
                    if (videoView.getPlayerState()==PlayerState.IDLE)
                        videoFragment.mVideoLayout.startPlayback();
                    else
                        videoFragment.resumeVideo();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        videoFragment.setVideoView(videoView);
        videoFragment.setVideoUrl(videoUrl);
        videoFragment.setVideoTitle(videoTitle);
        // A zero in either dimension is treated as unknown, so the fragment keeps its own sizing.
        if (videoWidth != 0 && videoHeight != 0) {
            videoFragment.setVideoSize(videoWidth,videoHeight);
        }
        videoFragment.setOnViewReadyListener(new VideoViewReadyListener() {
            @Override
            public void onViewReady(PLVideoTextureView videoView, MediaController controller) {
                // The fragment's player becomes the shared one that the orientation switches move
                // around.
                VideoImageActivity.this.videoView=videoView;
                // The video layout's full-screen button calls this, so the screen turns to the
                // other orientation than the current full-screen flag.
                setOrientation(!isFullScreen);
            }
        });

        // A player handed over in the PAUSED state resumes at once.
        if (videoView != null && videoView.getPlayerState()== PlayerState.PAUSED)videoView.start();


        // Requesting landscape triggers the configuration change that moves the player full
        // screen. Otherwise tab 0 is already selected, so only tab 1 needs selecting.
        if (isFullScreen) {
            setOrientation(true);
        } else if (currentTab == 1) {
            mViViewPager.setCurrentItem(currentTab);
        }

    }


    @SuppressLint("SourceLockedOrientationActivity")
    private void setOrientation(boolean isFullScreen) {
        // This only asks for an orientation; the layout switch happens later in
        // onConfigurationChanged. The parameter shadows the field.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.vi_back_iv)
    public void onViewClicked() {
        exitActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the container that currently holds the player. imageFragment and videoFragment
        // are set together in setupViewPager.
        if (isFullScreen) {
            if (mVideoMaxLayout != null) {
                mVideoMaxLayout.onPause();
            }
        } else if (imageFragment != null) {
            videoFragment.pauseVideo();
        }
    }

    @Override
    public void exitActivity() {
        // State must be posted while the player and fragments still exist, before the base exit,
        // unregistering and unbinding.
        postPlaybackState();
        super.exitActivity();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is handled as landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        } else {
            switchToLandscape();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key still falls through to super, so the volume changes as well as the controller
        // being shown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (!isFullScreen) {
                videoFragment.showController();
            } else {
                mVideoMaxLayout.showController();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchToPortrait() {
        // With no player there is nothing to move, and isFullScreen is left unchanged.
        if (videoView == null) {
            return;
        }
        isFullScreen = false;
        // A View can have only one parent, so it is removed from the landscape container before
        // the fragment attaches it.
        mVideoMaxLayout.removeVideoViews();
        mLandscapeLayout.setVisibility(View.GONE);
        mPortraitLayout.setVisibility(View.VISIBLE);
        videoFragment.attachVideoView(videoView);
    }

    private void switchToLandscape() {
        if (videoView == null) {
            return;
        }
        isFullScreen = true;
        // Same single-parent rule in reverse: detach from the fragment before binding full screen.
        videoFragment.detachVideoView();
        mLandscapeLayout.setVisibility(View.VISIBLE);
        mPortraitLayout.setVisibility(View.GONE);
        mVideoMaxLayout.bindVideoView(videoView,videoUrl,videoTitle,isLive);

        if (videoWidth != 0 && videoHeight != 0) {
            fitVideoSize(videoWidth,videoHeight);
        }
    }

    // Scales the full-screen group to fill the screen while keeping the video's aspect ratio.
    private void fitVideoSize(int videoWidth, int videoHeight) {
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        int screenHeight = DisplayUtils.getScreenHeight(mContext);

        FrameLayout videoLayout = (FrameLayout) mVideoMaxLayout.findViewById(R.id.full_screen_group);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
        int height;
        int width;

        // Aspect ratios are compared by cross-multiplying, not dividing. On a 1920x1080 screen
        // with a 2400x1000 video, 1920000 < 2592000, so the width fills: 1920 wide and
        // 1920*1000/2400 = 800 high. A 640x480 video fails the test and gets height 1080 and width
        // 1440. Integer division truncates.
        if (screenWidth * videoHeight < screenHeight * videoWidth) {
            width = screenWidth;
            layoutParams.width = width;
            if (videoWidth != 0) {
                height = screenWidth * videoHeight / videoWidth;
                layoutParams.height = height;

            }
        } else {
            height = screenHeight;
            layoutParams.height = height;
            if (videoHeight != 0) {
                width = screenHeight * videoWidth / videoHeight;
                layoutParams.width = width;
            }
        }
        // Centering splits the leftover space on the unfilled axis evenly on both sides.
        layoutParams.gravity = Gravity.CENTER;
        videoLayout.setLayoutParams(layoutParams);
    }
}
