/*
 * Carries everything the video and image page needs to open: the tab to show, the player view to
 * reuse, whether to start full screen, the image list and starting index, the video URL, title and
 * size, and whether the video is live. All ten values are fixed in one constructor and only read
 * afterwards.
 */
package app.zalletix.hemao.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;

/**
 * 打开视频图片页（粘性事件）
 */
public class VideoPlayEvent {
    private int currentTab;
    private PLVideoTextureView videoView;
    private boolean fullScreen;
    /**
     * Held by reference, not copied, so later edits the sender makes to the list show up for the
     * receiver.
     */
    private ArrayList<BaseModel> imageList;
    private int imageIndex;
    private String videoUrl;
    private String videoTitle;
    /**
     * Width and height are kept as given with no check for zero, so an aspect ratio computed from
     * them divides by zero when the height is 0.
     */
    private int videoWidth;
    private int videoHeight;
    private boolean live;

    public VideoPlayEvent(int currentTab, PLVideoTextureView videoView, boolean fullScreen, ArrayList<BaseModel> imageList, int imageIndex, String videoUrl, String videoTitle, int videoWidth, int videoHeight, boolean live) {
        this.currentTab = currentTab;
        this.videoView = videoView;
        this.fullScreen = fullScreen;
        this.imageList = imageList;
        this.imageIndex = imageIndex;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.live = live;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public ArrayList<BaseModel> getImageList() {
        return imageList;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isLive() {
        return live;
    }
}
