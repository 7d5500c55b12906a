/*
 * Shows a live show's article page in a web view. The panel stays hidden until setData receives a
 * url that StringUtil.isEmpty rejects, and hides again whenever it receives an empty one.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.productDetail.TouchWebView;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 直播详情图文详情View
 */
public class LiveShowDetailArticleView extends FrameLayout {
    @Bind(R.id.live_show_detail_web_view)
    TouchWebView liveShowDetailWebView;

    private Context context;

    public LiveShowDetailArticleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveShowDetailArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowDetailArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_live_show_detail_article, this);
        ButterKnife.bind(this, this);
        // Starts hidden so the empty panel takes no space before setData runs.
        setVisibility(GONE);
        liveShowDetailWebView.setIntercept(false);
    }

    public void setData(String url) {
        // For an empty url the panel is hidden and nothing is loaded, so whatever page the web
        // view last loaded stays in it.
        if (StringUtil.isEmpty(url)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            liveShowDetailWebView.loadUrl(url);
        }
    }

    /**
     * Clears the bound web view field, so setData must not be called after this.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

}
