/*
 * Shows one live stream as a card. The constructor inflates the card layout into this view and
 * binds its child views, and bindLive fills them from a LiveBean. A status of "3" shows a blinking
 * marker and opens the live show on tap, with repeat taps throttled. Any other status shows the
 * live hour and opens the preview instead. bindLive sets a new click listener on each call, so
 * binding again replaces the earlier target.
 */
package app.zalletix.hemao.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadHelper;
import com.sylarix.androidframe.common.anim.AnimHelper;
import com.sylarix.androidframe.common.click.ClickFilter;

public class ProLiveInfoItemView extends RelativeLayout {

    @Bind(R.id.live_pic_iv)
    ImageView livePicIv;
    @Bind(R.id.live_title_tv)
    TextView liveTitleTv;
    @Bind(R.id.twinkle_view)
    ImageView twinkleView;
    @Bind(R.id.live_status_tv)
    TextView liveStatusTv;
    @Bind(R.id.status_ll)
    LinearLayout statusLl;
    @Bind(R.id.to_live_iv)
    ImageView toLiveIv;
    @Bind(R.id.live_anchor_circle_logo_iv)
    ImageView liveAnchorCircleLogoIv;
    @Bind(R.id.live_anchor_name_tv)
    TextView liveAnchorNameTv;
    @Bind(R.id.item_live_info_fl)
    FrameLayout itemLiveInfoFl;
    private Context context;

    /**
     * One filter per card, shared by every tap on it; 2000L is the interval passed to ClickFilter.
     */
    private ClickFilter clickThrottle = new ClickFilter(2000L);

    public ProLiveInfoItemView(Context context) {
        this(context, null);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here; inflate must come before ButterKnife.bind so the bound
     * ids exist in this view.
     */
    public ProLiveInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.item_live_info_pro, this);
        ButterKnife.bind(this,this);
    }

    public void bindLive(final LiveBean live){
        ImageLoadHelper.getInstance().loadImage(live.getLivePicUrl(), R.drawable.list_loading_banner, livePicIv);
        liveTitleTv.setText(live.getLiveTitle());
        liveAnchorNameTv.setText(live.getAnchorNick());
        ImageLoadHelper.getInstance().loadCircleImage(live.getAnchorLogoUrl(), liveAnchorCircleLogoIv);
        // An alpha of 70 out of 255 dims the status strip's background.
        statusLl.getBackground().setAlpha(70);
        // The literal's equals is called, so a null status falls into the else branch.
        if("3".equals(live.getLiveStatus())){
            liveStatusTv.setText("直播中");
            toLiveIv.setVisibility(GONE);
            twinkleView.setVisibility(VISIBLE);
            AnimHelper.startTwinkle(twinkleView);
            itemLiveInfoFl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated clicks within the throttle interval
                    if(clickThrottle.isFastClick()){
                        return;
                    }
                    ProductNavigator.startLiveShow(context,live.getLiveId());
                }
            });
        }else {
            twinkleView.setVisibility(GONE);
            liveStatusTv.setText( live.getLiveHour());
            toLiveIv.setVisibility(VISIBLE);
            // Clears any drawables from the status text.
            liveStatusTv.setCompoundDrawables(null, null, null, null);
            itemLiveInfoFl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNavigator.startLivePreview(context,live.getLiveId());
                }
            });
        }
    }
}
