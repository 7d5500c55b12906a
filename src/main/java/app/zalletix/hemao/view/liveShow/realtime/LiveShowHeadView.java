/*
 * Shows the anchor's avatar, nickname and viewer count inside a rounded, translucent badge.
 * setData fills all three from a LiveBean and hides the count when the live status is "4".
 * setViewerCount can later update the count alone and makes it visible again.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.liveShow.LiveContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 主播头像等信息面板
 */
public class LiveShowHeadView extends LinearLayout {

    @Bind(R.id.info_rl)
    RelativeLayout mInfoRl;
    @Bind(R.id.photo_iv)
    ImageView mPhotoIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;

    /**
     * Used to build the avatar thumbnail URL.
     */
    private Context mContext;
    private LiveContract.HostController mCallback;

    public LiveShowHeadView(Context context) {
        this(context, null);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_live_show_head, this);
        ButterKnife.bind(this);
        // Gives the info block 20dp rounded corners on a translucent black background; it needs
        // the fields bound on the line above.
        ViewStyler.getInstance().setRoundBackground(mInfoRl, SizeUtils.dp2px(20.0F), Color.parseColor("#67000000"));
    }

    public void release() {
        ButterKnife.unbind(this);
    }

    public void setView(LiveContract.HostController callback) {
        mCallback = callback;
    }

    public void setData(LiveBean live) {
        // A null bean leaves the current avatar, name and count unchanged.
        if (live == null) {
            return;
        }
        // The thumbnail URL is built from the anchor logo and loaded as an avatar, with
        // img_default_customer as the default image.
        String url = ImageUrlUtils.getThumbnailUrl(mContext, live.getAnchorLogoUrl(), 100);
        ImageLoaderHelper.getInstance().displayAvatar(url, R.drawable.img_default_customer, mPhotoIv);
        StringUtil.setText(mNameTv, live.getAnchorNick());
        // Status "4" hides the count; any other status, including null, shows it.
        if ("4".equals(live.getLiveStatus())) {
            mNumTv.setVisibility(GONE);
        } else {
            mNumTv.setVisibility(VISIBLE);
            setViewerCount(live.getNum());
        }
    }

    public void setViewerCount(int count) {
        // Makes the count visible even if setData hid it for status "4".
        mNumTv.setVisibility(VISIBLE);
        // Clamps the count to at least 1, so 0 or a negative count shows "1人观看".
        count = count <= 1 ? 1 : count;
        mNumTv.setText(String.format("%d人观看", count));
    }
}
