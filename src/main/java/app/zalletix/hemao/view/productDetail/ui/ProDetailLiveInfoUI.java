/*
 * Lists the live shows linked to a product on its detail page, one row per LiveBean. The panel
 * starts hidden. setLiveInfo shows it for a non-empty list and rebuilds the content container from
 * scratch on each call.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.productDetail.widget.ProLiveInfoItemView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * describe:商品详情直播列表ui
 */
public class ProDetailLiveInfoUI extends FrameLayout {
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    private Context context;

    public ProDetailLiveInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_live_info_view, this);
        this.context = context;
        ButterKnife.bind(this, this);
        this.setVisibility(View.GONE);
    }

    /**
     * Each call clears the container before adding rows, so rows follow list order and a list of 2
     * after a list of 3 leaves 2 rows. An empty list only hides the panel and keeps the old rows.
     */
    public void setLiveInfo(List<LiveBean> liveInfo) {
        if (CollectionUtils.isEmpty(liveInfo)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            proDetailLiveContentLl.removeAllViews();
            for (LiveBean liveBean : liveInfo) {
                ProLiveInfoItemView liveItemView = new ProLiveInfoItemView(context);
                liveItemView.bindLive(liveBean);
                proDetailLiveContentLl.addView(liveItemView);
            }
        }
    }
}
