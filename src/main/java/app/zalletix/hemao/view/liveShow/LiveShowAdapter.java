/*
 * Binds live-room items into a list with two row layouts, and hands the drawing of each row to a
 * custom item view chosen by its view type.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LiveShowAdapter extends BaseMultiItemQuickAdapter {

    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to LiveBean, so only LiveBean items may be put into this adapter.
        convertLive(helper, (LiveBean) item);
    }

    public LiveShowAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        // 1: 直播中，2: 回放
        addItemType(1, R.layout.item_live_liveroom);
        addItemType(2, R.layout.item_live_playback);
    }

    protected void convertLive(final BaseViewHolder holder, LiveBean liveBean) {
        // The view type is one of those registered in the constructor, and any type other than 1
        // or 2 leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 1:
                LiveNowItemView liveNowItemView = (LiveNowItemView) holder.getView(R.id.live_now_item_view);
                // The row's adapter position is handed to the item view along with the bean.
                liveNowItemView.bindLiveInfo(liveBean, holder.getAdapterPosition());
                break;
            case 2:
                LiveBackItemView liveBackItemView = (LiveBackItemView) holder.getView(R.id.live_back_item_view);
                liveBackItemView.bindLiveInfo(liveBean, holder.getAdapterPosition());
                break;
            default:
                break;
        }
    }
}
