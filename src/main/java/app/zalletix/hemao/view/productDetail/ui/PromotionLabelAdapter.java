/*
 * Lists promotion labels on the product page, one row per promotion, each with a label name and a
 * content line. Rows whose promotion type parses to 5 are gift promotions. They show a fixed
 * message instead of discount text, an optional delivery-condition line and a five-column grid of
 * gift images filled by the nested GiftPicAdapter. Gift parts are hidden at the start of every
 * bind, so a recycled row from a gift item does not keep them.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.view.productDetail.PromotionLabelTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class PromotionLabelAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean, BaseViewHolder> {
    private Context context;

    public PromotionLabelAdapter(Context context) {
        super(R.layout.item_promotion_label);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        bindLabel(helper, item);
    }

    protected void bindLabel(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        PromotionLabelTextView promotionLabelTextView = helper.getView(R.id.tv_promotion_label);
        RecyclerView recyclerView = helper.getView(R.id.rcv_gift_pic);
        TextView giftDeliveryTv = helper.getView(R.id.tv_gift_delivery);
        // Rows are recycled, so the gift grid and delivery line are reset to hidden before
        // deciding whether this item needs them.
        recyclerView.setVisibility(View.GONE);
        giftDeliveryTv.setVisibility(View.GONE);
        promotionLabelTextView.setLabelText(promotionTagInfoBean.getPromotionTagName());
        // The type arrives as a string and is parsed. Type 5 shows the fixed text meaning gift
        // with order, while stocks last, in place of discount info.
        String content = NumberUtils.toInt(promotionTagInfoBean.getPromotionType())== 5 ?"下单赠送(赠完即止)":promotionTagInfoBean.getPromotionDiscountInfo();
        promotionLabelTextView.setContent(content);
        if (NumberUtils.toInt(promotionTagInfoBean.getPromotionType())== 5) {
            recyclerView.setVisibility(CollectionUtils.isEmpty(promotionTagInfoBean.getPromotionDiscountList())?View.GONE:View.VISIBLE);
            giftDeliveryTv.setVisibility(StringUtil.isEmpty(promotionTagInfoBean.getOtherConditionInfo())?View.GONE:View.VISIBLE);
            StringUtil.setText(giftDeliveryTv,promotionTagInfoBean.getOtherConditionInfo());
            // A new layout manager and adapter are created on every bind of a gift row, and the
            // list is handed over even when empty.
            setupGiftList(recyclerView, promotionTagInfoBean.getPromotionDiscountList());
        }

    }
    private void setupGiftList(RecyclerView rcvSpecification, List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean> dataList) {
        // Five columns, so a sixth gift image wraps to a second row.
        rcvSpecification.setLayoutManager(new GridLayoutManager(context, 5));
        GiftPicAdapter mGiftPicAdapter = new GiftPicAdapter();
        rcvSpecification.setAdapter(mGiftPicAdapter);
        mGiftPicAdapter.setNewData(dataList);
    }

    /**
     * Inner class, so it can use the enclosing adapter's context; it shows one image per gift
     * bean.
     */
    class GiftPicAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {

        public GiftPicAdapter() {
            super(R.layout.item_promotion_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            bindGiftPic(helper, item);
        }

        protected void bindGiftPic(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            ImageView imageView = helper.getView(R.id.iv_gift);
            // The default image stands in while loading and when the gift has no picture URL.
            ImageLoaderHelper.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_img_default, imageView);
        }


    }
}
