/*
 * Binds each feed item through BaseQuickAdapter with layout item_shop_guide. It fills the content,
 * a shortened date, praise state and count, a capped comment count and the first comment. A
 * picture block's layout is chosen by picture count, and a goods block by goods count. Every bind
 * creates fresh GuiderImageAdapter and GuiderGoodsAdapter instances, reads them back from their
 * views and fills them with the item's lists. The like, comment and first-comment views are
 * registered as child click targets, so taps on them reach the adapter's item-child click
 * listener.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicGoodsBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;

public class GuiderTalkingAdapter extends BaseQuickAdapter<GuiderTalkingDynamicItemBean, BaseViewHolder> {

    /**
     * Used for the nested adapters and for DisplayUtils sizing. GuiderImageAdapter casts its
     * context to Activity on click, so this should be an Activity.
     */
    private Context context;

    public GuiderTalkingAdapter(Context context) {
        super(R.layout.item_shop_guide);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder,
                           GuiderTalkingDynamicItemBean item) {
        bindDynamicItem(viewHolder, item);
    }

    /**
     * Each view is reset or set on every call, because BaseQuickAdapter reuses holders across
     * items.
     */
    protected void bindDynamicItem(BaseViewHolder holder,GuiderTalkingDynamicItemBean dynamicItemBean) {
        LinearLayout contentLayout = holder.getView(R.id.item_shop_guide_ll);
        ImageView oneImageIv = holder.getView(R.id.item_shop_guide_one_image_iv);
        View rlIv = holder.getView(R.id.item_shop_guide_two_image_layout);
        ImageView imageAIv = holder.getView(R.id.item_shop_guide_two_image_a_iv);
        ImageView imageBIv = holder.getView(R.id.item_shop_guide_two_image_b_iv);
        TextView dateTv = holder.getView(R.id.item_shop_guide_date_tv);
        TextView shareTv = holder.getView(R.id.item_shop_guide_share_tv);
        ExactlyGridView egv = holder.getView(R.id.item_shop_guide_egv);
        TextView contentTv = holder.getView(R.id.item_shop_guide_content_tv);
        TextView likeTv = holder.getView(R.id.item_shop_guide_like_tv);
        TextView commentTv = holder.getView(R.id.item_shop_guide_comment_tv);
        EmojiconTextView firstCommentIv = holder.getView(R.id.item_shop_guide_first_comment_tv);
        ExactlyGridView egvGoods = holder.getView(R.id.item_shop_guide_goods_egv);
        ExactlyListView elvGoods = holder.getView(R.id.item_shop_one_goods_lv);
        StringUtil.setText(contentTv,dynamicItemBean.getDynamicContents());

        String createDate = dynamicItemBean.getCreated();
        if(!StringUtil.isEmpty(createDate)) {
            // Only a 19-character value is reshaped. For a value shaped like yyyy-MM-dd HH:mm:ss,
            // substring(5,10) gives MM-dd and substring(10,16) gives the separator plus HH:mm,
            // joined by three spaces. Other lengths are shown unchanged, and an empty value leaves
            // dateTv's text as it was.
            if(createDate.length() == 19){
                createDate = createDate.substring(5,10) + "   " + createDate.substring(10,16);
            }
            dateTv.setText(createDate);
        }
        likeTv.setCompoundDrawablesWithIntrinsicBounds(dynamicItemBean.isPraised() ? R.drawable.guider_station_collection_selected_ic : R.drawable.guider_station_collection_unselected_ic,0,0,0);
        StringUtil.setText(likeTv,dynamicItemBean.getPraiseNum() + "");
        firstCommentIv.setUseSystemDefault(false);
        // The comment label reads 评论 when the count is 0 and 999+ above 999. Any count in between
        // is shown as a number, so 1200 gives 999+ and 42 gives 42.
        StringUtil.setText(commentTv, dynamicItemBean.getCommentTotal() == 0 ? "评论" : dynamicItemBean.getCommentTotal() > 999 ? "999+" : dynamicItemBean.getCommentTotal() + "");
        ArrayList<CommentBean> commentList = dynamicItemBean.getCommentContentList();
        // The first comment is shown only if it is non-null and its name is non-empty. Otherwise,
        // when the list is non-empty, visibility stays as the recycled view had it.
        if (!CollectionUtils.isEmpty(commentList)) {
            CommentBean commentBean = commentList.get(0);
            if (commentBean != null && !StringUtil.isEmpty(commentBean.getCommentName())) {
                String text = commentBean.getCommentName() + ":  " + commentBean.getCommentContent();
                firstCommentIv.setVisibility(View.VISIBLE);
                // Colours the name plus the colon after it. For a name of 3 characters, indices 0
                // to 3 are tinted #666666.
                firstCommentIv.setText(SpanUtil.colorSpan(text, "#666666", 0, commentBean.getCommentName().length() + 1));
            }
        } else {
            firstCommentIv.setVisibility(View.GONE);
        }
        // These fresh adapters are what the casts further down read back. Replacing these lines
        // with other adapter types would break those casts.
        egv.setAdapter(new GuiderImageAdapter(context));
        egvGoods.setAdapter(new GuiderGoodsAdapter(context));
        elvGoods.setAdapter(new GuiderGoodsAdapter(context));

        ArrayList<DynamicItemGoodsImageBean> picUrls = dynamicItemBean.getPicUrlList();
        // All three picture views are hidden first, so only the case chosen below turns its views
        // back on.
        egv.setVisibility(View.GONE);
        rlIv.setVisibility(View.GONE);
        oneImageIv.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(picUrls)) {
            ViewGroup.LayoutParams layoutParams = egv.getLayoutParams();
            // One picture uses oneImageIv only and leaves the grid hidden. Two pictures use a
            // full-width 2-column grid. Four use a narrower 2-column grid. Five put two pictures
            // in the top pair and three in a 3-column grid. Three, or six and more, use the
            // 3-column grid.
            switch (picUrls.size()) {
                case 1:
                    oneImageIv.setVisibility(View.VISIBLE);
                    ImageLoader.get().displayImage(picUrls.get(0).getHalfUrl(), R.drawable.list_loading_goods2, oneImageIv);
                    break;
                case 2:
                    egv.setVisibility(View.VISIBLE);
                    layoutParams.width = DisplayUtils.getScreenWidth(context);
                    egv.setNumColumns(2);
                    break;
                case 4:
                    egv.setVisibility(View.VISIBLE);
                    // Gives a 2 by 2 block. On a 1080px screen at 3x density this is (1080 - 132)
                    // * 2 / 3 + 390 = 1022px.
                    layoutParams.width = ((DisplayUtils.getScreenWidth(context)) - DisplayUtils.dpToPx(context,44)) * 2 / 3 + DisplayUtils.dipToPx(context, 130.0F) ;
                    egv.setNumColumns(2);
                    break;
                case 5:
                    rlIv.setVisibility(View.VISIBLE);
                    egv.setVisibility(View.VISIBLE);
                    ImageLoader.get().displayImage(picUrls.get(0).getHalfUrl(), R.drawable.list_loading_goods2, imageAIv);
                    ImageLoader.get().displayImage(picUrls.get(1).getHalfUrl(), R.drawable.list_loading_goods2, imageBIv);
                    // the first two pictures are shown above; the grid gets the rest, the bean's list stays whole
                    picUrls = new ArrayList<>(picUrls);
                    picUrls.remove(0);
                    picUrls.remove(0);
                    // Screen width minus 44dp plus 20dp, which is 1080 - 132 + 60 = 1008px at 3x
                    // density.
                    layoutParams.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context,44) + DisplayUtils.dipToPx(context, 20.0F);
                    egv.setNumColumns(3);
                    break;

                default:
                    egv.setVisibility(View.VISIBLE);
                    layoutParams.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context,44) + DisplayUtils.dipToPx(context, 20.0F);
                    egv.setNumColumns(3);
                    break;
            }
            egv.setLayoutParams(layoutParams);
            // Even the one-picture case hands its list to the hidden grid. In the five-picture
            // case the grid gets the trimmed 3-picture copy, so GuiderImageAdapter sizes three
            // cells.
            GuiderImageAdapter imageAdapter = (GuiderImageAdapter) egv.getAdapter();
            imageAdapter.setData(picUrls);
            imageAdapter.setThemeId(dynamicItemBean.getThemeId());
        }

        ArrayList<DynamicGoodsBean> goodsList = dynamicItemBean.getLocalItems();
        if (!CollectionUtils.isEmpty(goodsList)) {
            // One goods goes to the list view, where GuiderGoodsAdapter shows title and price
            // because its data size is 1. Two or more go to the grid, which shows pictures only
            // and at most five.
            if (goodsList.size() == 1) {
                elvGoods.setVisibility(View.VISIBLE);
                egvGoods.setVisibility(View.GONE);

                GuiderGoodsAdapter goodsAdapter = (GuiderGoodsAdapter) elvGoods.getAdapter();
                goodsAdapter.setData(goodsList);
            } else {
                egvGoods.setVisibility(View.VISIBLE);
                elvGoods.setVisibility(View.GONE);

                GuiderGoodsAdapter guiderGoodsAdapter = (GuiderGoodsAdapter) egvGoods.getAdapter();
                guiderGoodsAdapter.setData(goodsList);
            }
        } else {
            elvGoods.setVisibility(View.GONE);
            egvGoods.setVisibility(View.GONE);
        }

        // Like, comment and first-comment taps are dispatched through BaseQuickAdapter's child
        // click callback with these ids.
        holder.addOnClickListener(R.id.item_shop_guide_like_tv);
        holder.addOnClickListener(R.id.item_shop_guide_comment_tv);
        holder.addOnClickListener(R.id.item_shop_guide_first_comment_tv);
    }
}
