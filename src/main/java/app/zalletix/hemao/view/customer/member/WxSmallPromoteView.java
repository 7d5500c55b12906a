/*
 * Inflates the poster layout into itself and fills its two images from the share content. The
 * content layout is the part the base class prints, and destroy has nothing of its own to free.
 */
package app.zalletix.hemao.view.customer.member;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import welrevio.umengcenter.share.ShareContent;

/**
 * The member center's share poster: the shop's poster picture and the mini program code that
 * invites a friend (the content's poster url and target url).
 */
public class WxSmallPromoteView extends BaseShareView {

    private View contentLayout;
    private ImageView posterIv;
    private ImageView codeIv;

    public WxSmallPromoteView(Context context) {
        this(context, null);
    }

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_wx_small_promote_view, this);
        // This view is what getPrintLayout returns, so anything outside it is left out of the
        // printed picture.
        contentLayout = findViewById(R.id.rl_wx_small_promote);
        posterIv = (ImageView) findViewById(R.id.iv_wx_small_promote_poster);
        codeIv = (ImageView) findViewById(R.id.iv_wx_small_promote_code);
    }

    @Override
    public void setData(ShareContent content) {
        ImageLoader.getInstance().loadImage(content.getPosterUrl(), R.drawable.ic_img_default, posterIv);
        // The code picture is loaded from getLinkUrl, the field that holds the share's target, so
        // whatever that url returns is what this image view shows.
        ImageLoader.getInstance().loadImage(content.getLinkUrl(), R.drawable.ic_img_default, codeIv);
    }

    @Override
    protected View getPrintLayout() {
        return contentLayout;
    }

    @Override
    public void destroy() {
    }
}
