/*
 * Shows one promotion row with a tag, type name, discount text and a remark line, plus a more icon
 * that opens a PromotionDiscountDialog listing the promotion's discount entries. bindData fills
 * everything from a PromotionTagInfoBean, choosing the remark text, its color and the icon's
 * visibility from the numeric promotion type. showDiscountDialog builds the dialog once and
 * refreshes its list on each tap.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.view.productDetail.PromotionDiscountDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

public class ItemPromotionDialogView extends FrameLayout {

    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionDialogTitle;
    @Bind(R.id.tv_promotion_dialog_content)
    TextView tvPromotionDialogContent;
    @Bind(R.id.tv_promotion_dialog_remark)
    TextView tvPromotionDialogRemark;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    /**
     * Created on the first tap and reused afterwards.
     */
    private PromotionDiscountDialog promotionDialog;
    private Context context;

    private PromotionTagListBean.PromotionTagInfoBean promotionTagInfo;

    public ItemPromotionDialogView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dialog_promotion, this);
        ButterKnife.bind(this, this);
    }

    public void bindData(Context context, String promotionActivityTag, PromotionTagListBean.PromotionTagInfoBean promotionTagInfo) {
        this.context = context;
        this.promotionTagInfo = promotionTagInfo;
        StringUtil.setText(tvPromotionDialogLabel, promotionTagInfo.getPromotionTagName());
        StringUtil.setText(tvPromotionDialogTitle, promotionTagInfo.getPromotionTypeName());
        StringUtil.setText(tvPromotionDialogContent, promotionTagInfo.getPromotionDiscountInfo());
        // Type 2 shows the separately passed activity tag as remark; every other type shows the
        // condition info. Either way the remark is hidden when its text is empty.
        if (NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 2) {
            tvPromotionDialogRemark.setVisibility(StringUtil.isEmpty(promotionActivityTag) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvPromotionDialogRemark, promotionActivityTag);
        } else {
            tvPromotionDialogRemark.setVisibility(StringUtil.isEmpty(promotionTagInfo.getOtherConditionInfo()) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvPromotionDialogRemark, promotionTagInfo.getOtherConditionInfo());
        }
        // Types 1, 5, 6 and 7 use the first color, all others the second.
        tvPromotionDialogRemark.setTextColor(Color.parseColor(
                NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 1 || NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 5 || NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 6 || NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 7 ? "#ff8034" : "#bebebe"));
        // The icon is hidden for type 4, and for type 2 when it has no discount entries; e.g. type
        // 2 with an empty list hides it, type 3 with an empty list keeps it.
        ivMore.setVisibility(
                NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 4 || (NumberUtils.toInt(promotionTagInfo.getPromotionType()) == 2 && CollectionUtils.isEmpty(promotionTagInfo.getPromotionDiscountList())) ? View.GONE : View.VISIBLE);
        // A fresh listener replaces the old one on every bind.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountDialog();
            }
        });
    }

    /**
     * Does nothing when the discount list is empty, so for a type that keeps the icon visible
     * without entries a tap shows nothing.
     */
    private void showDiscountDialog() {
        if (CollectionUtils.isEmpty(promotionTagInfo.getPromotionDiscountList())) {
            return;
        }
        if (promotionDialog == null) {
            // The cast requires the context given to bindData to be an Activity. The title is set
            // only here, so it keeps the type name from the first tap.
            promotionDialog = new PromotionDiscountDialog((Activity) context);
            promotionDialog.setTitleText(promotionTagInfo.getPromotionTypeName() + "指定区域：");
        }
        // The list, unlike the title, is refreshed before every show.
        promotionDialog.setDiscountList(promotionTagInfo.getPromotionDiscountList());
        promotionDialog.show();
    }
}
