/*
 * Hosts a VideoLayout that plays either a texture view handed in before the fragment is built or,
 * when there is none, the video at the set address. The setters must run before initViews, which
 * passes the address, listener, texture view and size to the layout in one chain. Afterwards,
 * attachVideoView and detachVideoView move the texture view between this layout and whoever holds
 * it. The pause, resume and controller calls forward to the layout and do nothing before it
 * exists.
 */
package app.zalletix.hemao.view.video;

import android.view.View;

import app.zalletix.hemao.R;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.base2.BaseFragment;

/**
 * 视频页：播放前一页交来的视频视图（没有时按地址播放），全屏按钮交给页面去横屏
 */
public class ViVideoFragment extends BaseFragment {

    VideoLayout mVideoLayout;

    private PLVideoTextureView videoView;
    private String videoUrl;
    private String videoTitle;
    private int videoWidth;
    private int videoHeight;
    private VideoViewReadyListener readyListener;

    public static ViVideoFragment newInstance() {
        return new ViVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vi_video;
    }

    @Override
    protected void initViews(View rootView) {
        mVideoLayout = (VideoLayout) rootView.findViewById(R.id.vi_video_layout);
        // A fixed size is used only when both dimensions are non-zero. Example: 1280 by 720 is
        // used, while 1280 by 0 is not.
        mVideoLayout.setVideoPath(videoUrl)
                .setFullScreenListener(readyListener)
                .setExternalTextureView(videoView)
                .setFixedSize(videoWidth != 0 && videoHeight != 0, videoWidth, videoHeight)
                .setupPlayer();
        // The layout starts playback itself only when no texture view was handed in.
        if (videoView == null) {
            mVideoLayout.checkAndPlay();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    public void setVideoView(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setOnViewReadyListener(VideoViewReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /** Takes the video view back, as full screen hands it over. */
    public void attachVideoView(PLVideoTextureView videoView) {
        // Before initViews, or with a null view, nothing changes and the previous view is kept.
        if (mVideoLayout == null || videoView == null) {
            return;
        }
        this.videoView = videoView;
        // The old texture views are removed first, so the view passed in is the only one in the
        // layout.
        mVideoLayout.removeTextureViews();
        mVideoLayout.attachTextureView(videoView, 1);
    }

    /** Gives the video view up, so that full screen or the previous page can hold it. */
    public void detachVideoView() {
        if (mVideoLayout != null) {
            mVideoLayout.removeTextureViews();
        }
    }

    public void pauseVideo() {
        if (mVideoLayout != null) {
            mVideoLayout.pausePlayback();
        }
    }

    public void resumeVideo() {
        if (mVideoLayout != null) {
            mVideoLayout.resumePlayback();
        }
    }

    public void showController() {
        if (mVideoLayout != null) {
            mVideoLayout.getmPortraitMC().show();
        }
    }
}
