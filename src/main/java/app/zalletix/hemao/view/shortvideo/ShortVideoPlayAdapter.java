/*
 * Binds one ShortVideoBean to a full-screen page: it configures and sets up the page's video
 * player, then fills in the publisher, the text, the like state and the goods view. Like and share
 * taps are not handled here. They are registered as child clicks, so the adapter's item-child
 * click listener set by the owner receives them with the position.
 */
package app.zalletix.hemao.view.shortvideo;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.view.video.VideoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 播放页的一屏一个视频：播放器、发布者、描述、点赞和分享，以及视频带的商品
 */
public class ShortVideoPlayAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public ShortVideoPlayAdapter() {
        super(R.layout.item_short_video_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        VideoLayout videoLayout = helper.getView(R.id.vl_item_short_video);
        // The player is configured again on every bind, so a recycled page gets the new video's
        // path and cover; setupPlayer runs after all the settings in the chain.
        videoLayout.setVideoPath(item.getShortVideoUrl())
                .setCoverUrl(item.getCoverPicUrl())
                .setShortVideo(true)
                .setLooping(true)
                .setupPlayer();
        ImageLoader.getInstance().loadAvatar(item.getPublisherAvatar(), R.drawable.img_default_customer,
                (ImageView) helper.getView(R.id.iv_item_short_video_head));
        // A missing nickname leaves the name blank instead of a lone @, a missing description
        // falls back to the video title, and a missing like count shows 0. Only isLike converting
        // to 1 picks the liked icon; any other value picks the other one.
        helper.setText(R.id.tv_item_short_video_name, StringUtil.isEmpty(item.getPublisherNick()) ? "" : "@" + item.getPublisherNick())
                .setText(R.id.tv_item_short_video_describe, StringUtil.isEmpty(item.getDescribe()) ? item.getVideoTitle() : item.getDescribe())
                .setText(R.id.tv_item_short_video_like_num, StringUtil.isEmpty(item.getLikeNum()) ? "0" : item.getLikeNum())
                .setImageResource(R.id.iv_item_short_video_like, NumberUtils.toInt(item.getIsLike()) == 1 ? R.drawable.ic_zan01 : R.drawable.ic_zan02)
                .addOnClickListener(R.id.iv_item_short_video_like)
                .addOnClickListener(R.id.iv_item_short_video_share);
        ShortVideoGoodsView goodsView = helper.getView(R.id.view_goods_short_video);
        // A null goods bean hides the whole goods view, as setGoods does on null.
        goodsView.setGoods(item.getShortVideoGoodBean());
    }
}
