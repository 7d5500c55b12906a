/*
 * A frame that shows a video's goods either as a full card (picture, title, price) or as a small
 * icon, and both open the product detail when tapped. setEndTimer only stores a flag that takes
 * effect at the next setGoods call. hideGoods switches to the icon at once. The click listener is
 * created once in the constructor but reads the goods field when it fires, so it always opens
 * whichever goods was set last.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 视频里的商品：先显示商品卡片，计时结束后收成一个小图标；点击打开商品详情
 */
public class ShortVideoGoodsView extends FrameLayout {

    private View cardView;
    private View iconView;
    private ImageView picIv;
    private TextView titleTv;
    private TextView priceTv;
    private ShortVideoGoodBean goods;
    private boolean endTimer;

    public ShortVideoGoodsView(Context context) {
        this(context, null);
    }

    public ShortVideoGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_short_video_goods, this);
        cardView = findViewById(R.id.short_video_goods_card_ll);
        iconView = findViewById(R.id.short_video_goods_icon_iv);
        picIv = (ImageView) findViewById(R.id.short_video_goods_pic_iv);
        titleTv = (TextView) findViewById(R.id.short_video_goods_title_tv);
        priceTv = (TextView) findViewById(R.id.short_video_goods_price_tv);
        OnClickListener openGoods = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods != null) {
                    ProductNavigator.openProductDetail(getContext(), goods.getLocalItemId());
                }
            }
        };
        cardView.setOnClickListener(openGoods);
        iconView.setOnClickListener(openGoods);
    }

    /** No goods hides the view; once the timer ended only the icon shows. */
    public void setGoods(ShortVideoGoodBean goods) {
        this.goods = goods;
        if (goods == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(goods.getPicUrl(), R.drawable.ic_goods_default, picIv);
        StringUtil.setText(titleTv, goods.getTitle());
        // An empty price shows nothing rather than a lone currency sign; a price of "19.9" shows
        // ¥19.9.
        StringUtil.setText(priceTv, StringUtil.isEmpty(goods.getPrice()) ? "" : "¥" + goods.getPrice());
        // Exactly one of card and icon is visible, chosen by the endTimer flag as it stood before
        // this call.
        cardView.setVisibility(endTimer ? GONE : VISIBLE);
        iconView.setVisibility(endTimer ? VISIBLE : GONE);
    }

    public void hideGoods() {
        cardView.setVisibility(GONE);
        // Collapses to the icon without changing endTimer, so a later setGoods with the flag still
        // false brings the card back.
        iconView.setVisibility(goods == null ? GONE : VISIBLE);
    }

    public void setEndTimer(boolean endTimer) {
        this.endTimer = endTimer;
    }
}
