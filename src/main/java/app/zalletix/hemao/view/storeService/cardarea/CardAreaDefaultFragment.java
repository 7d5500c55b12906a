/*
 * Lists the cards of one category in a two-column grid with pull-to-refresh and load more. The
 * category id comes in through the arguments bundle set by newInstance. It is read in onInitView
 * and goes with every loadCardList call to the CardAreaPresenter from providePresenter. Results
 * come back in showCardList, whose flag picks replace or append; replacing results also post a
 * ShareTitleEvent made from the shop name, logo and title. One inflated empty view serves both the
 * failure and the no-data paths, and tapping a card opens its detail screen by card id.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.model.event.ShareTitleEvent;
import app.zalletix.hemao.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.hemao.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.module.network.ApiResponse;

import welrevio.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认样式
 */
public class CardAreaDefaultFragment extends BaseFragment2 implements RouteStepAdapter.View{

    /**
     * Bundle key under which newInstance stores the category and onInitView reads it back.
     */
    public static final String CATEGORY_ID = "categoryId";

    /**
     * Null when the fragment has no arguments or nothing under CATEGORY_ID; it is sent as is with
     * each load.
     */
    private String categoryId;


    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;

    private CardAreaDefaultAdapter adapter;

    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    public static CardAreaDefaultFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        CardAreaDefaultFragment fragment = new CardAreaDefaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitView() {
        // Read before initCardViews runs. The listeners read the field only when they fire, so
        // they always send the current value.
        Bundle arguments = getArguments();
        if (null != arguments) {
            categoryId = arguments.getString(CATEGORY_ID);
        }
        initCardViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_area_default;
    }

    /**
     * Inflated once in initCardViews with its own text and icon, then reused by onLoadFailed and
     * showCardList, so both show the same card-specific message.
     */
    private View emptyView;
    private void initCardViews() {

        // Inflated with no parent; it is attached only when it is handed to setEmptyView.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_page_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂时没有任何卡哟~");
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_ka);

        mainLayout.c(false);
        mainLayout.e(true);

        // Two cards per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecy.setLayoutManager(manager);
        adapter = new CardAreaDefaultAdapter(getActivity());
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.openLoadAnimation();
        mRecy.setAdapter(adapter);


        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CardAreaPresenter) getPresenter()).loadCardList(false,categoryId);
            }
        }, mRecy);

        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((CardAreaPresenter) getPresenter()).loadCardList(true,categoryId);
            }
        });
        // The adapter field is reached through CardAreaDefaultFragment.this because the callback's
        // parameter of the same name hides it. The card at the tapped position supplies the id for
        // the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductNavigator.startCardDetail(getActivity(),
                        CardAreaDefaultFragment.this.adapter.getData().get(position).getCardId());
            }
        });
    }

    /**
     * Starts the first load as a replacing load, unlike the other screens, which start with autoRefresh().
     */
    @Override
    protected void initData() {
        ((CardAreaPresenter) getPresenter()).loadCardList(true,categoryId);
    }

    @NonNull
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(getActivity());
    }

    @Override
    public void showCardSeries(CardSeriesListBean data) {

    }

    /**
     * Shows the card empty view and ends the refresh as failed.
     */
    @Override
    public void onLoadFailed() {
        adapter.setEmptyView(emptyView);
        mainLayout.finishRefresh(false);
    }

    /**
     * Left empty: this screen gets typed results through showCardList instead.
     */
    @Override
    public void parseResponse(boolean isLoadMore, ApiResponse responseObject) {

    }

    /**
     * Example: true with 6 cards posts the share event, ends the refresh and shows those 6; false
     * with 6 more appends them, giving 12.
     */
    @Override
    public void showCardList(boolean isLoadMore, CardAreaDefaultListBean result) {
        if (isLoadMore) {
            ShareContent shareContent = new ShareContent();
            // The share title is the shop name followed by a fixed suffix, the subtitle is a fixed
            // line and the image is the shop logo.
            shareContent.setTitle(result.getTmallShopName() + "服务次卡专区");
            shareContent.setSubTitle("我发现了超值的次卡，分享给你~");
            shareContent.setImageUrl(result.getTmallShopLogo());
            EventBus.getDefault().post(
                    new ShareTitleEvent().setTitle(result.getTitle())
                            .setShareContent(shareContent)
                            .setType(2));

            mainLayout.finishRefresh(true);
            adapter.setNewData(result.getCardList());
        } else {
            adapter.addData(result.getCardList());
        }
        // The total arrives as a string and is converted with NumberUtils.toInt before it goes to
        // checkLoadMore along with 10.
        checkLoadMore(isLoadMore, adapter, NumberUtils.toInt(result.getTotal()), 10);
        // For a replacing load that returned no cards, finishRefresh runs a second time, now with
        // false after the true call above, and the empty view is set.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(emptyView);
            mainLayout.finishRefresh(false);
        }
    }
}
