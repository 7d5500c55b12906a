/*
 * Lists promotions in a dialog using two row layouts: item type 5 gets the gift layout and type 0
 * the standard layout. Each row passes its bean to a custom view found inside the row. Standard
 * rows also receive the promotion source string set beforehand.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PromotionDialogAdapter extends BaseMultiItemQuickAdapter<PromotionTagListBean.PromotionTagInfoBean,BaseViewHolder> {
    private Context context;
    /**
     * Null until setPromotionSource is called; it is read at bind time, so set it before supplying
     * data.
     */
    private String promotionSource;

    public PromotionDialogAdapter(Context context) {
        // Starts with an empty list; data is supplied later through the base adapter.
        super(new ArrayList<>());
        this.context=context;
        // The layout for a row is picked by the item type that the bean reports to the multi-item
        // base adapter.
        addItemType(5, R.layout.item_dialog_promotion_gift);
        addItemType(0, R.layout.item_dialog_promotion);
    }

    public void setPromotionSource(String promotionSource) {
        this.promotionSource = promotionSource;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        bindPromotion(helper, item);
    }

    protected void bindPromotion(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        // Dispatches on the row's view type, so each case must match a layout registered in the
        // constructor; other types are left unbound here.
        switch (helper.getItemViewType()) {
           case 0:
               ItemPromotionDialogView promotionDialogView = helper.getView(R.id.item_promotion_dialog_view);
               promotionDialogView.bindData(context,promotionSource,promotionTagInfoBean);
               break;
            case 5:
                ItemPromotionDialogGiftView promotionDialogGiftView = helper.getView(R.id.item_promotion_gift_view);
                promotionDialogGiftView.setData(context,promotionTagInfoBean);
                break;
        }
    }

}
