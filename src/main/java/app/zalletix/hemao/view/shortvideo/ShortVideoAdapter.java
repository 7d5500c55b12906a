/*
 * Fills each cell of the short video list from a ShortVideoBean. BaseQuickAdapter inflates
 * item_short_video for every row and calls convert, which passes the holder and bean on to
 * convertItem. The cover loads through Glide with center cropping and the publisher avatar through
 * ImageLoader. The title, nickname, play count and like count are set as text.
 */
package app.zalletix.hemao.view.shortvideo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.view.customView.HeightWrapImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public ShortVideoAdapter() {
        super(R.layout.item_short_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        convertItem(helper,item);
    }


    /**
     * Views are fetched from the holder on every call because BaseViewHolder instances are
     * recycled between rows and still show the previous item until overwritten here.
     */
    protected void convertItem(BaseViewHolder help, ShortVideoBean goodsBean) {
        HeightWrapImageView ivCover = help.getView(R.id.iv_item_short_video);
        TextView tvVideoNum = help.getView(R.id.tv_item_short_video_num);
        ImageView ivHead = help.getView(R.id.item_iv_short_video_head);
        TextView tvName = help.getView(R.id.item_tv_short_video_name);
        ImageView ivPraiseNum = help.getView(R.id.iv_item_short_video_praise);
        TextView tvVideoTitle = help.getView(R.id.tv_item_short_video_title);
        TextView tvPraiseNum = help.getView(R.id.item_tv_short_video_praise_num);
        LinearLayout llShortVideo = help.getView(R.id.ll_item_short_video);

        Glide.with(mContext)
                .load(goodsBean.getCoverPicUrl())
                .centerCrop()
                .into(ivCover);
        // An empty play count is shown as "0" rather than blank text; a bean whose playNum is ""
        // displays 0.
        StringUtil.setText(tvVideoNum,StringUtil.isEmpty(goodsBean.getPlayNum())?"0":goodsBean.getPlayNum());
        ImageLoader.getInstance().loadAvatar(goodsBean.getPublisherAvatar(),ivHead);
        StringUtil.setText(tvVideoTitle,goodsBean.getVideoTitle());
        StringUtil.setText(tvName,goodsBean.getPublisherNick());
        // Same fallback for likes with the test inverted: a non-empty likeNum is shown as it is,
        // otherwise "0".
        StringUtil.setText(tvPraiseNum,!StringUtil.isEmpty(goodsBean.getLikeNum())?goodsBean.getLikeNum():"0");
    }
}
