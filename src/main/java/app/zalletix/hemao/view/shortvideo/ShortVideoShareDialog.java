/*
 * Bottom-sheet dialog that offers three ways to pass on one short video: a WeChat share through
 * the share handlers, a poster drawn by PosterShareDialog, or saving the file and copying its
 * text. setShortVideo must be called first, since the share, poster and save branches of onClick
 * return while no video is set. Saving asks for storage permission, downloads on an RxJava io
 * thread and reports back on the main thread. There the downloading flag is cleared and the
 * progress dialog closed, and on success the text goes to the clipboard before a WeChat hint
 * dialog appears.
 */
package app.zalletix.hemao.view.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.hemao.view.customer.member.PosterShareDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.download.DownloadUtil;
import com.sylarix.androidframe.common.file.DirConfig;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.module.g.BaseDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;
import welrevio.umengcenter.share.handler.MiniProgramShare;
import welrevio.umengcenter.share.handler.NormalShare;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoShareDialog extends BaseDialog {

    /**
     * True while a download runs. It is set at the start of downloadVideo on the io thread and
     * cleared by both the success and error handlers; a save tap while it is true only shows a
     * toast.
     */
    private boolean downloading;

    /**
     * The three helper dialogs are created on first use and kept, so later taps reuse the same
     * instances.
     */
    private ShortVideoShareWechatDialog wechatDialog;
    private ShorVideoDownDialog downDialog;
    private PosterShareDialog shareHelper;
    /**
     * The video that every action works on; it stays null until setShortVideo is called.
     */
    private ShortVideoBean shortVideo;

    /**
     * ButterKnife.bind runs the generated binder that routes the four clickable views to onClick.
     * The window is then pinned to the bottom at full width and content height, and a tap outside
     * or a back press cancels it.
     */
    public ShortVideoShareDialog(Activity context) {
        super(context, R.layout.layout_short_video_share_dialog, R.style.dialog_bottom);
        ButterKnife.bind(this,this);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window mWindow =this.getWindow();
        if (null != mWindow){
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
        }
    }

    public void setShortVideo(ShortVideoBean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public ShortVideoBean getShortVideo() {
        return shortVideo;
    }

    @OnClick({R.id.ll_short_video_wechat_dialog,R.id.ll_short_video_poster_dialog,R.id.ll_short_video_download_dialog,R.id.iv_short_video_download_dialog_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_short_video_wechat_dialog: {//打开微信
                if(shortVideo == null) return;
                shareVideo();

            }   break;
            case R.id.ll_short_video_poster_dialog:{//分享海报
                if (shortVideo == null) return;
                // The poster carries the cover, avatar, nickname and description. The link and QR
                // code come only from the share bean, so without one the poster has neither.
                if (shareHelper == null) shareHelper = new PosterShareDialog(context);
                ShortVideoShareBean shortVideoShareBean = shortVideo.getShortVideoShareBean();
                ShareContent posterShareInfo = new ShareContent();
                posterShareInfo.setPosterImageUrl(shortVideo.getCoverPicUrl());
                posterShareInfo.setAvatarUrl(shortVideo.getPublisherAvatar());
                posterShareInfo.setNickName(shortVideo.getPublisherNick());
                posterShareInfo.setContent(shortVideo.getDescribe());
                if (shortVideoShareBean != null){
                    posterShareInfo.setLinkUrl(shortVideoShareBean.getH5ShortVideoUrl());
                    // The QR picture is wrapped as mini program info only when its URL is
                    // non-empty; the poster view then prefers it over a code built from the link.
                    if (!StringUtil.isEmpty(shortVideoShareBean.getWxChoiceAppQrCodePicUrl())) {
                        MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                        miniProgramInfo.setQrCodeUrl(shortVideoShareBean.getWxChoiceAppQrCodePicUrl());
                        posterShareInfo.setMiniProgram(miniProgramInfo);
                    }

                }
                shareHelper.requestPermissionAndShow(posterShareInfo, 2);
                dismiss();
            }   break;
            // Like the other branches, this one returns early without shortVideo; onGranted reads
            // shortVideo.getShortVideoUrl().
            case R.id.ll_short_video_download_dialog: {//下载到本地，跳微信
                if (shortVideo == null) return;
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Storage read and write are requested together as one group. A denial does
                // nothing, and without a network connection onGranted also ends without any
                // message.
                new PermissionHelper.Builder(context).listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        if (NetworkUtil.isConnected(context)){
                            // Only one download runs at a time. This dialog closes before the
                            // download starts, and the observer callbacks keep using its fields
                            // afterwards.
                            if (!downloading) {
                                dismiss();
                                downloadAndSave(context,shortVideo.getShortVideoUrl());
                            } else {
                                ToastUtil.showMessage(context, "视频正在下载中,请稍后重试");
                            }
                        }
                    }
                    @Override
                    public void onDenied() {
                    }
                }).build().request(new String[][]{permissions});
            }   break;
            case R.id.iv_short_video_download_dialog_close:{
                dismiss();
            }   break;
            default:
                break;
        }
    }

    /**
     * Needs a share bean, so without one the tap does nothing. Title and content fall back to a
     * fixed text when empty, and the link is the share bean's H5 URL. The handler is chosen by
     * whether both mini program fields are present.
     */
    private void shareVideo(){
        if (shortVideo.getShortVideoShareBean() == null) return;
        ShortVideoShareBean shortVideoShareBean = shortVideo.getShortVideoShareBean();
        ShareContent shortVideoShare = new ShareContent();
        // The thumbnail is the cover URL as returned by ImageUrlUtils for the arguments 240, 190
        // and true, not the raw cover URL.
        String imageUrl = ImageUrlUtils.getImageUrl(context, shortVideo.getCoverPicUrl(), 240, 190,true);
        shortVideoShare.setThumbUrl(imageUrl);
        shortVideoShare.setTitle(StringUtil.isEmpty(shortVideo.getVideoTitle())?"分享视频":shortVideo.getVideoTitle());
        shortVideoShare.setContent(StringUtil.isEmpty(shortVideo.getDescribe())?"分享视频":shortVideo.getDescribe());
        shortVideoShare.setLinkUrl(shortVideoShareBean.getH5ShortVideoUrl()); // 分享视频链接
        //分享小程序参数
        if (!StringUtil.isEmpty(shortVideoShareBean.getWxChoiceShopCodeUrl()) && !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceProgramUserName())) {
            MiniProgramInfo wxMiniProgramBean = new MiniProgramInfo();
            wxMiniProgramBean.setPagePath(shortVideoShareBean.getWxChoiceShopCodeUrl());
            wxMiniProgramBean.setUserName(shortVideoShareBean.getWxChoiceProgramUserName());
            wxMiniProgramBean.setQrCodeUrl(shortVideoShareBean.getWxChoiceAppQrCodePicUrl());
            shortVideoShare.setMiniProgram(wxMiniProgramBean);
        }
        //是否分享小程序
        if(!StringUtil.isEmpty(shortVideoShareBean.getWxChoiceShopCodeUrl()) && !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceProgramUserName())){
            MiniProgramShare miniProgramShare = new MiniProgramShare();
            // Both callbacks are identical and map the result code to a toast; any code other than
            // 0, 1 or 2 shows nothing.
            miniProgramShare.share(context, shortVideoShare, new ShareCallback() {
                @Override
                public void onResult(int msg, Platform shareTo) {
                    if (msg == 2) {//取消
                        ToastUtil.show(context, "取消分享");
                    } else if (msg == 0) {//成功
                        ToastUtil.show(context, "分享成功");
                    } else if (msg == 1) {//错误
                        ToastUtil.show(context, "分享失败");
                    }
                }
            });
        }else {
            NormalShare normalShare = new NormalShare();
            normalShare.share(context, shortVideoShare, new ShareCallback() {
                @Override
                public void onResult(int msg, Platform shareTo) {
                    if (msg == 2) {//取消
                        ToastUtil.show(context, "取消分享");
                    } else if (msg == 0) {//成功
                        ToastUtil.show(context, "分享成功");
                    } else if (msg == 1) {//错误
                        ToastUtil.show(context, "分享失败");
                    }
                }
            });
        }
    }

    /**
     * 下载视频并保存到本地
     */
    private void downloadAndSave(final Context context, @NonNull final String url) {
        // The progress dialog is built once and its message reset on each save. The context is
        // cast to Activity because that dialog's constructor takes one.
        if (downDialog == null) downDialog = new ShorVideoDownDialog((Activity) context);
        downDialog.setMessage("正在保存视频");
        downDialog.show();
        // subscribeOn runs the download body on an io thread, and observeOn moves onNext and
        // onError to the main thread, so the toasts, dialogs and clipboard work below all run on
        // the UI thread.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeDownload((Subscriber<? super File>) o);
            }

            public void subscribeDownload(Subscriber<? super File> subscriber) {

                File file = null;
                try {
                    file = downloadVideo(context, url);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // onError receives a new Throwable with no message or cause, and onCompleted
                    // is skipped; the original exception is only printed.
                    subscriber.onError(new Throwable());
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        downloading = false;
                        if (downDialog!=null&&downDialog.isShowing()){
                            downDialog.dismiss();
                        }
                        ToastUtil.showMessage(context, "保存到本地失败");
                    }

                    @Override
                    public void onNext(Object s) {
                        onDownloaded((File) s);
                    }

                    public void onDownloaded(File s) {
                        // The media scan broadcast makes the new file visible to gallery apps.
                        // Before that, FileUtils turns the absolute path back into a File.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(s.getAbsolutePath()))));
                        downloading = false;
                        ToastUtil.show(context, "视频已保存到本地");
                        if (shortVideo != null){
                            // The clipboard text is the description followed directly by the video
                            // URL, with no separator. It is copied only when at least one of the
                            // two is non-empty, and the hint dialog appears only when copying
                            // succeeds.
                            if ( !StringUtil.isEmpty(shortVideo.getDescribe()) || !StringUtil.isEmpty(shortVideo.getShortVideoUrl())) {
                                if (copyToClipboard(shortVideo.getDescribe()+shortVideo.getShortVideoUrl())) {//复制成功
                                    if (wechatDialog == null) wechatDialog = new ShortVideoShareWechatDialog((Activity) context);
                                    dismiss();
                                    wechatDialog.show();
                                }
                            }
                        }
                        if (downDialog!=null&&downDialog.isShowing()){
                            downDialog.dismiss();
                        }
                    }
                });
    }

    //将内容复制剪贴板
    private boolean copyToClipboard(String content) {
        // Any exception, such as a null manager when the clipboard service is unavailable, becomes
        // false, and the hint dialog is then skipped.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Runs on the io thread inside the observable, and any network or file error propagates to the
     * caller, which turns it into onError. The file is named from the current time in milliseconds
     * plus .mp4, inside the directory FileUtil resolves for DirConfig type 10.
     */
    private File downloadVideo(Context context, String path) throws Exception {
        downloading = true;
        File fileDir;
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        // The total goes through DownloadUtil.convertSize, the same conversion applied to the
        // running count, so the two are compared in one unit.
        int totalSize = DownloadUtil.convertSize(conn.getContentLength());
        InputStream inputStream = conn.getInputStream();
        DirConfig appDefaultConfig = new DirConfig();
        appDefaultConfig.setType(10);
        fileDir = FileUtil.getDir(context, appDefaultConfig);
        File targetFile = new File(fileDir, System.currentTimeMillis() + ".mp4");
        FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
        BufferedInputStream inputStream1 = new BufferedInputStream(inputStream);
        byte[] buffer = new byte[1024];
        int length;
        int totalRead = 0;
        while ((length = inputStream1.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, length);
            totalRead += length;
            int readInteger = DownloadUtil.convertSize(totalRead);
            if (downDialog != null && totalSize > 0) {
                // Progress is a percentage of the converted sizes: a converted count of 30 against
                // a total of 120 gives 30 / 120 * 100 = 25. It is set only when the dialog exists
                // and the total is positive.
                int progress = (int) ((double) readInteger / totalSize * 100);
                downDialog.setProgress(progress);
            }
        }
        // The output file is closed before returning, so it is complete by the time the media
        // scanner and caller see it.
        fileOutputStream.close();
        inputStream1.close();
        inputStream.close();

        return targetFile;
    }
}
