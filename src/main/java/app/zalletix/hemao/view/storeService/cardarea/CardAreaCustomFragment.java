/*
 * Shows a pull-to-refresh, load-more list of home-style modules whose data arrives as JSON. A
 * refresh or load-more gesture asks the CardAreaPresenter from providePresenter to load.
 * parseResponse then pulls the total and the module data out of the result and hands the module
 * data to a CustomAdapterLoader, and showHomeData replaces or extends the adapter. The boolean
 * from parseResponse is kept in isRefresh until showHomeData reads it, so for each response the
 * two must be called in that order. When that boolean is true, parseResponse also posts a
 * ShareTitleEvent built from the response.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.model.event.ShareTitleEvent;
import app.zalletix.hemao.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.hemao.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.hemao.view.homepage.customadapter.adapter.ModularAdapter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterCallback;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterLoader;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义
 */
public class CardAreaCustomFragment extends BaseFragment2 implements CustomAdapterCallback, RouteStepAdapter.View{
    /**
     * Parses module data for the list. It is built in initData with this fragment as its callback
     * and must exist before parseResponse runs.
     */
    private CustomAdapterLoader presenter;

    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout main;

    private ModularAdapter adapter;

    /**
     * Total from the latest response (0 when the key is absent), later handed to checkLoadMore.
     */
    private int total;

    /**
     * Copy of parseResponse's flag: true makes the next showHomeData end the refresh and replace
     * the list, false makes it append.
     */
    private boolean isRefresh;

    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    public static CardAreaCustomFragment newInstance() {
        CardAreaCustomFragment fragment = new CardAreaCustomFragment();

        return fragment;
    }

    @Override
    protected void onInitView() {
        initCardViews();
    }

    @Override
    protected void initData() {
        presenter = new CustomAdapterLoader(getActivity(),this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_custom;
    }

    @NonNull
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(getActivity());
    }

    private void initCardViews() {
        main.c(false);
        main.e(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(manager);
        adapter = new ModularAdapter(new ArrayList<>(), getActivity());
        mRecy.setAdapter(adapter);


        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Reaching the end of the list loads with false, while pull-to-refresh below passes
            // true.
            @Override
            public void onLoadMoreRequested() {
                ((CardAreaPresenter) getPresenter()).loadCustomData(false);
            }
        }, mRecy);

        main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((CardAreaPresenter) getPresenter()).loadCustomData(true);
            }
        });

        // Called after both listeners are set, so the first load runs through the refresh listener
        // and loadCustomData(true).
        main.autoRefresh();
    }

    @Override
    public void onHomeDataComplete() {

    }

    /**
     * Stops the refresh as failed, marks the load-more footer as failed and sets the empty layout.
     */
    @Override
    public void onLoadFailed() {
        main.finishRefresh(false);
        adapter.loadMoreFail();
        adapter.setEmptyView(R.layout.custom_page_empty);

    }

    /**
     * Expects getResult() to hold a JSON object string. On a JSONException only the stack trace is
     * printed, so this method updates neither the list nor the refresh state for that response.
     */
    @Override
    public void parseResponse(boolean isLoadMore, ApiResponse responseObject) {
        try {

            // Stored before parsing so that the later showHomeData call can read it.
            this.isRefresh = isLoadMore;
            String result = responseObject.getResult();

            JSONObject json = new JSONObject(result);

            // The share title, subtitle and icon are taken from the response only on this branch,
            // so appended pages never change them.
            if (isLoadMore){
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(json.optString("shareTitle"));
                shareContent.setSubTitle(json.optString("shareSubTitle"));
                shareContent.setImageUrl(json.optString("shareIconUrl"));
                EventBus.getDefault().post(
                        new ShareTitleEvent().setTitle(json.optString("title"))
                                .setShareContent(shareContent)
                                .setType(2));

            }
            total = json.optInt("total");
            String homeData = json.optString("homeDataList");
            // The second argument is the literal "0"; the loader was built with this fragment as
            // its callback.
            presenter.parseHomeData(homeData,"0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty: this screen fills its list through showHomeData.
     */
    @Override
    public void showCardList(boolean isLoadMore, CardAreaDefaultListBean data) {

    }

    @Override
    public void showCardSeries(CardSeriesListBean data) {

    }

    @Override
    public void showHomeDataPage(boolean isLoadMore, List<BaseDataBean> data) {

    }

    /**
     * 数据返回-首页装修数据
     * @param list
     */
    @Override
    public void showHomeData(List<BaseDataBean> list) {

        // Example: a refresh returning 4 modules ends the refresh and shows just those 4; a later
        // page of 4 is appended, giving 8.
        if (isRefresh) {
            main.finishRefresh();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        // An empty batch ends paging at once; otherwise checkLoadMore gets the flag, the adapter,
        // the stored total and 10.
        if (CollectionUtils.isEmpty(list)) {
            adapter.loadMoreEnd();
        } else {
            checkLoadMore(isRefresh, adapter, total, 10);
        }

        // Checked after the update, so an empty refresh, or an append of nothing to an empty list,
        // shows the empty layout.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(R.layout.custom_page_empty);
        }


    }
}
