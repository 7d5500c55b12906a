/*
 * Shows the goods of a refund order either as a vertical list or as a collapsed strip of
 * thumbnails with a total count. setOrderData picks the starting mode from the item count and
 * feeds the adapter. showGoodsOverview rebuilds the strip, and toggleGoodsList swaps the two
 * modes; both the message text and the count label call it. Tapping an item opens a product detail
 * page chosen by the order type, and unbindViews releases the bound views.
 */
package app.zalletix.hemao.view.order.refundOrder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.utils.ColorDividerDecoration;
import app.zalletix.hemao.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class RefundGoodsListView extends LinearLayout {
    @Bind(R.id.activity_refund_goods_detail_goods_message_tv)
    TextView goodsMessageTv;
    @Bind(R.id.ll_goods_overview_container)
    LinearLayout goodsOverviewContainer;
    @Bind(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    /**
     * Created on the first non-empty setOrderData call and reused after that; later orders only
     * replace its data.
     */
    private OrderGoodsAdapter goodsAdapter;  //商品列表adapter
    private OrderBean orderBean;  //订单bean
    /**
     * Same object as the constructor's context; it serves as the context for navigation, image
     * views and dp conversion.
     */
    private RefundGoodsOrderDetailsActivity activity;
    public RefundGoodsListView(Context context) {
        this(context, null);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws unless the view is created with a RefundGoodsOrderDetailsActivity as its
        // context.
        this.activity = (RefundGoodsOrderDetailsActivity) context;
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the three ids among these children.
        inflate(context, R.layout.view_refund_goods_list, this);
        ButterKnife.bind(this);

        goodsListRv.setLayoutManager(new LinearLayoutManager(context));
        goodsListRv.addItemDecoration(new ColorDividerDecoration(1, Color.parseColor("#ececec")));
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置数据
     */
    public void setOrderData(OrderBean orderBean) {
        // Kept in a field so the item click handler reads the order current at tap time, not the
        // one from the first call.
        this.orderBean = orderBean;
        OrderGoodsBean[] orderGoodsArray = orderBean.getItemList();
        // A null or empty item array hides the whole view and leaves the adapter untouched.
        if (orderGoodsArray != null && orderGoodsArray.length != 0) {
            //数据不为空
            setVisibility(View.VISIBLE);
            // One item shows the list directly and makes the message text not clickable; two or
            // more items start collapsed to the thumbnail strip.
            if (orderGoodsArray.length == 1) {
                //隐藏部分视图
                goodsMessageTv.setClickable(false);
                goodsOverviewContainer.setVisibility(View.GONE);
                goodsListRv.setVisibility(View.VISIBLE);
            } else {
                goodsMessageTv.setClickable(true);
                goodsOverviewContainer.setVisibility(View.VISIBLE);
                goodsListRv.setVisibility(View.GONE);

                showGoodsOverview(orderGoodsArray);
            }
            //bean集合
            List<OrderGoodsBean> listData = new ArrayList<>();
            if (orderGoodsArray != null && orderGoodsArray.length > 0) {
                for (int i = 0; i < orderGoodsArray.length; i++) {
                    listData.add(orderGoodsArray[i]);
                }
            }
            // The adapter and its click listener are set up only once; on later calls setNewData
            // swaps the items and the same listener keeps working.
            if (null == goodsAdapter) {
                goodsAdapter = new OrderGoodsAdapter(listData, orderBean, 1);
                goodsListRv.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        OrderGoodsBean bean= goodsAdapter.getItem(position);
                        OrderBean currentOrder = RefundGoodsListView.this.orderBean;
                        // Items without a local item id do nothing when tapped.
                        if(bean!=null&&!StringUtil.isEmpty(bean.getLocalItemId())){
                            if (currentOrder.isCardOrder()){
                                ProductNavigator.openCardGoodsDetail(activity,bean.getLocalItemId());
                            }else if (!StringUtil.isEmpty(currentOrder.getBargainId())&&NumberUtils.parseNumber(currentOrder.getBargainId())>0){
                                ProductNavigator.openBargainGoodsDetail(activity,bean.getLocalItemId(),currentOrder.getBargainId(),"","");
                            }else {
                                ProductNavigator.openGoodsDetail(activity, bean.getLocalItemId(),String.valueOf(bean.getStoreId()));
                            }
                        }
                    }
                });
            }else{
                goodsAdapter.setNewData(listData);
            }

        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 商品综述
     */
    public void showGoodsOverview(OrderGoodsBean[] goods) {
        if (goods == null) {
            return;
        }

        // Clearing first lets repeated calls rebuild the strip instead of appending to it.
        goodsOverviewContainer.removeAllViews();
        int length = goods.length;
        int size = DisplayUtils.dpToPx(activity, 40f);
        // 展示最大图片数
        int maxShow = 5;
        int margin = DisplayUtils.dpToPx(activity, 10f);
        // At most maxShow thumbnails are added, each 40dp square with a 10dp left gap; with seven
        // items only the first five appear, while the count label still covers all seven.
        for (int i = 0; i < length; i++) {
            ImageView goodsIv = new ImageView(activity);
            goodsIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;

            if (i >= maxShow) {
                goodsIv.setVisibility(View.GONE);
                break;
            }
            ImageLoaderManager.getInstance().displayImage(goods[i].getPicPath(), R.drawable.list_loading_goods2, goodsIv);
            goodsOverviewContainer.addView(goodsIv, lp);
        }

        View view = new View(activity);
        // A zero-width spacer with weight 1 takes the leftover width, which pushes the count label
        // to the right end.
        goodsOverviewContainer.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        TextView amountTv = new TextView(activity);
        amountTv.setSingleLine();
        amountTv.setGravity(Gravity.CENTER);
        amountTv.setTextColor(getResources().getColor(R.color.light_text_color));
        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(activity, 12f));
        StringBuffer amountSb = new StringBuffer("共");
        // The label counts returned units, not lines: items with return counts 2, 1 and 3 give
        // 共6件商品.
        amountSb.append(sumReturnNum(goods)).append("件商品");
        amountTv.setText(amountSb);
        amountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        amountTv.setCompoundDrawablePadding(DisplayUtils.dpToPx(activity, 10f));
        amountTv.setPadding(0, 0, DisplayUtils.dpToPx(activity, 10f), 0);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = margin;
        goodsOverviewContainer.addView(amountTv, lp);
        // Tapping the label expands the full list, the same as tapping the message text.
        amountTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGoodsList();
            }
        });
    }


    /**
     * Adds getReturnNum over all items; an empty array gives 0, and the array must not be null,
     * which is why callers here check it first.
     */
    public int sumReturnNum(OrderGoodsBean[] goods) {
        int returnNum = 0;
        for (int i = 0; i < goods.length; i++) {
            returnNum += goods[i].getReturnNum();
        }

        return returnNum;
    }

    public void toggleGoodsList() {
        // Expanded means the list is visible: collapsing restores the strip and clears the
        // message's arrow, while expanding hides the strip and shows the up arrow.
        if (goodsListRv.getVisibility() == View.VISIBLE) {
            goodsListRv.setVisibility(View.GONE);
            goodsOverviewContainer.setVisibility(View.VISIBLE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goodsListRv.setVisibility(View.VISIBLE);
            goodsOverviewContainer.setVisibility(View.GONE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }

    /**
     * The ButterKnife binder calls this for taps on the message text.
     */
    @OnClick(R.id.activity_refund_goods_detail_goods_message_tv)
    public void onViewClicked() {
        toggleGoodsList();
    }
}
