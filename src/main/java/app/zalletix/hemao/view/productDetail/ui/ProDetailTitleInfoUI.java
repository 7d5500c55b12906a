/*
 * Shows the title block of a product detail page: the title, a selling-point line, and for
 * cross-border items a flag, country name and tax notice. The widget inflates its layout and stays
 * hidden until bindDetail receives a non-null bean. bindDetail keeps the bean in a field that
 * onClick later reads to open the country's pavilion page. Padding, selling-point text and which
 * of two tax-tip views is visible are chosen from flags on the bean. setCrossBorderTips colours
 * the tax amount inside the tip text.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanUtil;

public class ProDetailTitleInfoUI extends FrameLayout implements View.OnClickListener{

    @Bind(R.id.ll_detail_title)
    LinearLayout llDetailTitle;
    @Bind(R.id.pro_detail_title_tv)
    TextView proDetailTitleTv;
    @Bind(R.id.pro_sale_point_tv)
    TextView proSalePointTv;
    @Bind(R.id.flag_icon_iv)
    ImageView flagIconIv;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.cross_border_info_tips_tv)
    TextView crossBorderInfoTipsTv;
    @Bind(R.id.cross_border_info_tips_two_tv)
    TextView crossBorderInfoTipsTwoTv;

    @Bind(R.id.cross_border_tips_ll)
    LinearLayout crossBorderTipsLl;
    /**
     * Used for dp-to-pixel conversion in bindDetail and for starting the pavilion activity in
     * onClick.
     */
    private Context context;
    /**
     * Null until bindDetail gets a non-null bean; the click listeners are only attached after this
     * is set, so onClick can read it.
     */
    private ProDetailBean detailBean;


    public ProDetailTitleInfoUI(Context context) {
       this(context,null);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The layout must be inflated into this frame before ButterKnife binds, because the views are
     * looked up inside it; the widget then starts hidden.
     */
    public ProDetailTitleInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_title_info_view, this);
        ButterKnife.bind(this, this);
        this.setVisibility(GONE);
        this.context = context;
    }

    /**
     * A null bean hides the whole widget. isTaxProduct equal to 1 replaces any tax tip with a
     * fixed tax-included notice.
     */
    public void bindDetail(ProDetailBean detailBean, int isTaxProduct) {
        if(detailBean == null){
            this.setVisibility(GONE);
            return;
        }
        this.detailBean=detailBean;
        this.setVisibility(VISIBLE);
        // The listeners are attached here rather than in the constructor, so clicks can only
        // arrive once a bean is stored.
        flagIconIv.setOnClickListener(this);
        countryNameTv.setOnClickListener(this);
        //促销中且非团购、非预售时，标题上边距为12dp
        if(detailBean.getIsPromotion()==1 && StringUtil.isEmpty(detailBean.getGroupActivityId())
                && detailBean.getIsPreSale()==0){
            proDetailTitleTv.setPadding(DisplayUtils.dip2px(context,15),DisplayUtils.dip2px(context,12),DisplayUtils.dip2px(context,15),0);
        }else{
            proDetailTitleTv.setPadding(DisplayUtils.dip2px(context,15),DisplayUtils.dip2px(context,16),DisplayUtils.dip2px(context,15),0);
        }
        //会员专享标签
        if(!StringUtil.isEmpty(detailBean.getMemberPriceLabel())){
            // A member price label overrides the padding chosen above, giving 16dp top and 16dp
            // right whichever branch ran.
            proDetailTitleTv.setPadding(DisplayUtils.dip2px(context,15),DisplayUtils.dip2px(context,16),DisplayUtils.dip2px(context,16),0);
        }
        // An empty title leaves whatever text the view already held, so a rebind with no title
        // keeps the old one.
        if(!StringUtil.isEmpty(detailBean.getTitle())){
            proDetailTitleTv.setText(detailBean.getTitle());
        }
        String yuField="预计发货时间:";
        // The delivery-time prefix is seven characters; for a time of 3天 this string is 9
        // characters long.
        String sellPointInfo=yuField+detailBean.getExpectDeliverGoodsTime();
        //预售商品展示预计发货时间
        if(detailBean.getIsPreSale()==1){
            StringBuilder stringBuilder=new StringBuilder(sellPointInfo);
            if(!StringUtil.isEmpty(detailBean.getSellPointTips())){
                stringBuilder.append("|").append(detailBean.getSellPointTips());
                // The colour span runs one character past the delivery part so it also covers the
                // "|" separator: with time 3天 and tips 包邮 the text 预计发货时间:3天|包邮 is coloured over
                // indexes 0 to 10.
                SpannableStringBuilder proInfo = SpanUtil.buildColorSpan((stringBuilder.toString()), getResources().getColor(R.color.main_color), 0, sellPointInfo.length()+1);
                proSalePointTv.setText(proInfo);
            }else{
                SpannableStringBuilder proInfo = SpanUtil.buildColorSpan((stringBuilder.toString()), getResources().getColor(R.color.main_color), 0, sellPointInfo.length());
                proSalePointTv.setText(proInfo);
            }
            proSalePointTv.setVisibility(VISIBLE);
        }else if (!StringUtil.isEmpty(detailBean.getSellPointTips())) {
            proSalePointTv.setText(detailBean.getSellPointTips());
            proSalePointTv.setVisibility(VISIBLE);
        } else {
            proSalePointTv.setVisibility(GONE);
        }

        // A trade type of 0 hides the cross-border row. Any other type with empty tax tips returns
        // early without touching the flag, country name or tips row.
        if (detailBean.getItemTradeType() != 0) {
            if (StringUtil.isEmpty(detailBean.getItemTaxTips())) {
                return;
            }
            //国品logo
            if (!StringUtil.isEmpty(detailBean.getFlagIconUrl())) {
                ImageLoaderHelper.getInstance().displayImage(detailBean.getFlagIconUrl() , R.drawable.ic_no_picture, flagIconIv);
            }
            if (!StringUtil.isEmpty(detailBean.getCountry())) {
                StringUtil.setText(countryNameTv, detailBean.getCountry());
                // Country names longer than six characters switch to the second tips view. Both
                // views receive the same text below, so only which one is visible changes.
                if(detailBean.getCountry().length()>6){
                    crossBorderInfoTipsTwoTv.setVisibility(VISIBLE);
                    crossBorderInfoTipsTv.setVisibility(GONE);
                }else {
                    crossBorderInfoTipsTwoTv.setVisibility(GONE);
                    crossBorderInfoTipsTv.setVisibility(VISIBLE);
                }
            }else {
                crossBorderInfoTipsTwoTv.setVisibility(GONE);
                crossBorderInfoTipsTv.setVisibility(VISIBLE);
            }

            crossBorderTipsLl.setVisibility(VISIBLE);
            // The fixed text reads: this product already includes tax, no need to pay tax
            // separately.
            if (isTaxProduct == 1) {
                StringUtil.setText(crossBorderInfoTipsTv, "本商品已含税，无需另外支付税费");
                StringUtil.setText(crossBorderInfoTipsTwoTv, "本商品已含税，无需另外支付税费");
            } else if (NumberUtils.compare(0d, detailBean.getTaxFee()) > 0) {
                setCrossBorderTips(detailBean.getItemTaxTips(), detailBean.getTaxFee());
            }else {
                StringUtil.setText(crossBorderInfoTipsTv, detailBean.getItemTaxTips());
                StringUtil.setText(crossBorderInfoTipsTwoTv, detailBean.getItemTaxTips());
            }
        } else {
            crossBorderTipsLl.setVisibility(GONE);
        }
    }


    /**
     * Colours the first occurrence of the fee plus one following character. For tips 税费12.5元 and
     * fee 12.5, start is 2 and end is 7, colouring 12.5元. If the fee does not occur in the text,
     * it is shown plain.
     */
    private void setCrossBorderTips(String itemTaxTips, String taxFee) {
        int start=itemTaxTips.indexOf(taxFee);
        if(start!=-1){
            int end =start+taxFee.length()+1;
            SpannableStringBuilder builder= SpanUtil.buildColorSpan(itemTaxTips,getResources().getColor(R.color.main_color),start,end);
            crossBorderInfoTipsTv.setText(builder);
            crossBorderInfoTipsTwoTv.setText(builder);
        }else{
            StringUtil.setText(crossBorderInfoTipsTv, itemTaxTips);
            StringUtil.setText(crossBorderInfoTipsTwoTv, itemTaxTips);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the flag and country-name views have this listener, and both lead to the same
        // action.
        switch (view.getId()){
            case R.id.flag_icon_iv:
            case R.id.country_name_tv:
                // An empty country id or "0" means no pavilion exists to open, so the click is
                // ignored.
                if(StringUtil.isEmpty(detailBean.getCountryId())||TextUtils.equals("0",detailBean.getCountryId())){
                    return;
                }
                // The store id is passed as a string under "storeId", and the country id under
                // "CountryId".
                context.startActivity(new Intent(context,NewNationalPavilionActivity.class)
                        .putExtra("storeId",String.valueOf(AppConfig2.getStoreId(context)))
                        .putExtra("CountryId",detailBean.getCountryId()));
                break;
        }

    }
}
