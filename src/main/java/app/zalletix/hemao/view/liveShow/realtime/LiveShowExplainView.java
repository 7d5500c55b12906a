/*
 * Builds a full-size panel from its layout in the constructor. setData fills its three texts from
 * a LiveBean, and release removes its children.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 直播间左侧页：直播的标题、主播和开播时间
 */
public class LiveShowExplainView extends LinearLayout {

    private TextView titleTv;
    private TextView anchorTv;
    private TextView startTimeTv;

    public LiveShowExplainView(Context context) {
        super(context);
        // The params are set here so the panel fills its parent even when it is added without
        // params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.view_live_show_explain, this);
        titleTv = (TextView) findViewById(R.id.live_explain_title_tv);
        anchorTv = (TextView) findViewById(R.id.live_explain_anchor_tv);
        startTimeTv = (TextView) findViewById(R.id.live_explain_time_tv);
    }

    /** A null bean keeps what is shown. */
    public void setData(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        StringUtil.setText(titleTv, liveBean.getLiveTitle());
        StringUtil.setText(anchorTv, liveBean.getAnchorNick());
        // With no start time, the line stays empty rather than showing the label alone; otherwise
        // it reads the label followed by the time as given.
        StringUtil.setText(startTimeTv, StringUtil.isEmpty(liveBean.getStartTime()) ? "" : "开播时间：" + liveBean.getStartTime());
    }

    public void release() {
        // After this, the text views are detached, so later setData calls change views that are no
        // longer shown.
        removeAllViews();
    }
}
