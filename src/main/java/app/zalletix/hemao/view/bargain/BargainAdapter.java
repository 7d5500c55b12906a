/*
 * Binds each bargain activity row in a RecyclerView. convert loads the picture, sets the title and
 * both prices with a "¥" prefix, then shows exactly one of two action buttons according to the
 * type given to the constructor. Both buttons are registered as child clicks, so the hosting
 * screen handles the tap and tells the buttons apart by view id.
 */
package app.zalletix.hemao.view.bargain;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.bargain.BargainListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * Bargain activities, one a row: picture, title, bargain and original price, and the action
 * button (for free-gift activities, list 41, "免费拿"; else "去砍价"): in the zone it starts a
 * bargain, in my bargains it goes on with one.
 */
public class BargainAdapter extends BaseQuickAdapter<BargainListBean.BargainListBeanItem, BaseViewHolder> {

    /**
     * Type code of the free-gift list; every other type shows the normal button.
     */
    private static final int TYPE_FREE = 41;

    /**
     * Set once in the constructor and shared by every row, so all rows of one adapter show the
     * same button.
     */
    private int bargainType;

    public BargainAdapter(int bargainType, boolean started) {
        super(R.layout.item_bargain, new ArrayList<BargainListBean.BargainListBeanItem>());
        this.bargainType = bargainType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainListBean.BargainListBeanItem item) {
        // The default drawable is shown while the image loads or when the URL gives no image.
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_bargain_pic));
        helper.setText(R.id.tv_bargain_title, item.getTitle());
        helper.setText(R.id.tv_bargain_price, "¥" + item.getBargainPrice());
        helper.setText(R.id.tv_bargain_original_price, "¥" + item.getPrice());
        // The two calls take opposite conditions, so each row shows one button: type 41 shows the
        // free button, any other type such as 42 shows the normal one.
        helper.setGone(R.id.title_free_button_tv, bargainType == TYPE_FREE);
        helper.setGone(R.id.title_normal_button_tv, bargainType != TYPE_FREE);
        // Both ids are registered although one is hidden, so one child-click handler keyed on view
        // id serves both types.
        helper.addOnClickListener(R.id.title_free_button_tv);
        helper.addOnClickListener(R.id.title_normal_button_tv);
    }
}
