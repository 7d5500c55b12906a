/*
 * Inflates the replay row layout into itself once, in the constructor, and keeps references to its
 * child views. bindLiveInfo is then called for each LiveBean the row shows: it fills the texts and
 * image and replaces the click listener. A recycled row therefore opens the replay of the bean
 * bound to it last.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 列表中一场直播的回放：封面、标题、主播和时长，点击观看回放
 */
public class LiveBackItemView extends FrameLayout {

    private View headView;
    private ImageView picIv;
    private TextView titleTv;
    private TextView anchorNickTv;
    private TextView hourTv;
    /**
     * One filter per row, kept across binds, so its state carries over when the row is rebound to
     * another bean.
     */
    private ClickFilter clickGuard = new ClickFilter(2000L);

    public LiveBackItemView(Context context) {
        // Delegates with null attributes, so rows built in code and rows declared in a layout set
        // up the same way.
        this(context, null);
    }

    public LiveBackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_live_playback, this);
        headView = findViewById(R.id.llyt_live_back_head);
        picIv = (ImageView) findViewById(R.id.item_live_back_pic);
        titleTv = (TextView) findViewById(R.id.tv_live_back_title);
        anchorNickTv = (TextView) findViewById(R.id.tv_live_back_anchor_nick);
        hourTv = (TextView) findViewById(R.id.tv_live_back_hour);
    }

    public void bindLiveInfo(final LiveBean liveBean, int position) {
        ImageLoaderHelper.getInstance().loadImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, picIv);
        StringUtil.setText(titleTv, liveBean.getLiveTitle());
        StringUtil.setText(anchorNickTv, liveBean.getAnchorNick());
        StringUtil.setText(hourTv, liveBean.getLiveHour());
        // isShowHead is set before binding by the list screen's section marking, so only the first
        // row of a section shows the header.
        headView.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        // Each bind installs a new listener that captures this bean, replacing the one captured
        // for the row's previous bean.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that the filter reports as fast is dropped before any navigation.
                if (clickGuard.isFastClick()) {
                    return;
                }
                ProductNavigator.startLiveReplay(getContext(), liveBean.getLiveId());
            }
        });
    }
}
