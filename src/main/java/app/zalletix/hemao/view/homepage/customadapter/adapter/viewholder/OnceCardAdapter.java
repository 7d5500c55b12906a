/*
 * Binds each card of a once-card module into one row of the given layout: the picture through
 * ImageLoader with a default drawable, the title, the member price after a yuan sign, and the
 * status mark. Whether a row shows its divider depends on the values given to setOnceCard and
 * setShowMore, read at bind time, so both should be set before the rows are bound; changing them
 * later takes effect only when rows are bound again.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The cards of a once-card module: picture, title and member price; a card that is not on sale
 * (status other than 0) shows its status mark.
 */
public class OnceCardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {
    /**
     * Only checked against null here: with no bean set, every row keeps its divider.
     */
    private OnceCardBean onceCard;
    /**
     * Together with onceCard, decides whether the last card hides its divider.
     */
    private boolean showMore;

    public OnceCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnceCard(OnceCardBean onceCard) {
        this.onceCard = onceCard;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * The footer row holds the one "more" view, so its orientation does not change how it is laid
     * out.
     */
    public int addFooterView(View footer, int index, int orientation) {
        // Returns what the base two-argument addFooterView returns for the same footer and index.
        return addFooterView(footer, index);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
        ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.ic_img_default, (ImageView) helper.getView(R.id.item_mycard_pic_iv));
        helper.setText(R.id.item_mycard_title_tv, item.getTitle());
        helper.setText(R.id.item_mycard_price_tv, "¥" + StringUtil.formatNumber(item.getMemberPrice()));
        // The flag of setGone means visible, so the mark shows for any status but 0. The divider
        // below uses the same flag: with five cards, showMore true and a bean set, only the row at
        // adapter position 4 loses it.
        helper.setGone(R.id.item_mycard_status_iv, item.getStatus() != 0);
        // The last card has no divider when the "more" entry follows it.
        helper.setGone(R.id.item_mycard_divider, !(showMore && onceCard != null
                && helper.getAdapterPosition() == getData().size() - 1));
    }
}
