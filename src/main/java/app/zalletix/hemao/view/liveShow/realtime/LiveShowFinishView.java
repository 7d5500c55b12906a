/*
 * Shows the ended-live panel, which is built from its layout in the constructor. setData fills it
 * from a LiveBean, and the close icon asks the host controller passed in to finish. The host may
 * be null, and then the close icon does nothing.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.liveShow.LiveContract;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 直播结束画面：主播、观看人数，关闭即退出直播间
 */
public class LiveShowFinishView extends LinearLayout {

    private ImageView bgIv;
    private ImageView photoIv;
    private TextView nameTv;
    private TextView numTv;

    public LiveShowFinishView(Context context, final LiveContract.HostController callback) {
        super(context);
        // The params are set here so the panel fills its parent even when it is added without
        // params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.view_live_show_finish, this);
        bgIv = (ImageView) findViewById(R.id.live_finish_bg_iv);
        photoIv = (ImageView) findViewById(R.id.photo_iv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        numTv = (TextView) findViewById(R.id.num_tv);
        findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.finish();
                }
            }
        });
    }

    /** A null bean keeps what is shown. */
    public void setData(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        // The background is a fixed drawable, set here rather than taken from the bean.
        bgIv.setImageResource(R.drawable.img_live_show_bg);
        // Without a loadable logo, the avatar falls back to the default customer image.
        ImageLoaderHelper.getInstance().displayAvatar(liveBean.getAnchorLogoUrl(), R.drawable.img_default_customer, photoIv);
        StringUtil.setText(nameTv, liveBean.getAnchorNick());
        // Negative counts show as zero: -3 becomes 0人观看, while 120 stays 120人观看.
        numTv.setText(String.format("%d人观看", Math.max(liveBean.getNum(), 0)));
    }

    public void release() {
        removeAllViews();
    }
}
