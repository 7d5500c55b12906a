/*
 * Shows how a product can be delivered. It uses either one entry for quick delivery or next-day
 * service, with a colored title and an optional subtitle, or a row listing the delivery type
 * names. setDeliveryModeData chooses among these from the product bean. It hides the whole view
 * for presale or member-priced products, and when no delivery type, or only type id 1, is offered.
 * City delivery data from setCityDelivery feeds the quick delivery subtitle and picks which page a
 * tap opens, so it should be set before setDeliveryModeData.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class ProDetailDeliveryModeUI extends FrameLayout {
    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;
    @Bind(R.id.quick_delivery_title_tv)
    TextView quickDeliveryTitleTv;
    @Bind(R.id.quick_delivery_subtitle_tv)
    TextView quickDeliverySubtitleTv;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;

    private Context context;
    /**
     * May stay null; then the quick delivery subtitle is hidden and a tap opens the page without a
     * city.
     */
    private CityDeliveryBean cityDelivery;

    public void setCityDelivery(CityDeliveryBean cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public ProDetailDeliveryModeUI(Context context) {
        this(context,null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailDeliveryModeUI(Context context,AttributeSet attrs, int defStyleAttr){
        super(context, attrs,defStyleAttr);
        this.context=context;
        inflate(context,R.layout.pro_detail_delivery_mode_view,this);
        ButterKnife.bind(this,this);
        setVisibility(GONE);
    }

    public void setDeliveryModeData(ProDetailBean proBean){
        // Nothing to show when the list is absent or empty, or when its only entry has delivery
        // type id 1.
        if (proBean==null||proBean.getDeliveryTypeList()==null||proBean.getDeliveryTypeList().size()==0||
                (proBean.getDeliveryTypeList().size()==1&&proBean.getDeliveryTypeList().get(0).getDeliveryTypeId()==1)){
            setVisibility(GONE);
            return;
        }
        if (proBean.getIsPreSale() == 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        List<DeliveryTypeBean> deliveryTypeList = proBean.getDeliveryTypeList();
        // A member price label hides the view outright in the final else. Otherwise the branches
        // are tried in order: quick delivery first, then next-day service, then the plain list.
        if (StringUtil.isEmpty(proBean.getMemberPriceLabel())) {
            if (proBean.getIsShowQuickDelivery() == 1){
                quickDeliveryEntryRl.setVisibility(VISIBLE);
                deliveryModeLl.setVisibility(GONE);
                // A null quick delivery title becomes an empty string, so the span builder and the
                // length call get a string.
                String title = proBean.getQuickDeliveryTitle() == null ? "" : proBean.getQuickDeliveryTitle();
                SpannableStringBuilder styleTitle = new SpannableStringBuilder(title);
                // Text from index 5 to the end is colored; SpanUtils keeps the range inside the
                // text, so a shorter title is shown uncolored, and an absent one as empty.
                quickDeliveryTitleTv.setText(SpanUtils.setForegroundColor(styleTitle, "#FF5252", 5, title.length()));
                if (cityDelivery != null) {
                    // The subtitle appears only when the minimum order or the fee is non-zero. For
                    // a minimum of "30" and a fee of "5" it reads ¥30起送，配送费：¥5, with the raw
                    // strings inserted unchanged.
                    if (NumberUtils.toDouble(cityDelivery.getMinDeliveryAmount()) == 0 && NumberUtils.toDouble(cityDelivery.getDeliveryFee()) == 0) {
                        quickDeliverySubtitleTv.setVisibility(GONE);
                    }else {
                        quickDeliverySubtitleTv.setVisibility(VISIBLE);
                        String subTitle = "¥"+cityDelivery.getMinDeliveryAmount() + "起送，配送费：¥"+cityDelivery.getDeliveryFee();
                        quickDeliverySubtitleTv.setText(subTitle);
                    }
                } else {
                    quickDeliverySubtitleTv.setVisibility(GONE);
                }
            }else if(proBean.getIsShowNextDayService()==1){
                quickDeliveryEntryRl.setVisibility(VISIBLE);
                deliveryModeLl.setVisibility(GONE);
                String title = proBean.getNextDayServiceTitle();
                SpannableStringBuilder styleTitle = new SpannableStringBuilder(title);
                quickDeliveryTitleTv.setText(SpanUtils.setForegroundColor(styleTitle, "#FF5252", 5, title.length()));
                // An empty tips string hides the subtitle; otherwise the tips become its text.
                if (StringUtil.isEmpty(proBean.getNextDayServiceTips())){
                    quickDeliverySubtitleTv.setVisibility(GONE);
                }else {
                    quickDeliverySubtitleTv.setText(proBean.getNextDayServiceTips());
                }
            }else {
                // Neither quick entry applies, so the plain list of delivery type names is shown
                // instead.
                quickDeliveryEntryRl.setVisibility(GONE);
                if (CollectionUtils.isEmpty(deliveryTypeList)) {
                    return;
                }
                deliveryModeLl.setVisibility(VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                boolean isJumpBuyOut = false;
                // Appends every type name followed by 、, so types A and B give A、B、. It also notes
                // whether any type has business type 1.
                for (DeliveryTypeBean deliveryType : deliveryTypeList){
                    if (NumberUtils.toInt(deliveryType.getDeliveryBusinessType()) == 1) {
                        isJumpBuyOut = true;
                    }
                    stringBuilder.append(deliveryType.getDeliveryTypeName()+"、");
                }
                // A lone type with business type 1, on a product with a group activity id, hides
                // the view, though the text below is still filled in.
                if (isJumpBuyOut && deliveryTypeList.size() == 1 && !StringUtil.isEmpty(proBean.getGroupActivityId())) {
                    setVisibility(GONE);
                }
                if (StringUtil.isEmpty(stringBuilder.toString())) {
                    setVisibility(GONE);
                    return;
                }
                // Drops the final separator, turning A、B、 into A、B.
                String demo = stringBuilder.substring(0, stringBuilder.length()-1);
                deliveryModeContentTv.setText(demo);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @OnClick({R.id.delivery_mode_ll, R.id.quick_delivery_entry_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the list row does nothing.
            case R.id.delivery_mode_ll:
                break;
            case R.id.quick_delivery_entry_rl:
                // With city delivery data the quick delivery page opens in its city form;
                // otherwise it opens in the form without a city.
                if (cityDelivery != null){
                    ProductNavigator.openQuickDelivery(context);
                }else {
                    ProductNavigator.openQuickDeliveryWithoutCity(context);
                }
                break;
        }
    }

}
