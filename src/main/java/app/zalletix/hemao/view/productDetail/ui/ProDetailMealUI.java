/*
 * Shows a package-deal summary on a product page. The view inflates its layout, starts hidden, and
 * is shown only when bindPackageInfo gets package data and a non-zero count that was set earlier
 * through setTotalPackNum. bindPackageInfo fills a count line, either up to three item pictures or
 * two pictures plus a total, a fixed title and a saving amount. It also stores the product id that
 * the click handlers, the whole-view listener and the top row all pass to
 * ProductNavigator.openProductDetail.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.text.SpanTextUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.List;

public class ProDetailMealUI extends FrameLayout {

    @Bind(R.id.total_meals_tv)TextView totalMealsTv;
    @Bind(R.id.meal_pro_one_iv)ImageView mealProOneIv;
    @Bind(R.id.meal_pro_two_iv)ImageView mealProTwoIv;
    @Bind(R.id.meal_pro_three_iv)ImageView mealProThreeIv;
    @Bind(R.id.total_meal_pro_tv)TextView totalMealProTv;
    @Bind(R.id.meal_pro_rl)RelativeLayout mealProRl;
    @Bind(R.id.meal_save_money_tv)TextView mealSaveMoneyTv;
    @Bind(R.id.meal_name_tv)TextView mealNameTv;
    @Bind(R.id.pro_meal_top_rl)RelativeLayout proMealTopRl;
    @Bind(R.id.meal_more_ll)LinearLayout mealMoreLl;
    @Bind(R.id.meal_addicon_one_iv)ImageView mealAddiconOneIv;
    private Context context;
    private int productId;

    /**
     * Must be called before bindPackageInfo, which hides the view while this count is 0.
     */
    public void setTotalPackNum(int totalPackNum) {
        this.totalPackNum = totalPackNum;
    }

    private int totalPackNum;

    public ProDetailMealUI(Context context) {
        this(context,null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Inflating into this view and binding right after makes the bound fields non-null before any
     * bind call, and the view stays GONE until bindPackageInfo shows it. The listener reads
     * productId when it is clicked, so it uses the last bound id, or 0 before any bind.
     */
    public ProDetailMealUI(final Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_meal_layout,this);
        ButterKnife.bind(this, this);
        this.setVisibility(GONE);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(context, productId);
            }
        });
    }

    /**
     * A null bean or a zero count hides the whole view and leaves what was shown before unchanged.
     */
    public void bindPackageInfo(ProDetailPackageInfoBean proDetailPackageInfoBean, int productId) {
        if (proDetailPackageInfoBean == null || totalPackNum == 0)
            setVisibility(GONE);
        else {
            this.setVisibility(VISIBLE);
            this.productId = productId;
            List<GoodsBean> packageItems = proDetailPackageInfoBean.getPackageItemList();

            // 共几款：
            if(totalPackNum>1){
                totalMealsTv.setVisibility(VISIBLE);
                // The number sits between one character on each side, so the span from 1 to
                // length-1 colors only the number. For example, 12 gives a 4-character string and
                // indices 1 to 3 are colored.
                String finalStr = String.format("共%s款", totalPackNum+"");
                SpannableStringBuilder spannableStringBuilder = SpanTextUtils.colorSpan(finalStr,"#FF5252",1,finalStr.length()-1);
                totalMealsTv.setText(spannableStringBuilder);
            }

            // 图片：
            if (packageItems.size() > 3) {
                mealMoreLl.setVisibility(View.VISIBLE);
                mealProThreeIv.setVisibility(View.GONE);
                totalMealProTv.setVisibility(View.VISIBLE);
                mealProTwoIv.setVisibility(View.VISIBLE);
                mealAddiconOneIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(0).getPicUrl(),mealProOneIv);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(1).getPicUrl(),mealProTwoIv);
                totalMealProTv.setText(String.format("共%s件", packageItems.size()+""));
            } else if (packageItems.size() == 3) {
                mealMoreLl.setVisibility(View.VISIBLE);
                mealProThreeIv.setVisibility(View.VISIBLE);
                totalMealProTv.setVisibility(View.GONE);
                mealAddiconOneIv.setVisibility(View.VISIBLE);
                mealProTwoIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(0).getPicUrl(),mealProOneIv);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(1).getPicUrl(),mealProTwoIv);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(2).getPicUrl(),mealProThreeIv);
            } else if(packageItems.size() == 1){
                mealProTwoIv.setVisibility(View.GONE);
                mealMoreLl.setVisibility(View.GONE);
                mealAddiconOneIv.setVisibility(View.GONE);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(0).getPicUrl(),mealProOneIv);
            } else if (packageItems.size() == 2) {
                mealMoreLl.setVisibility(View.GONE);
                mealAddiconOneIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(0).getPicUrl(),mealProOneIv);
                ImageLoaderManager.getInstance().displayImage(packageItems.get(1).getPicUrl(),mealProTwoIv);
            }

            // 名称：
            mealNameTv.setText("优惠套餐");

            // 金额：
            if(NumberUtils.parseDouble(proDetailPackageInfoBean.getSaveAmount()) == 0){
                mealSaveMoneyTv.setVisibility(View.GONE);
            } else {
                mealSaveMoneyTv.setText(String.format("省¥%s", proDetailPackageInfoBean.getSaveAmount()+""));
            }
        }
    }

    @OnClick(R.id.pro_meal_top_rl)
    public void onClick() {
        ProductNavigator.openProductDetail(context,productId);
    }

    /**
     * The switch acts only on the row id, which opens the product detail for the bound productId.
     */
    @OnClick({R.id.meal_pro_one_iv, R.id.meal_pro_two_iv, R.id.meal_pro_rl})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.meal_pro_rl:
                ProductNavigator.openProductDetail(context,productId);
                break;
        }
    }
}
