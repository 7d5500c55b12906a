/*
 * Bottom-anchored share dialog for a live show. The caller gives it a ShareContent, either
 * directly through setShareContent or built from a LiveBean by fillShareData, and the clicks then
 * act on that shared field. The close icon dismisses, the poster row hands the content to a
 * PosterShareDialog and dismisses, and the WeChat row shares it with a callback that reports the
 * result by toast.
 */
package app.zalletix.hemao.view.liveShow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveEventBean;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.customer.member.PosterShareDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ImageShare;
import welrevio.umengcenter.share.engine.MiniProgramShare;
import welrevio.umengcenter.share.engine.WebShare;

public class LiveShowShareDialog extends Dialog {
    @Bind(R.id.ll_short_video_wechat_dialog)
    LinearLayout mLlShortVideoWechatDialog;
    @Bind(R.id.ll_short_video_download_dialog)
    LinearLayout mLlShortVideoDownloadDialog;

    private Context context;

    /**
     * Null until setShareContent receives a non-null value; shareToPlatform refuses to run while
     * it is null.
     */
    private ShareContent shareContent;

    public LiveShowShareDialog(@NonNull Context context) {
        // The window is set up after setContentView and bind: bottom gravity, full width and
        // content height, so the dialog sits as a sheet along the bottom edge.
        super(context, R.style.dialog_bottom);
        this.context = context;
        setContentView(R.layout.layout_short_video_share_dialog);
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The download row is always hidden here, and the WeChat row is also hidden when
        // ShareHelper reports WeChat as unavailable.
        mLlShortVideoDownloadDialog.setVisibility(View.GONE);
        if (!ShareHelper.getInstance().isWeChatAvailable()) {
            mLlShortVideoWechatDialog.setVisibility(View.GONE);
        }
    }


    /**
     * Each value falls back when its share-specific source is empty. The title falls back to the
     * live title and the summary to the share content. With no poster URL, the link becomes an H5
     * live room URL built from the live id and the current user's store id.
     */
    public void fillShareData(LiveBean liveBean) {
        if (liveBean == null)
            return;

        ShareContent shareContent = new ShareContent();
        if (!StringUtil.isEmpty(liveBean.getWxChoiceProgramUserName())) {
            MiniProgramShare miniProgramShare = new MiniProgramShare();
            miniProgramShare.setShopCodeUrl(liveBean.getWxChoiceShopCodeUrl());
            miniProgramShare.setUserName(liveBean.getWxChoiceProgramUserName());
            shareContent.setMiniProgram(miniProgramShare);
        }

        if (!StringUtil.isEmpty(liveBean.getShareTitle())) {
            shareContent.setTitle(liveBean.getShareTitle());
        } else {
            shareContent.setTitle(liveBean.getLiveTitle());
        }
        if (!StringUtil.isEmpty(liveBean.getShareSummary())) {
            shareContent.setSummary(liveBean.getShareSummary());
        } else {
            shareContent.setSummary(liveBean.getShareContent());
        }
        shareContent.setImageUrl(liveBean.getLivePicUrl());
        // buildLiveTitle is called with an empty user name here, so no "@" part is added.
        shareContent.setExtra(buildLiveTitle(liveBean.getLiveTitle(), "", NumberUtils.toInt(liveBean.getLiveStatus())));
        shareContent.setExtra(liveBean.getStartTime());
        shareContent.setQrCodeUrl(liveBean.getWxChoiceAppQrCodePicUrl());
        if (!StringUtil.isEmpty(liveBean.getWxChoiceShopPosterUrl())) {
            shareContent.setLinkUrl(liveBean.getWxChoiceShopPosterUrl());
        } else {
            String shopUrl = AppConfig.getH5Url() + "/liveRoom?liveId=" + liveBean.getLiveId() + "&storeId=" + AppConfig.currentUser.getStoreId();
            shareContent.setLinkUrl(ShareUrlBuilder.build(shopUrl));
        }
        setShareContent(shareContent);
    }

    /**
     * A null argument is ignored, leaving the earlier content in place.
     */
    public void setShareContent(ShareContent shareContent) {
        if (shareContent == null)
            return;

        this.shareContent = shareContent;
    }

    /**
     * An empty title gives "". Statuses 1, 2 and 3 get a prefix: 3 uses "正在播", while 1 and 2 use
     * "即将开播", each followed by the title in curly quotes. The prefix is preceded by "@ name " when
     * userName is non-empty, and any other status returns the bare title. Example: title "Tea",
     * userName "", status 2 gives "即将开播：“Tea”"; status 5 gives "Tea".
     */
    public String buildLiveTitle(String title,String userName,int liveStatus) {
        if (StringUtil.isEmpty(title))
            return "";
        StringBuilder st = new StringBuilder();
        if (liveStatus == 1
                || liveStatus == 2
                || liveStatus == 3) {
            if (!StringUtil.isEmpty(userName)) {
                st.append("@");
                st.append(" ");
                st.append(StringUtil.formatName(userName));
                st.append(" ");
            }
            if (liveStatus == 3) {
                st.append("正在播：“");
            } else {
                st.append("即将开播：“");
            }
            st.append(title);
            st.append("”");
        } else {
            st.append(title);
        }
        return st.toString();
    }


    @OnClick({R.id.ll_short_video_wechat_dialog, R.id.ll_short_video_poster_dialog, R.id.iv_short_video_download_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_short_video_download_dialog_close:
                dismiss();
                break;
            case R.id.ll_short_video_poster_dialog:
                // The current shareContent is passed as is, possibly null, and this dialog closes
                // right after the poster dialog is asked to show.
                PosterShareDialog posterShareDialog = new PosterShareDialog(context, 0.786F);
                posterShareDialog.requestPermissionAndShow(shareContent, 4);
                dismiss();
                break;
            // Unlike the other two cases, the dialog stays open while sharing.
            case R.id.ll_short_video_wechat_dialog:
                shareToPlatform();
                break;
        }
    }

    /**
     * A missing shareContent only shows a toast.
     */
    private void shareToPlatform() {
        if (shareContent == null) {
            ToastUtil.show(context, "分享数据为空");
            return;
        }

        ShareCallback shareCallback = new ShareCallback() {
            @Override
            public void onResult(int code, Platform platform) {
                if (code == 2) {
                    ToastUtil.show(context, "取消分享");
                } else if (code == 0) {
                    ToastUtil.show(context, "分享成功");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                } else if (code == 1) {
                    ToastUtil.show(context, "分享失败");
                }
            }
        };

        if (shareContent.getImageUrl() == null) {
            new ImageShare().share(context, shareContent, shareCallback);
        } else {
            new WebShare().share(context, shareContent, shareCallback);
        }
    }
}
