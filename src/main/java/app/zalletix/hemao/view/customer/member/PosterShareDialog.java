/*
 * Shows a generated poster for one of four content kinds in a full-width dialog, then renders that
 * poster into a bitmap to share to WeChat, Moments, QQ or Weibo, or to save as a JPEG.
 * requestPermissionAndShow asks for storage permission and then calls showPoster, which builds the
 * poster view once, adds it to infoLayout and shows the dialog. onClick captures getPrintTarget
 * into a bitmap for sharing or saving. The poster field is the state these paths share: dismissing
 * the dialog removes and releases it, so the next showPoster builds a fresh one for the given
 * type.
 */
package app.zalletix.hemao.view.customer.member;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.coupon.GiftCouponPosterView;
import app.zalletix.hemao.view.shortvideo.ShortVideoShareView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.FileUtils;

import com.sylarix.androidframe.common.file.FileDirOption;
import com.sylarix.androidframe.common.file.FileDirUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.base.PermissionBase;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.SharePlatformConfig;
import welrevio.umengcenter.share.channel.QQShare;
import welrevio.umengcenter.share.channel.WechatMomentsShare;
import welrevio.umengcenter.share.platform.WechatShare;
import welrevio.umengcenter.share.platform.WeiboShare;

/**
 * 商品海报分享
 */

