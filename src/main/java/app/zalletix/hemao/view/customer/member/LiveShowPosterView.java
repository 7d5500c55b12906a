/*
 * Inflates its layout into itself in the constructor and keeps references to the pieces that
 * setData fills. The whole content layout is the part the base class treats as the printed
 * picture, and the cover, code and title are all loaded from one ShareContent.
 */
package app.zalletix.hemao.view.customer.member;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.ShareContent;

/**
 * A live show's poster: its cover, title and the mini program code that opens it.
 */
public class LiveShowPosterView extends BaseShareView {

    private View contentLayout;
    private ImageView coverIv;
    private ImageView codeIv;
    private TextView titleTv;

    public LiveShowPosterView(Context context) {
        this(context, null);
    }

    public LiveShowPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its parent, so it becomes a child and the
        // findViewById calls below can reach its pieces.
        inflate(context, R.layout.layout_live_show_poster_view, this);
        // This view is what getPrintLayout returns, so anything outside it is left out of the
        // printed picture.
        contentLayout = findViewById(R.id.rl_live_show_poster);
        coverIv = (ImageView) findViewById(R.id.iv_live_show_poster_cover);
        codeIv = (ImageView) findViewById(R.id.iv_live_show_poster_code);
        titleTv = (TextView) findViewById(R.id.tv_live_show_poster_title);
    }

    @Override
    public void setData(ShareContent content) {
        ImageLoader.getInstance().loadImage(content.getImageUrl(), R.drawable.ic_img_default, coverIv);
        // Without mini program info an empty url is passed, so getQrCodePicUrl is never called on
        // null.
        String codeUrl = content.getMiniProgramInfo() == null ? "" : content.getMiniProgramInfo().getQrCodePicUrl();
        ImageLoader.getInstance().loadImage(codeUrl, R.drawable.ic_img_default, codeIv);
        // nullToEmpty wraps the title, because setText with a null String would not be an empty
        // label.
        titleTv.setText(StringUtil.nullToEmpty(content.getTitle()));
    }

    @Override
    protected View getPrintLayout() {
        return contentLayout;
    }

    @Override
    public void destroy() {
    }
}
