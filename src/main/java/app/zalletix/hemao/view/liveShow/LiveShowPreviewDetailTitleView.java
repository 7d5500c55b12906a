/*
 * Shows the preview header of a live show: a cover image or inline video, a title with a live
 * icon, the anchor's avatar and name, and a description. setData fills the views from a
 * LiveNoticeDetailBean. When the bean has a video URL, setData configures the VideoLayout and
 * starts playback by simulating a tap on the play button. Tapping the video posts a sticky
 * VideoPlayEvent2 and opens VideoMaxActivity, and bindPlayer puts a texture view back into the
 * layout. The share button builds a ShareContent from the stored bean and the status given to
 * setLiveStatus, then shows a reused LiveShowShareDialog.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.VideoPlayEvent2;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.liveShow.LiveNoticeDetailBean;
import app.zalletix.hemao.utils.AppEventHelper;
import app.zalletix.hemao.view.customView.CenteredImageSpan;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoAction;
import app.zalletix.hemao.view.video.VideoLayout;
import app.zalletix.hemao.view.video.VideoMaxActivity;
import app.zalletix.hemao.view.video.VideoViewReadyListener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.view.imageview.SquareImageView;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.MiniProgramShare;

public class LiveShowPreviewDetailTitleView extends FrameLayout {

    @Bind(R.id.iv_live_show_preview)
    SquareImageView ivLiveShowPreview;
    @Bind(R.id.vl_live_show_preview)
    VideoLayout vlLiveShowPreview;
    @Bind(R.id.tv_live_show_preview_title)
    TextView tvLiveShowPreviewTitle;
    @Bind(R.id.ll_live_show_preview_title)
    LinearLayout llLiveShowPreviewTitle;
    @Bind(R.id.iv_live_show_preview_user)
    ImageView ivLiveShowPreviewUser;
    @Bind(R.id.tv_live_show_preview_name)
    TextView tvLiveShowPreviewName;
    @Bind(R.id.ll_live_show_user)
    LinearLayout llLiveShowUser;
    @Bind(R.id.tv_live_show_preview_describe)
    TextView tvLiveShowPreviewDescribe;
    @Bind(R.id.iv_live_show_preview_play)
    ImageView ivLiveShowPreviewPlay;


    /**
     * Kept for Glide, resource loading and starting activities.
     */
    private Context context;

    /**
     * Last non-null bean given to setData; both click branches return early while it is still
     * null.
     */
    private LiveNoticeDetailBean liveNotice;

    /**
     * Created on the first share click and reused afterwards, with its content replaced on each
     * click.
     */
    private LiveShowShareDialog shareDialog;

    public LiveShowPreviewDetailTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveShowPreviewDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * each required view among the inflated children.
     */
    public LiveShowPreviewDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_live_show_preview_detail_title, this);
        ButterKnife.bind(this, this);
    }

    /**
     * A null bean is ignored, so the views keep whatever an earlier call put in them.
     */
    public void setData(final LiveNoticeDetailBean liveNotice) {
        if (liveNotice == null)
            return;
        // Stored before the play button's click is simulated below, since onClick returns early
        // while liveNotice is null.
        this.liveNotice = liveNotice;

        com.bumptech.glide.Glide.with(context).load(liveNotice.getLivePicUrl()).centerCrop().into(ivLiveShowPreview);

        // All three views key off the same test: with an empty video URL only the cover image
        // shows; otherwise the cover is hidden and the video layout and play button show.
        ivLiveShowPreviewPlay.setVisibility(StringUtil.isEmpty(liveNotice.getVideoUrl()) ? View.GONE : View.VISIBLE);
        ivLiveShowPreview.setVisibility(StringUtil.isEmpty(liveNotice.getVideoUrl()) ? View.VISIBLE : View.GONE);
        vlLiveShowPreview.setVisibility(StringUtil.isEmpty(liveNotice.getVideoUrl()) ? View.GONE : View.VISIBLE);


        // When the title is empty the title text view is left as it was.
        if (!StringUtil.isEmpty(liveNotice.getLiveTitle())) {
            // The two leading spaces leave room for the icon: the span covers index 0 to 1,
            // replacing the first space with the drawable, and the second space separates it from
            // the title text.
            SpannableString ss = new SpannableString("  " + liveNotice.getLiveTitle());
            Drawable liveImg = getResources().getDrawable(R.drawable.ic_zhibo);
            // Bounds are set to the drawable's own minimum size; without bounds the span would
            // have no size to draw at.
            liveImg.setBounds(0, 0, liveImg.getMinimumWidth(), liveImg.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(liveImg);
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLiveShowPreviewTitle.setText(ss);
        }

        StringUtil.setText(tvLiveShowPreviewName, liveNotice.getAnchorNick());
        ImageLoader.getInstance().displayImage(liveNotice.getAnchorLogoUrl(), R.drawable.img_default_customer, ivLiveShowPreviewUser);
        StringUtil.setText(tvLiveShowPreviewDescribe, liveNotice.getRemark());

        // Player setup runs only when there is a video. Full-screen and tap both go to
        // openFullScreenVideo, the stop button restarts through checkAndPlay, and completion calls
        // resumePlayback.
        if (!StringUtil.isEmpty(liveNotice.getVideoUrl())) {
            AppEventHelper.prepareVideo();

            vlLiveShowPreview
                    .setVideoPath(liveNotice.getVideoUrl())
                    .setCoverUrl(liveNotice.getLivePicUrl())
                    .setFullScreenListener(new VideoViewReadyListener() {
                        @Override
                        public void onViewReady(PLVideoTextureView videoView, MediaController mediaController) {
                            openFullScreenVideo(liveNotice, vlLiveShowPreview);
                        }
                    })
                    .setTapListener(new VideoAction() {
                        @Override
                        public void perform() {
                            openFullScreenVideo(liveNotice, vlLiveShowPreview);
                        }
                    })
                    .setStopClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vlLiveShowPreview.checkAndPlay();
                        }
                    })
                    .setCompletionListener(new PLOnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            vlLiveShowPreview.resumePlayback();
                        }
                    })
                    .setupPlayer();
            // Goes through the bound click listener into onClick, which hides the play button and
            // calls checkAndPlay, so the video begins without a user tap.
            ivLiveShowPreviewPlay.performClick();
        }


    }

    /**
     * The event carries the current texture view with its width and height, plus the video and
     * cover URLs. It is posted sticky so VideoMaxActivity can still receive it after it starts and
     * registers. The texture views are removed from this layout only after the activity has been
     * started.
     */
    private void openFullScreenVideo(LiveNoticeDetailBean liveNotice, VideoLayout vlLiveShowPreview) {
        VideoPlayEvent2 event = new VideoPlayEvent2(vlLiveShowPreview.getPLVideoTextureView(), liveNotice.getVideoUrl(),
                liveNotice.getLivePicUrl(), vlLiveShowPreview.getPLVideoTextureView().getWidth(), vlLiveShowPreview
                .getPLVideoTextureView().getHeight());

        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);

        Intent intent = new Intent(context, VideoMaxActivity.class);
        context.startActivity(intent);
        vlLiveShowPreview.removeTextureViews();
    }


    /**
     * Returns without effect when either the layout field (null after releasePlayer) or the given
     * view is null. The play button is shown again and playback is stopped, so the user restarts
     * the video by tapping it.
     */
    public void bindPlayer(PLVideoTextureView videoTextureView) {

        if (vlLiveShowPreview == null || videoTextureView == null)
            return;
        ivLiveShowPreviewPlay.setVisibility(VISIBLE);
        vlLiveShowPreview.removeTextureViews();
        vlLiveShowPreview.attachTextureView(videoTextureView, 2);
        vlLiveShowPreview.stopPlayback();
    }

    /**
     * Must hold a non-empty value before the share button does anything.
     */
    private String liveStatus;

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    @OnClick({R.id.tv_live_show_preview_share, R.id.iv_live_show_preview_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_show_preview_play:
                if (liveNotice == null)
                    return;

                ivLiveShowPreviewPlay.setVisibility(GONE);
                vlLiveShowPreview.checkAndPlay();
                break;
            case R.id.tv_live_show_preview_share:

                if (liveNotice == null || StringUtil.isEmpty(liveStatus)) {
                    return;
                }

                if (shareDialog == null) {
                    shareDialog = new LiveShowShareDialog(context);
                }
                ShareContent shareContent = new ShareContent();

                // A mini program target is added only when the bean has a program user name.
                if (!StringUtil.isEmpty(liveNotice.getWxChoiceProgramUserName())) {
                    MiniProgramShare miniProgramShare = new MiniProgramShare();
                    miniProgramShare.setShopCodeUrl(liveNotice.getWxChoiceShopCodeUrl());
                    miniProgramShare.setUserName(liveNotice.getWxChoiceProgramUserName());
                    shareContent.setMiniProgram(miniProgramShare);
                }

                // liveStatus is parsed with NumberUtils.toInt. A value of 3 gives a "正在播" title
                // prefixed with the anchor, for example nick "Ann" and title "Tea" give "@Ann
                // 正在播：“Tea”". A value of 4 uses the bare title, and any other value gives the
                // "即将开播" form.
                if (NumberUtils.toInt(liveStatus) == 3) {
                    shareContent.setTitle(String.format("@%s 正在播：“%s”", liveNotice.getAnchorNick(), liveNotice.getLiveTitle()));
                    shareContent.setExtra(String.format("正在播：“%s”", liveNotice.getLiveTitle()));
                } else if (NumberUtils.toInt(liveStatus) == 4) {
                    shareContent.setTitle(liveNotice.getLiveTitle());
                    shareContent.setExtra(liveNotice.getLiveTitle());
                } else {
                    shareContent.setTitle(String.format("@%s 即将开播：“%s”", liveNotice.getAnchorNick(), liveNotice.getLiveTitle()));
                    shareContent.setExtra(String.format("即将开播：“%s”", liveNotice.getLiveTitle()));
                }
                shareContent.setSummary("开播时间：" + liveNotice.getStartTime());
                shareContent.setImageUrl(liveNotice.getLivePicUrl());
                shareContent.setExtra(liveNotice.getStartTime());
                shareContent.setQrCodeUrl(liveNotice.getWxChoiceAppQrCodePicUrl());

                // The link points at the H5 notice page, filled with the current user's business
                // id and store id and this notice's live id, then passed through
                // ShareUrlBuilder.build.
                String shopUrl = AppConfig.getH5Url() + String.format("/getLiveNoticePageDetail?tmallShopId=%s&liveId=%s&storeId=%s",
                        AppConfig.currentUser.getBusinessId(), liveNotice.getLiveId(), AppConfig.currentUser.getStoreId());
                shareContent.setLinkUrl(ShareUrlBuilder.build(shopUrl));

                shareDialog.setShareContent(shareContent);
                shareDialog.show();
                break;

        }
    }

    public void pausePreview() {
        vlLiveShowPreview.onDetach();
    }

    public void stopPreview() {
        vlLiveShowPreview.onPause();
    }

    public void resumePreview() {
        vlLiveShowPreview.onStop();
    }

    /**
     * Clears the bound view fields through ButterKnife.unbind; after this, bindPlayer returns
     * early and the other methods here must not be called.
     */
    public void releasePlayer() {
        ButterKnife.unbind(this);
    }


}
