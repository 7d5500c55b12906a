/*
 * Fills the poster layout from a ShareContent: a main image, the publisher name, the description,
 * the avatar and a code image. The code image is either a mini program QR picture or a QR code
 * generated from the link. setData loads the main image asynchronously and hands the bitmap, or a
 * no-network placeholder, to the inherited setShareImage along with the scroll view. destroy
 * unbinds the views, so setData must not run after it.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.customer.member.BaseShareView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.BitmapLoadListener;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.lang.ref.WeakReference;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;

/**
 * 海报
 */
public class ShortVideoShareView extends BaseShareView {
    private Context context;
    @Bind(R.id.iv_short_video_share)
    ImageView ivShortVideoShare;
    @Bind(R.id.iv_short_video_share_code)
    ImageView ivShortVideoShareCode;
    @Bind(R.id.ll_short_video_share_code)
    LinearLayout llShortVideoShareCode;
    @Bind(R.id.iv_short_video_share_head)
    ImageView ivShortVideoShareHead;
    @Bind(R.id.tv_short_video_share_name)
    TextView tvShortVideoShareName;
    @Bind(R.id.ll_short_video_share)
    LinearLayout llShortVideoShare;
    @Bind(R.id.tv_short_video_share_content)
    TextView tvShortVideoShareContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.base_sv)
    ScrollView baseSv;

    /**
     * Weak reference to the code ImageView handed to the logo code builder, so pending code
     * rendering does not keep the view from being collected.
     */
    private WeakReference<ImageView> shareCodeRef;
    private boolean destroyed;

    public ShortVideoShareView(Context context) {
        this(context, null);
    }

    public ShortVideoShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated into this view before ButterKnife.bind,
     * so the bound ids are found among its children.
     */
    public ShortVideoShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_short_video_share_view, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(final ShareContent posterShareInfo) {
        // The reference is renewed on each call so it points at the currently bound code view.
        shareCodeRef = new WeakReference<>(ivShortVideoShareCode);
        // An empty poster URL and a failed load both fall back to the image_base_no_net drawable,
        // so the poster still gets an image.
        if (StringUtil.isEmpty(posterShareInfo.getPosterImageUrl())) {
            Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
            setShareImage(bitmap, ivShortVideoShare, baseSv, true);
        } else {
            ImageLoader.getInstance().loadBitmap(context, posterShareInfo.getPosterImageUrl(), new BitmapLoadListener() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    setShareImage(bitmap, ivShortVideoShare, baseSv, true);
                }

                @Override
                public void onFailed(String url) {
                    Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                    setShareImage(bitmap, ivShortVideoShare, baseSv, true);
                }
            });
        }
        //短视频发布者昵称
        StringUtil.setText(tvShortVideoShareName, posterShareInfo.getNickName());

        //短视频描述
        StringUtil.setText(tvShortVideoShareContent, posterShareInfo.getContent());

        //短视频发布者头像
        ImageLoader.getInstance().loadAvatar(posterShareInfo.getAvatarUrl(),R.drawable.img_default_customer,ivShortVideoShareHead);

        //小程序分享优先
        MiniProgramInfo mWxMiniProgramBean = posterShareInfo.getMiniProgram();
        // Mini program info takes precedence: when present, only its QR picture is used and the
        // link URL is ignored. The code area is hidden when that picture URL is empty.
        if (mWxMiniProgramBean!=null){
            llShortVideoShareCode.setVisibility(StringUtil.isEmpty(mWxMiniProgramBean.getQrCodeUrl()) ? GONE:VISIBLE);
            if (!StringUtil.isEmpty(mWxMiniProgramBean.getQrCodeUrl()))
                ImageLoader.getInstance().load(mWxMiniProgramBean.getQrCodeUrl(),ivShortVideoShareCode);//小程序码
        }else {
            //H5二维码
            llShortVideoShareCode.setVisibility(StringUtil.isEmpty(posterShareInfo.getLinkUrl()) ? GONE:VISIBLE);
            // Otherwise the link is encoded into a QR code 74 dp square, converted to pixels; with
            // no link the code area is hidden.
            if (!StringUtil.isEmpty(posterShareInfo.getLinkUrl())) {
                CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
                codeImageBuilder.setSize(DensityUtils.dp2px(context, 74f), DensityUtils.dp2px(context, 74f));
                codeImageBuilder.showCode(posterShareInfo.getLinkUrl(), ivShortVideoShareCode);
                // The business logo goes in the code's center only when the config flag is on and
                // the logo is non-empty. That variant writes to the view through shareCodeRef
                // rather than the field.
                if (AppConfig2.isShowLogoInCode() && !StringUtil.isEmpty(AppConfig.getBusinessInfo().getBusinessLogo()))
                    codeImageBuilder.showCodeWithLogo(context, posterShareInfo.getLinkUrl(), 500, AppConfig.getBusinessInfo().getBusinessLogo(), shareCodeRef);//店铺logo加在二维码中间
                else
                    codeImageBuilder.showCode(posterShareInfo.getLinkUrl(), ivShortVideoShareCode);
            }
        }
    }

    /**
     * Returns rlContent, not this whole view or baseSv, to the base class as its print layout.
     */
    @Override
    protected View getPrintLayout() {
        return rlContent;
    }

    /**
     * After unbind every bound view field is null, so setData, and image callbacks still pending,
     * then read null views.
     */
    @Override
    public void destroy() {
        // 销毁标识置为true
        destroyed = true;
        ButterKnife.unbind(this);
    }
}