public class PosterShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Kinds of poster accepted by showPoster; any other value builds no poster.
     */
    public static final int typeWxSmallPromote = 1;
    public static final int typeShortVideo = 2;
    public static final int typeGiftCoupon = 3;
    public static final int typeLiveShow = 4;

    private Context context;

    private TextView qqButton, weiboButton, saveButton;
    private BaseShareView poster;
    private RelativeLayout infoLayout;

    /**
     * Share of screen width used by the poster area. Because this is static, a positive ratio
     * given to one dialog stays in effect for every dialog created after it.
     */
    public static float widthRatio = 0.878f;
    /**
     * Replaced on each showPoster and again on each share click, where it is rebuilt to carry only
     * the captured bitmap.
     */
    private ShareContent shareContent = new ShareContent();

    /**
     * Maps share status codes to toasts: 0 success, 1 failure, 2 cancelled; any other status shows
     * nothing.
     */
    private ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onResult(int status, Platform platform) {
            switch (status) {
                case 0:
                    ToastUtil.showToast(context, "分享成功");
                    break;
                case 1:
                    ToastUtil.showToast(context, "分享失败");
                    break;
                case 2:
                    ToastUtil.showToast(context, "取消分享");
                    break;
            }
        }
    };


    /**
     * Only passes the theme to Dialog. It sets no context and builds no view, so the other
     * constructors call it first and then do that setup themselves.
     */
    public PosterShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PosterShareDialog(@NonNull Context context) {
        // Passing 0 keeps the current static widthRatio, because the next constructor only stores
        // ratios above zero.
        this(context, 0f);
    }

    public PosterShareDialog(@NonNull Context context, float widthRatio) {
        // Uses the fullscreen dialog style. The context must be stored before initView, which
        // inflates the layout with it.
        this(context, R.style.dialog_fullscreen);

        this.context = context;

        if (widthRatio > 0) {
            this.widthRatio = widthRatio;
        }

        initView();
    }

    private void initView() {
        // The window background is made transparent so only the inflated layout shows. The decor
        // padding is cleared so MATCH_PARENT below spans the real screen width.
        getWindow().setBackgroundDrawableResource(R.color.transparents);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);//可以再这里调整弹出的位置
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        // Back press and outside taps are ignored, so the close icon is the only way to dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        infoLayout = contentView.findViewById(R.id.info_rl);

        // Centres the poster area horizontally. With a 1080 px screen and ratio 0.878, viewWidth
        // is 948 and the left margin is (1080 - 948) / 2 = 66.
        int viewWidth = (int) (ScreenUtils.getScreenWidth() * widthRatio);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.setMargins((ScreenUtils.getScreenWidth() - viewWidth) / 2, 0, 0, 0);
        infoLayout.setLayoutParams(infoParams);

        View wechatButton = contentView.findViewById(R.id.wechat_tv);
        View circleButton = contentView.findViewById(R.id.circle_tv);
        qqButton = contentView.findViewById(R.id.qq_tv);
        weiboButton = contentView.findViewById(R.id.weibo_tv);
        saveButton = contentView.findViewById(R.id.save_tv);

        // Buttons for platforms that are disabled in the share config are hidden. WeChat and
        // Moments share one flag.
        SharePlatformConfig shareHelper = ShareHelper.getPlatformConfig();
        if (shareHelper.isWechatEnabled() == false) {
            wechatButton.setVisibility(View.GONE);
            circleButton.setVisibility(View.GONE);
        }
        if (shareHelper.isQQEnabled() == false) {
            qqButton.setVisibility(View.GONE);
        }
        if (shareHelper.isWeiboEnabled() == false) {
            weiboButton.setVisibility(View.GONE);
        }


        contentView.findViewById(R.id.close_iv).setOnClickListener(this);
        contentView.findViewById(R.id.save_tv).setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);

        // Detaching and releasing the poster here means a reopened dialog never reuses a poster
        // view built for another type.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != poster) {
                    infoLayout.removeView(poster);
                    poster.release();
                    poster = null;
                }
            }
        });
    }

    /**
     * 先判断权限再显示
     */
    public void requestPermissionAndShow(final ShareContent content, final int type) {
        // The poster is only built and shown after storage permission is granted, since saving
        // writes a JPEG to a directory. On denial only a toast appears.
        new PermissionHelper.Builder(context)
                .listener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        showPoster(content, type);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(context, "权限请求失败");
                    }
                })
                .build()
                .request(new String[][]{PermissionBase.STORAGE});
    }

    private void showPoster(ShareContent content, int type) {
        // A second call while the dialog is visible, or a call with null content, does nothing.
        if (isShowing() || null == content) {
            return;
        }

        shareContent = content;

        // A poster still attached from an earlier showing is refilled and reused. The type
        // argument is ignored in that case.
        if (poster != null) {
            poster.setData(content);
            show();
            return;
        }

        // Every kind hides the QQ and Weibo buttons. If the type matches no case, poster stays
        // null, the dialog still opens, and save or share then only toasts a failure.
        switch (type) {
            case typeGiftCoupon:
                GiftCouponPosterView couponPoster = new GiftCouponPosterView(context);
                infoLayout.addView(couponPoster);
                qqButton.setVisibility(View.GONE);
                weiboButton.setVisibility(View.GONE);
                poster = couponPoster;
                break;
            case typeLiveShow:
                LiveShowPosterView livePoster = new LiveShowPosterView(context);
                infoLayout.addView(livePoster);
                qqButton.setVisibility(View.GONE);
                weiboButton.setVisibility(View.GONE);
                poster = livePoster;
                break;
            case typeShortVideo:
                ShortVideoShareView svPoster = new ShortVideoShareView(context);
                infoLayout.addView(svPoster);
                qqButton.setVisibility(View.GONE);
                weiboButton.setVisibility(View.GONE);
                // Only the short video poster swaps the save button's top icon.
                saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_xbxc, 0, 0);
                poster = svPoster;
                break;
            case typeWxSmallPromote:
                qqButton.setVisibility(View.GONE);
                weiboButton.setVisibility(View.GONE);
                WxSmallPromoteView smallView = new WxSmallPromoteView(context);
                infoLayout.addView(smallView);
                poster = smallView;
                break;
        }

        if (null != poster) {
            poster.setData(content);
        }

        show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.save_tv:
                // Saving needs a poster to render; without one only the failure toast appears.
                if (null != poster) {
                    saveBitmap(getPrintTarget());
                } else {
                    ToastUtil.showToast(context, "图片生成失败");
                }
                break;
            // Every other clicked view (WeChat, Moments, QQ, Weibo) shares the same bitmap
            // capture; the id chosen below decides which channel receives it.
            default:
                int id = v.getId();
                Bitmap bitmap = null;
                if (poster != null) {
                    // Captures the print target at its current laid-out width and height. A null
                    // result falls through to the failure toast below.
                    bitmap = BitmapUtil.createBitmap(getPrintTarget(), getPrintTarget().getWidth(), getPrintTarget().getHeight());
                }
                if (null == bitmap) {
                    ToastUtil.showToast(context, "图片生成失败");
                } else {

                    // A fresh ShareContent is used, so the share carries only the image and none
                    // of the fields passed to showPoster.
                    shareContent = new ShareContent();
                    shareContent.setBitmap(bitmap);

                    if (id == R.id.wechat_tv) {
                        new WechatShare().share(context, shareContent, shareCallback);
                    } else if (id == R.id.circle_tv) {
                        new WechatMomentsShare().share(context, shareContent, shareCallback);
                    } else if (id == R.id.qq_tv) {
                        new QQShare().share(context, shareContent, shareCallback);
                    } else if (id == R.id.weibo_tv) {
                        new WeiboShare().share(context, shareContent, shareCallback);
                    }
                }


                break;
        }
    }


    /**
     * Picks the sub-layout the poster offers for printing, or the whole poster when it offers
     * none. Callers must make sure poster is not null.
     */
    private View getPrintTarget() {
        return poster.getPrintLayout() == null ? poster : poster.getPrintLayout();
    }

    /**
     * 保存bitmap
     */
    private String saveBitmap(View view) {
        // Renders the view at its current size, writes it as a JPEG and returns the file path. It
        // returns an empty string if the bitmap or the write fails.
        Bitmap bitmap = BitmapUtil.createBitmap(view, view.getWidth(), view.getHeight());
        if (null == bitmap) {
            ToastUtil.showToast(context, "图片生成失败");
            return "";
        }

        FileDirOption options = new FileDirOption();
        options.setDirType(10);
        // The name is unique per millisecond, for example goodsshare_<currentTimeMillis>.jpg,
        // inside the directory FileDirUtil returns for this option.
        String filePath = FileDirUtil.getDir(context, options).getAbsolutePath() + "/goodsshare_" + System.currentTimeMillis() + ".jpg";
        if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
            ToastUtil.showToast(context, "保存成功！");
            // The media-scanner broadcast registers the new file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(filePath))));
        } else {
            ToastUtil.showToast(context, "保存失败，请重试！");
            filePath = "";
        }


        return filePath;
    }
}
