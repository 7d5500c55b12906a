/*
 * Shows one gift-style promotion row: tag name, type name, an optional condition hint and a
 * vertical list of gift items with picture, name, code and quantity. setData stores the context,
 * rebuilds the list adapter from the promotion's discount list and fills the texts; tapping a gift
 * opens the product detail page for its discount id.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

public class ItemPromotionDialogGiftView extends FrameLayout {
    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionTittle;
    @Bind(R.id.rcv_promotion_dialog_gift)
    RecyclerView rcvPromotionDialogGift;
    @Bind(R.id.tv_promotion_dialog_hint)
    TextView tvPromotionDialogHint;

    /**
     * Assigned only in setData, not in the constructors, and used both by the layout manager and
     * by item clicks.
     */
    private Context context;

    public ItemPromotionDialogGiftView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame and binds the fields; nothing is shown until setData.
     */
    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dialog_promotion_gift, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Creates a new layout manager and adapter on every call, so repeated setData replaces the
     * list instead of appending.
     */
    private void setupAdapter(PromotionTagListBean.PromotionTagInfoBean promotionTagInfo) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcvPromotionDialogGift.setLayoutManager(linearLayoutManager);
        final PromotionDiscountAdapter promotionAdapter = new PromotionDiscountAdapter();
        rcvPromotionDialogGift.setAdapter(promotionAdapter);
        promotionAdapter.setNewData(promotionTagInfo.getPromotionDiscountList());
        promotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data by position and passes its
                // discount id as the product to open.
                ProductNavigator.openProductDetail(context, promotionAdapter.getData().get(position).getDiscountId());
            }
        });
    }

    public void setData(Context context, PromotionTagListBean.PromotionTagInfoBean promotionTagInfo) {
        // Must come before setupAdapter, which builds its layout manager from this field.
        this.context = context;
        setupAdapter(promotionTagInfo);
        StringUtil.setText(tvPromotionDialogLabel, promotionTagInfo.getPromotionTagName());
        StringUtil.setText(tvPromotionTittle, promotionTagInfo.getPromotionTypeName());
        // The hint is hidden when there is no extra condition text.
        tvPromotionDialogHint.setVisibility(StringUtil.isEmpty(promotionTagInfo.getOtherConditionInfo()) ? View.GONE : View.VISIBLE);
        StringUtil.setText(tvPromotionDialogHint, promotionTagInfo.getOtherConditionInfo());
    }

    /**
     * Binds each discount entry to item_promotion_dialog_pic; rows are recycled, so convert sets
     * every field each time.
     */
    class PromotionDiscountAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {
        public PromotionDiscountAdapter() {
            super(R.layout.item_promotion_dialog_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            ImageView ivPromotionDialogPic = helper.getView(R.id.iv_promotion_dialog_pic);
            TextView tvPromotionTittle = helper.getView(R.id.tv_promotion_dialog_title);
            TextView tvPromotionSku = helper.getView(R.id.tv_promotion_dialog_sku);
            TextView tvPromotionNum = helper.getView(R.id.tv_promotion_dialog_num);
            ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_img_default, ivPromotionDialogPic);
            StringUtil.setText(tvPromotionTittle, item.getDiscountName());//标题
            StringUtil.setText(tvPromotionSku, item.getSku());//赠品编码
            StringUtil.setText(tvPromotionNum, item.getNum());//赠品数量
        }
    }
}
