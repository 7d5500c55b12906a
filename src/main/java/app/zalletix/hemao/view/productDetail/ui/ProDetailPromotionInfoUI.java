/*
 * Shows a product's promotion tags on a product page and opens a service dialog with the kept tags
 * when the main row is tapped. bindPromotion hides the view for a null product, a non-empty member
 * price label or an empty tag list. Otherwise filterPromotionTags narrows the tags into
 * promotionTags according to the product's bargain type, and setupViews splits them between a
 * vertical list and a flow layout of names. The dialog is built once in the constructor and later
 * receives the promotionTags and free-shipping memo that bindPromotion stored.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.view.productDetail.PromotionLabelTextView;
import app.zalletix.hemao.view.productDetail.ServiceDescriptionDialog;
import app.zalletix.hemao.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品促销简介视图
 */

public class ProDetailPromotionInfoUI extends FrameLayout {

    @Bind(R.id.pro_info_tv)TextView proInfoTv;
    @Bind(R.id.pro_info_iv)ImageView proInfoIv;
    @Bind(R.id.rcv_promotion)RecyclerView rcvPromotion;
    @Bind(R.id.fl_promotion_label)FlowLayout flPromotionLabel;
    private PromotionLabelAdapter promotionAdapter;
    /**
     * Shared by the filter, setupViews and the dialog; each bind replaces the bean's list but
     * keeps the same bean object.
     */
    private PromotionTagListBean promotionTags = new PromotionTagListBean();
    private Context context;
    private ProDetailBean productDetail;
    private ServiceDescriptionDialog serviceDialog;
    private String freeShippingMemo;

    public ProDetailPromotionInfoUI(Context context) {
        this(context,null);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * The context is cast to Activity to build the dialog, so this view has to be created with an
     * Activity context.
     */
    public ProDetailPromotionInfoUI(final Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_promotion_info_view,this);
        ButterKnife.bind(this, this);
        this.context = context;
        if (serviceDialog == null) {
            serviceDialog = new ServiceDescriptionDialog((Activity) context);
        }
        this.setVisibility(GONE);
    }

    /**
     * 设置促销信息：
     * @param productDetail 商品详情；
     * @param promotionBean 商品促销；
     */
    public void bindPromotion(ProDetailBean productDetail, PromotionTagListBean promotionBean) {
        this.productDetail = productDetail;
        // promotionBean has to be non-null, because its memo is read before any of the checks
        // below.
        freeShippingMemo = promotionBean.getFreeShippingMemo();
        if (productDetail == null || !StringUtil.isEmpty(productDetail.getMemberPriceLabel()) || CollectionUtils
                .isEmpty(promotionBean.getPromotionTagList())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Filtering can hide the view again when no tag is kept, and setupViews still runs and
        // fills the views with the empty list.
        filterPromotionTags(promotionBean);
        setupViews();
    }

    /**
     *  过滤不显示的促销标签：
     */
    private void filterPromotionTags(PromotionTagListBean promotionBean) {
        // Bargain type 1 keeps tags of promotion type 4 or 5, and bargain type 2 also keeps type
        // 2. For example, tags of types 2, 3 and 5 keep one tag under type 1 and two under type 2.
        // Any other bargain type keeps the incoming list unchanged.
        if (NumberUtils.parseInt(productDetail.getBargainType()) == 1) {
            List<PromotionTagListBean.PromotionTagInfoBean> shows = new ArrayList<PromotionTagListBean.PromotionTagInfoBean>();
            for(PromotionTagListBean.PromotionTagInfoBean bean : promotionBean.getPromotionTagList()){
                if(NumberUtils.parseInt(bean.getPromotionType()) == 5 || NumberUtils.parseInt(bean.getPromotionType()) == 4){
                    shows.add(bean);
                }
            }
            setVisibility(CollectionUtils.isEmpty(shows) ? GONE : VISIBLE);
            promotionTags.setPromotionTagList(shows);
        }

        else if(NumberUtils.parseInt(productDetail.getBargainType()) == 2){
            List<PromotionTagListBean.PromotionTagInfoBean> shows = new ArrayList<PromotionTagListBean.PromotionTagInfoBean>();
            for(PromotionTagListBean.PromotionTagInfoBean bean : promotionBean.getPromotionTagList()){
                if(NumberUtils.parseInt(bean.getPromotionType()) == 5 || NumberUtils.parseInt(bean.getPromotionType()) == 4 || NumberUtils.parseInt(bean.getPromotionType()) == 2){
                    shows.add(bean);
                }
            }
            setVisibility(CollectionUtils.isEmpty(shows) ? GONE : VISIBLE);
            promotionTags.setPromotionTagList(shows);
        }
        else {
            promotionTags.setPromotionTagList(promotionBean.getPromotionTagList());
        }
    }

    /**
     * A new adapter is set on every call, so binding again replaces the list rows instead of
     * adding to them.
     */
    private void setupViews() {
        List<PromotionTagListBean.PromotionTagInfoBean> data = new ArrayList<>();
        data.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvPromotion.setLayoutManager(layoutManager);
        promotionAdapter = new PromotionLabelAdapter(context);
        rcvPromotion.setAdapter(promotionAdapter);
        // With more than three tags, the first two go to the list and the remaining names go to
        // the flow layout. With three or fewer, all go to the list and the flow layout is hidden.
        // For example, five tags give list items 0 and 1 and flow labels for 2, 3 and 4.
        flPromotionLabel.setVisibility(promotionTags.getPromotionTagList().size()>3? View.VISIBLE : View.GONE);
        int count = promotionTags.getPromotionTagList().size()>3? 2 : 3;
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < promotionTags.getPromotionTagList().size(); i++) {
            if(i<count)
                data.add(promotionTags.getPromotionTagList().get(i));
            else
                tags.add(promotionTags.getPromotionTagList().get(i).getPromotionTagName());
        }
        promotionAdapter.setNewData(data);
        // Clearing the flow layout first stops labels from an earlier bind from piling up.
        flPromotionLabel.removeAllViews();
        if(!CollectionUtils.isEmpty(tags)){
            for(String tag : tags){
                PromotionLabelTextView tv = (PromotionLabelTextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_label_name, flPromotionLabel, false);
                // Each label is inflated with the flow layout as its parent but not attached, and
                // is then added explicitly.
                tv.setTvContentVisibility(View.GONE);
                tv.setLabelText(tag);
                flPromotionLabel.addView(tv);
            }
        }
    }
    @OnClick(R.id.promotion_label_main_rl)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.promotion_label_main_rl:
                // The dialog gets the current filtered tags, not the unfiltered input.
                serviceDialog.setPromotionInfo(promotionTags, freeShippingMemo);
                serviceDialog.show();
                break;
        }
    }
}
