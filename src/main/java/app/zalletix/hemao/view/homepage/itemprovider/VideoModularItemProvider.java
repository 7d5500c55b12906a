/*
 * Binds a homepage video module row. It shows or hides the title header, sizes the video frame,
 * and sets up the item's VideoLayout to loop the first entry of the module's video list. When the
 * layout reports its player view ready for fullscreen, openFullscreen posts an attach event
 * carrying a callback and then a sticky start event, and launches VideoMaxActivity. The callback
 * can later hand back a texture view, and attachPlayer hangs it on the item again. Tapping the
 * cover or the stop control runs releaseVideo, which stops playback and posts a release event.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.event.VideoAttachEvent;
import app.zalletix.hemao.model.event.VideoReleaseEvent;
import app.zalletix.hemao.model.event.VideoStartEvent;
import app.zalletix.hemao.model.javabean.video.VideoModularItemBean;
import app.zalletix.hemao.utils.LiveAccountUtils;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoCallback;
import app.zalletix.hemao.view.video.VideoViewReadyListener;
import app.zalletix.hemao.view.video.VideoLayout;
import app.zalletix.hemao.view.video.VideoMaxActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoModularItemProvider extends BaseItemProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_module_video;

    private static final boolean autoPlay = true;

    private static final boolean showDivider = true;

    @Override
    public int viewType() {
        // View-type key under which the adapter routes items to this provider. It has to differ
        // from the keys of the other providers in the same adapter.
        return 11001;
    }

    @Override
    public int layout() {
        return R.layout.item_module_video;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // This is an unchecked cast. If the item's data is not a VideoModularItemBean, the
        // ClassCastException is thrown at the item.getData() assignment in bindVideoModule.
        bindVideoModule(helper, (BaseDataBean<VideoModularItemBean>) item, position);
    }

    public void bindVideoModule(final BaseViewHolder holder, final BaseDataBean<VideoModularItemBean> item, int position) {
        // The flag is reset on every bind because a recycled holder keeps it. onViewReady sets it
        // to true once fullscreen is opened from this row.
        holder.setAssociatedObject(false);
        final VideoModularItemBean data = item.getData();
        // A null or empty title hides both the header row and the divider. Otherwise both are
        // shown and the title text is filled in.
        if (TextUtils.isEmpty(data.getModularTitle())) {
            holder.setGone(R.id.module_head_rl, false);
            holder.setGone(R.id.item_devide_view, false);
        } else {
            holder.setGone(R.id.module_head_rl, true)
                    .setText(R.id.module_title_tv, data.getModularTitle());
            holder.setGone(R.id.item_devide_view, true);
        }
        // 隐藏箭头
        holder.setGone(R.id.jiantou, false);
        holder.setImageDrawable(R.id.module_icon_iv, ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));
        ImageView coverImageView = holder.getView(R.id.cover_image);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout videoContainerLayout = holder.getView(R.id.item_module_video_video_container_fl);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) videoContainerLayout.getLayoutParams();
        // The frame spans the full screen width. Its height is ModuleHelper.scaleHeight(16, 9)
        // minus 16dp, with 15dp side margins and a 22dp bottom margin.
        rlp.width = ScreenUtils.getScreenWidth();
        rlp.height = ModuleHelper.scaleHeight(16, 9) - DisplayUtils.dpToPx(mContext, 16f);
        rlp.setMargins(DisplayUtils.dpToPx(mContext, 15f), 0, DisplayUtils.dpToPx(mContext, 15f), DisplayUtils.dpToPx(mContext, 22f));
        videoContainerLayout.setLayoutParams(rlp);
        final VideoLayout videoLayout = holder.getView(R.id.item_module_video_vl);
        // The VideoLayout calls this when its player view is ready for fullscreen.
        final VideoViewReadyListener readyListener = new VideoViewReadyListener() {
            @Override
            public void onViewReady(PLVideoTextureView textureView, MediaController mediaController) {
                holder.setAssociatedObject(true);
                openFullscreen(data, videoLayout);
            }
        };
        final List<VideoModularItemBean.ModularDataListBean> datas = data.getModularDataList();
        // With a null or empty list, this bind sets no cover, path or listeners.
        if (null == datas || datas.isEmpty()) {
            return;
        }
        // Only the first list entry is used, for both the cover and the video URL.
        videoLayout.setCoverUrl(datas.get(0).getVideoBgPicUrl());
        final TextView errorTV = holder.getView(R.id.tv_io_error);
        // Without a usable live account, the tip text is shown and made clickable. The method then
        // returns before any video path or player listener is set.
        if (!LiveAccountUtils.isLiveAccountAvailable()) {
            errorTV.setClickable(true);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(R.string.live_account_inavailable_tip);
            return;
        } else {
            videoLayout.setVideoPath(datas.get(0).getVideoUrl());
        }
        // Looping is on and the cover is shown when stopped, and completion also resumes playback.
        // setupPlayer runs last, after every option is in place.
        videoLayout.setFullScreenListener(readyListener)
                .setShowCoverStop(true)
                .setLooping(true)
                .setCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        videoLayout.resumePlayback();
                    }
                })
                .setCoverImageClickListener(new VideoCallback() {
                    @Override
                    public void onCallback() {
                        releaseVideo(videoLayout);
                    }
                })
                .setupPlayer();
        holder.getView(R.id.cover_stop_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseVideo(videoLayout);
            }
        });
    }

    /**
     * The steps run in order: attach event, sticky start event, then activity launch. The texture
     * views are removed only after their width and height have been read into the start event.
     */
    private void openFullscreen(VideoModularItemBean data, VideoLayout videoLayout) {
        VideoAttachEvent attachVModel = new VideoAttachEvent(null, new VideoAttachCallback() {
            @Override
            public void onPlayerReady(VideoLayout textureLayout, PLVideoTextureView textureView) {
                attachPlayer(textureLayout, textureView);
            }
        }, videoLayout);
        // step1
        EventBus.getDefault().post(attachVModel);

        // step2
        VideoStartEvent startVModel = new VideoStartEvent(
                videoLayout.getPLVideoTextureView(),
                data.getModularDataList().get(0).getVideoUrl(),
                data.getModularDataList().get(0).getVideoBgPicUrl(),
                videoLayout.getPLVideoTextureView().getWidth(),
                videoLayout.getPLVideoTextureView().getHeight()
        );
        // Because the event is sticky, a subscriber that registers after this post still receives
        // it.
        EventBus.getDefault().postSticky(startVModel);

        // step3 打开全屏播放页面
        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        videoLayout.removeTextureViews();
    }

    /**
     * 将回调传回的播放器view重新挂到item上
     */
    private void attachPlayer(VideoLayout view, PLVideoTextureView textureView) {
        // If either argument is null, nothing happens. Otherwise the existing texture views are
        // removed before the returned one is attached, and playback is left stopped.
        if (view != null && textureView != null) {
            view.removeTextureViews();
            view.attachTextureView(textureView, 2);
            view.stopPlayback();
        }
    }

    /**
     * openFullscreen implements this inline, so onPlayerReady passes the item's layout and the
     * texture view to attachPlayer.
     */
    public interface VideoAttachCallback {
        void onPlayerReady(VideoLayout textureLayout, PLVideoTextureView textureView);
    }

    /**
     * Stops playback, calls checkAndPlay on the same layout, then posts a VideoReleaseEvent with
     * flags false and true.
     */
    private void releaseVideo(VideoLayout videoLayout) {
        videoLayout.stopPlayback();
        videoLayout.checkAndPlay();
        postReleaseEvent(videoLayout);
    }

    private void postReleaseEvent(VideoLayout videoView) {
        VideoReleaseEvent vm = new VideoReleaseEvent(videoView, false, true);
        EventBus.getDefault().post(vm);
    }
}
