/*
 * Shows the goods recommended during a live show as a half-screen panel with pull-to-refresh,
 * paging and a cart button. The refresh and load-more gestures only post a LiveRefreshEvent on the
 * EventBus. Results come back through setGoodsData, which replaces or appends rows and then sets
 * the load-more state from the reported total. A tap on a row or the cart button first asks the
 * host controller, when one is set, to show its window, and navigates only if that reports a
 * change; without a controller it navigates at once. A row tap also sends a chat message saying
 * the viewer is going to buy.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.event.LiveRefreshEvent;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.LiveShowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播商品面板
 */
public class LiveShowGoodsView extends LinearLayout {
    @Bind(R.id.goods_srl)
    SmartRefreshLayout goodsSrl;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.space_view)
    Space mSpaceView;

    /**
     * Used for navigation and inflation; the constructor casts it to Activity, so it must be one.
     */
    private Context mContext;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Set on each setGoodsData call; while it is empty, row taps do nothing at all.
     */
    private String liveId;
    /**
     * Optional host controller; when it is null, taps navigate directly instead of going through
     * onShowWindow.
     */
    private LiveContract.HostController mCallback;

    public LiveShowGoodsView(Context context, LiveContract.HostController callback) {
        super(context);
        // Height is fixed at half the screen height, and the panel starts hidden until
        // setGoodsVisible(true) is called.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
        mContext = context;
        mCallback = callback;
        setVisibility(View.GONE);
        // The layout must be inflated into this view before ButterKnife.bind, or the required-view
        // lookups fail.
        inflate(context, R.layout.view_live_show_goods, this);
        ButterKnife.bind(this);
        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows arrive later through setGoodsData.
        mGoodsAdapter = new GoodsAdapter(null);
        // Inflated with no parent because the adapter takes this view and shows it when the list
        // has no rows.
        View inflate = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        TextView emptyTv = inflate.findViewById(R.id.empty_tv);
        emptyTv.setText("暂时未获取到主播推荐的商品哦~");
        goodsSrl.c(false);
        goodsSrl.e(true);
        mGoodsAdapter.setEmptyView(inflate);
        mGoodsRv.setAdapter(mGoodsAdapter);
        //主播推荐商品列表刷新
        goodsSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新推荐的商品 第一页
                EventBus.getDefault().post(new LiveRefreshEvent().setRefresh(true));
            }
        });

        //主播推荐商品列表加载更多
        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //刷新推荐的商品
                EventBus.getDefault().post(new LiveRefreshEvent().setRefresh(false));
            }
        }, mGoodsRv);

        // 点击列表商品条目
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtil.isEmpty(liveId)) {
                    return;
                }
                // Read only after the live id check, and declared final so the window callback can
                // use it later.
                final GoodsBean goods = mGoodsAdapter.getItem(position);
                if (mCallback != null) {
                    mCallback.onShowWindow(new LiveShowManager.WindowCallback() {
                        @Override
                        public void onWindowShown(boolean changed) {
                            // Navigation happens only when the host reports changed as true;
                            // otherwise nothing opens, but the message below is still sent.
                            if (changed) {
                                // 跳转到商品详情页
                                ProductNavigator.openGoodsDetail(mContext, liveId, "1",
                                        goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                            }
                        }
                    });
                } else {
                    // 跳转到商品详情页
                    ProductNavigator.openGoodsDetail(mContext, liveId, "1",
                            goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                }


                // 发送消息-正在跳转购买
                CustomizeLiveMsg msg = new CustomizeLiveMsg();
                // Type 12 is the value that LiveShowNoticeView shows with a cart icon.
                msg.setMessageType(12);
                // Sent on every tap that passes the live id check, whichever navigation path was
                // taken.
                msg.setContent(RongCloudManager.getInstance().getNickName() + " 正在前往购买");
                RongCloudManager.getInstance().sendMessage(msg);
            }
        });

        // 进入购物车
        mGoShoppingCartBtn.setText("进入" + AppConfig2.getCartName(mContext));
        ViewStyler.getInstance().setRoundBackgroundRes(mGoShoppingCartBtn, SizeUtils.dp2px(16.0F), R.color.main_color);
        // Requires mContext to be an Activity. When BarUtils.c on that activity returns true, the
        // spacer is shown with the height from BarUtils.c(), or 45dp when that height is zero or
        // negative.
        if (com.blankj.utilcode.util.BarUtils.c((Activity) mContext)) {
            int notchHeight = com.blankj.utilcode.util.BarUtils.c();
            if (notchHeight <= 0) {
                notchHeight = SizeUtils.dp2px(45.0F);
            }
            mSpaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, notchHeight));
            mSpaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returned as is, so callers can drive the refresh layout directly.
     */
    public SmartRefreshLayout getGoodsSrl() {
        return goodsSrl;
    }

    /**
     * Clears the bound view fields; they must not be touched after this call.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    public void setGoodsVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 商品数据
     */
    public void setGoodsData(String liveId, String hasMore, List<GoodsBean> goodsBeanList, boolean isRefresh) {
        // Stored before the adapter update, so later row and cart taps use the newest live id.
        this.liveId = liveId;
        if (mGoodsAdapter != null) {
            if (isRefresh) {
                // A refresh replaces all rows; a next-page result is appended after the existing
                // rows.
                mGoodsAdapter.setNewData(goodsBeanList);
            } else {
                mGoodsAdapter.addData(goodsBeanList);
            }
            // Turns the empty view on whenever the list ends up empty, after either a replace or
            // an append.
            if (CollectionUtils.isEmpty(mGoodsAdapter.getData())) {
                mGoodsAdapter.isUseEmpty(true);
            }
            // hasMore is parsed as the total item count. Page size 10 and page index -1 select the
            // rows-held-versus-total check when appending.
            updateLoadMoreState(isRefresh, mGoodsAdapter, NumberUtils.toInt(hasMore), 10, -1);
        }
    }

    /**
     * 店铺id
     */
    private String getStoreId() {

        // Takes the store of the first row, so the cart opens for that store; an empty list yields
        // an empty string.
        if (!CollectionUtils.isEmpty(mGoodsAdapter.getData())) {
            return String.valueOf(mGoodsAdapter.getItem(0).getStoreId());
        }
        return "";
    }

    /**
     * 刷新列表后对LoadMore，LoadFinish 的状态更新
     *
     * @param sumCount  总条数
     * @param pageSize  一页的大小
     * @param pageIndex 页码
     */
    private void updateLoadMoreState(boolean isRefresh, BaseQuickAdapter adapter, int sumCount, int pageSize, int pageIndex) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        // After a refresh, load-more ends only when the total fits in one page: a total of 8 with
        // page size 10 ends it, while a total of 25 leaves it open.
        if (isRefresh) {
            if (sumCount <= pageSize) {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (pageIndex == -1) {
                // Appending compares the rows held with the total: with a total of 25, holding 20
                // rows completes this page and allows another, and holding 25 rows ends paging.
                if (adapter.getData().size() >= sumCount) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Ceiling division for the page count: 25 items at 10 per page gives 2, and the
                // remainder 5 raises it to 3, so only a page index of 4 or more ends paging.
                int maxCount = sumCount / pageSize;
                if (sumCount % pageSize > 0) {
                    maxCount++;
                }
                if (pageIndex > maxCount) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Follows the same flow as a row tap but sends no message. It goes through the host window
     * when a controller is set and opens the cart directly otherwise. The business id is read from
     * AppConfig.currentUser, which must be set.
     */
    @OnClick(R.id.go_shopping_cart_btn)
    public void onViewClicked() {
        if (mCallback != null) {
            mCallback.onShowWindow(new LiveShowManager.WindowCallback() {
                @Override
                public void onWindowShown(boolean changed) {
                    if (changed) {
                        ProductNavigator.openShoppingCart(mContext, String.valueOf(AppConfig.currentUser.getBusinessId()), getStoreId());
                    }
                }
            });
        } else {

            ProductNavigator.openShoppingCart(mContext, String.valueOf(AppConfig.currentUser.getBusinessId()), getStoreId());
        }
    }

    /**
     * Holds GoodsBean rows; convert hands each row to bindItem.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder helper, GoodsBean item) {
            TextView tvNum = helper.getView(R.id.number_tv);
            int position = helper.getAdapterPosition();
            // Row numbers are 1-based, taken from the adapter position, so the first row shows 1.
            tvNum.setText(position + 1 + "");
            ViewStyler.getInstance().setRoundBackground(tvNum, SizeUtils.dp2px(10.0F), Color.parseColor("#dddddd"));
            ImageView goodsIv = helper.getView(R.id.goods_iv);
            ImageLoaderHelper.getInstance().displayImage(ImageUrlUtils.getThumbnailUrl(LiveShowGoodsView.this.getContext(), item.getPicUrl(), 200),
                    R.drawable.ic_goods_default, goodsIv);

            helper.setText(R.id.title_tv, item.getTitle());
            helper.setText(R.id.member_price_tv, "¥" + item.getMemberPriceText());
            TextView originalPriceTv = helper.getView(R.id.original_price_tv);
            // The original price is shown struck through only when it exceeds the member price;
            // otherwise its text is cleared.
            if (item.getPrice() > item.getMemberPrice()) {
                originalPriceTv.setText("¥" + item.getPriceText());
                // setFlags replaces the paint's flags, so anti-aliasing is set again together with
                // the strike-through.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                originalPriceTv.setText("");
            }
            // The divider is hidden when the row's position equals getItemCount() - 1, and shown
            // on every other row.
            helper.setVisible(R.id.divide_v, helper.getAdapterPosition() == getItemCount() - 1 ? false : true);
        }
    }
}
