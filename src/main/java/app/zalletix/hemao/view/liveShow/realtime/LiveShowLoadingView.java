/*
 * Full-screen loading cover for a live show, made of a background image, a message and a spinning
 * progress image. showLoading makes it visible and starts the spin, and hideLoading hides it and
 * stops the spin. loadBackground swaps the default background for a remote image, but only when
 * given a non-empty URL.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.Component.imageLoader.target.ImageViewTarget;
import com.sylarix.androidframe.common.text.StringUtil;

public class LiveShowLoadingView extends LinearLayout {
    @Bind(R.id.live_show_loading_bg_iv)
    ImageView mBgIv;
    @Bind(R.id.live_show_loading_tv)
    TextView mLoadingTv;
    @Bind(R.id.layout_live_show_progress_iv)
    ImageView mProgressIv;

    /**
     * Used to load the animation and images; loadBackground casts it to Activity.
     */
    private Context mContext;

    public LiveShowLoadingView(Context context) {
        super(context);
        // Fills its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        inflate(context, R.layout.layout_live_show_loading, this);
        ButterKnife.bind(this);
        // 设置默认背景
        mBgIv.setImageResource(R.drawable.img_live_show_bg);
    }

    /**
     * 清理对象的引用
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    public void showLoading(String text) {
        setVisibility(View.VISIBLE);
        mLoadingTv.setText(text);

        // Loaded again on each call, so showing the cover again restarts the spin with a fresh
        // animation.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_dialog);
        LinearInterpolator interpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing at each
        // turn.
        rotate.setInterpolator(interpolator);
        mProgressIv.startAnimation(rotate);
    }

    public void loadBackground(String url) {
        if (!StringUtil.isEmpty(url)) {
            ImageViewTarget listener = new ImageViewTarget((Activity) mContext, mBgIv, 10);
            ImageLoaderHelper.getInstance().loadImage(mContext, url, listener);
        }
    }

    public void hideLoading() {
        setVisibility(View.GONE);
        // Clearing the animation stops the spin so it does not keep running while the cover is
        // hidden.
        mProgressIv.clearAnimation();
    }
}
