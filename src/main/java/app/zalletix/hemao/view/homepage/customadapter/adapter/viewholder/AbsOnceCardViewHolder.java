/*
 * Base for module holders that show a list of once cards in an inner RecyclerView. The constructor
 * binds the views and picks the card adapter's item layout from the module type. bindCard then
 * copies the module bean into the adapter and into a reusable banner bean, calls the subclass
 * hooks prepareData and createLayoutManager, attaches the adapter and sets its data. setupLoadMore
 * runs once per holder; a tapped card opens its detail page, while the optional more footer opens
 * OnceCardMoreActivity for the module.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.product.productList.OnceCardMoreActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模块卡片viewholder基类
 */

public abstract class AbsOnceCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Values compared against the style given to bindCard; only these two produce a more footer.
     */
    static final int TYPE_PROMOTION = 5;
    static final int TYPE_SMALL_PICS = 6;
    static final int TYPE_DEFAULT = 14;
    private static final int DEFAULT_SPAN = 1;
    @Bind(R.id.mycard_cards_rv)
    RecyclerView mRvCards;
    protected Context context;
    OnceCardAdapter cardAdapter;
    OnceCardBean onceCard;
    int itemCount;
    /**
     * True when the bound module's isShowMore is 1; it also adds one to itemCount.
     */
    protected boolean showMore;
    /**
     * footerAdded and loaded belong to the holder and survive rebinding, which is what limits the
     * footer and setupLoadMore to a single run.
     */
    private boolean footerAdded;
    private boolean loaded;
    /**
     * Created on the first bind and refilled from each module, so a reused holder keeps the same
     * object.
     */
    BannerAdBean bannerAd;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardStyle {

    }

    /**
     * ButterKnife.bind must run first so mRvCards is set; style must be 10001, 10002 or 10003, or
     * createCardAdapter throws IllegalArgumentException.
     */
    public AbsOnceCardViewHolder(View itemView, int style) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        createCardAdapter(style);
    }

    private void createCardAdapter(int style) {
        switch (style) {
            case 10001:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard);
                break;
            case 10002:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard_big);
                break;
            case 10003:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard_small_pic_with_slip);
                break;
            default:
                throw new IllegalArgumentException("不支持的模块类型");
        }
    }

    private boolean shouldShowMore(){
        // No bound module means no more entry.
        return onceCard != null && onceCard.getIsShowMore() == 1;
    }

    void bindCard(BaseDataBean<OnceCardBean> data,int style){
        // A null bean or null payload returns early and leaves the holder showing whatever it last
        // held.
        if(data == null || data.getData() == null){
            return;
        }
        this.onceCard = data.getData();
        showMore = shouldShowMore();
        // Example: itemTotal 4 with isShowMore 1 gives itemCount 5, the extra slot standing for
        // the more entry.
        itemCount = onceCard.getItemTotal() + (showMore ? 1 : 0);
        cardAdapter.setOnceCard(this.onceCard);
        cardAdapter.setShowMore(showMore);
        if(bannerAd == null){
            bannerAd = new BannerAdBean();
        }
        bannerAd.setLinkId(onceCard.getLinkId());
        bannerAd.setTitle(onceCard.getModularTitle());
        bannerAd.setAdvertisementType(onceCard.getAdvertisementType());
        bannerAd.setBannerUrl(onceCard.getAdvertisementPicUrl());
        bannerAd.setLinkValue(onceCard.getLinkValue());
        // prepareData runs before the adapter is attached, and the click listener and footer are
        // in place before setNewData hands over the card list.
        prepareData();
        mRvCards.setAdapter(cardAdapter);
        mRvCards.setFocusable(false);
        createLayoutManager();
        initOnce();
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(position);
            }
        });
        addMoreFooter(style);
        cardAdapter.setNewData(onceCard.getModularDataList());
    }

    private void initOnce(){
        // setupLoadMore runs only on the first bind of this holder, however often the holder is
        // rebound.
        if(!loaded){
            setupLoadMore();
            loaded = true;
        }
    }

    /**
     * footerAdded is set once a module with "more" has been bound, so a module that later turns on
     * "more" on a reused holder still gets its footer, and only once.
     */
    private void addMoreFooter(int style) {
        if(showMore && !footerAdded){

            switch (style) {
                case TYPE_PROMOTION:
                    addFooterView(R.layout.mycard_promotion_more,style);
                    break;
                case TYPE_SMALL_PICS:
                    addFooterView(R.layout.footer_mycard_2_small_pics_more,style);
                    break;
            }
            // Set even when style matches neither case, so no footer is tried again for this
            // holder.
            footerAdded = true;
        }
    }

    private void addFooterView(@LayoutRes int layout,int style){
        View footer = inflateFooter(layout);
        // Index -1 appends the footer; the last argument is 0 for TYPE_PROMOTION and 1 otherwise,
        // LinearLayout's HORIZONTAL and VERTICAL values.
        cardAdapter.addFooterView(footer, -1,style == TYPE_PROMOTION ? 0 : 1);
    }

    private View inflateFooter(@LayoutRes int layout) {
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it; a tap anywhere on it opens the more page.
        View footerView = LayoutInflater.from(context).inflate(layout, (ViewGroup) mRvCards.getParent(), false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore();
            }
        });
        return footerView;
    }

    private void onItemClicked(int position){
        // position indexes straight into the module's card list, the same list passed to
        // setNewData.
        OnceCardBean.ModularDataListBean item = onceCard.getModularDataList().get(position);
        ProductNavigator.openOnceCardDetail(context,item.getCardId());
    }

    protected void openMore(){
        Intent intent = new Intent();
        // OnceCardMoreActivity receives the module id and style under these extra keys.
        intent.putExtra("ModularId", onceCard.getModularId());
        intent.putExtra("ModularStyle", onceCard.getModularStyle());
        intent.setClass(context, OnceCardMoreActivity.class);
        context.startActivity(intent);
    }

    abstract void setupLoadMore();

    abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void prepareData();

}
