/*
 * Shows a horizontal row of recommended products on a product page. The constructor inflates the
 * layout, binds the list and installs one RecommendAdapter. Tapping an item opens the product
 * detail by that item's local id. setData hides the view for a null or empty list and otherwise
 * shows it with the given items. bindItem fills each row with a picture, a title and a member
 * price that is split into parts of different sizes.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * 详情推荐视图
 */

public class ProDetailRecommendUI extends FrameLayout {

    @Bind(R.id.rcv_recommend)RecyclerView rcvRecommend;
    private RecommendAdapter adapter;
    private Context context;

    public ProDetailRecommendUI(Context context) {
        this(context,null);
    }

    public ProDetailRecommendUI(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Unlike the other views here, this one is not hidden when it is created; it stays visible
     * until setData is called.
     */
    public ProDetailRecommendUI(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_pro_detail_recommend,this);
        ButterKnife.bind(this, this);
        setupRecommendList();
    }

    private void setupRecommendList() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rcvRecommend.setLayoutManager(manager);
        adapter = new RecommendAdapter();
        rcvRecommend.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with an empty local item id are ignored, so tapping them does nothing.
                if(StringUtil.isEmpty(((ProDetailRecommendBean)adapter.getData().get(position)).getLocalItemId())) return;
                ProductNavigator.openProductDetailByItemId(context,((ProDetailRecommendBean)adapter.getData().get(position)).getLocalItemId());
            }
        });
    }

    public void setData(List<ProDetailRecommendBean> list){
        // Because the view is hidden first, a null or empty list leaves it GONE while the adapter
        // keeps its previous data.
        setVisibility(View.GONE);
        if(CollectionUtils.isEmpty(list)) return;
        setVisibility(View.VISIBLE);
        adapter.setNewData(list);
    }

    /**
     * An inner class, so it can reach the enclosing view's fields; each row uses the
     * item_pro_detail_recommend layout.
     */
    class RecommendAdapter extends BaseQuickAdapter<ProDetailRecommendBean,BaseViewHolder>{

        public RecommendAdapter() {
            super(R.layout.item_pro_detail_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProDetailRecommendBean item) {
            bindItem(helper,item);
        }

        /**
         * Called by convert for every row, and it sets every field each time because recycled rows
         * still hold values from earlier items.
         */
        protected void bindItem(BaseViewHolder helper,ProDetailRecommendBean item){
            ImageView ivRecommend = helper.getView(R.id.iv_recommend);
            TextView tvTitle = helper.getView(R.id.tv_recommend_title);
            TextView tvPrice = helper.getView(R.id.tv_recommend_price);
            String price = item.getMemberPrice();
            // The price is split at the first dot so the integer part is larger, e.g. "12.50"
            // becomes "¥" at 12, "12" at 14 and ".50" at 12. An empty price clears the text.
            if(!StringUtil.isEmpty(item.getMemberPrice())){
                if(price.contains(".")){
                    SpannableStringBuilder priceBuilder = new SpanUtils().append((CharSequence) "¥").setFontSize(12,true).
                            append((CharSequence) price.substring(0,price.indexOf("."))).setFontSize(14,true).
                            append((CharSequence) price.substring(price.indexOf("."),price.length())).setFontSize(12,true).create();
                    tvPrice.setText(priceBuilder);
                }else {
                    // Without a dot the whole price keeps one size after the prefix, so "12"
                    // becomes "¥12".
                    StringUtil.setText(tvPrice,"¥"+item.getMemberPrice());
                }
            }else {
                tvPrice.setText("");
            }
            ImageLoaderManager.getInstance().displayImageWithPlaceholder(item.getPicUrl(),R.drawable.ic_default_pro_bg,ivRecommend);
            // StringUtil.setText fills the title from the item on every bind, so a recycled row
            // never keeps an older title.
            StringUtil.setText(tvTitle,item.getTitle());
        }
    }
}
