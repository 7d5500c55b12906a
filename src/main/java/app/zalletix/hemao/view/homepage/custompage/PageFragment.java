/*
 * Shows one template's modules in a list, loading them page by page through PageDataPresenterImpl.
 * Pull to refresh and onLoadData load from the start, and reaching the list's end asks for the
 * next page. The presenter answers with showPageData or showError, which close the refresh, fill
 * the adapter and set the load-more state. The template id comes from the arguments that
 * newInstance sets.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.homepage.HomePageAdapter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.PageDataBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * One tab of a template screen: the modules of the tab's template, page by page, drawn as the
 * home page draws them.
 */
public class PageFragment extends BaseFragment2<PageDataPresenterImpl> implements PageDataContract.PageDataView {
    /**
     * Key under which newInstance stores the template id and onInitView reads it back.
     */
    private static final String TEMPLATE_ID_KEY = "TEMPLATEID";
    /** The custom page's own modules (not a category's goods). */
    private static final int ITEM_TYPE = 0;

    @Bind(R.id.home_mult_page_srl)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.home_mult_page_rv)
    RecyclerView recyclerView;

    private String templateId;
    /**
     * Created in onInitView and used without a check by showPageData and showError.
     */
    private HomePageAdapter<BaseDataBean> adapter;

    public static PageFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID_KEY, templateId);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PageDataPresenterImpl createPresenter() {
        return new PageDataPresenterImpl(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mult_home_page;
    }

    @Override
    protected void onInitView() {
        // With no arguments the id stays null and is passed to the presenter as null.
        templateId = getArguments() == null ? null : getArguments().getString(TEMPLATE_ID_KEY);
        adapter = new HomePageAdapter<>(new ArrayList<BaseDataBean>(), ITEM_TYPE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reaching the end of the list asks the presenter for the next page, with isRefresh false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.c(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }
        });
    }

    @Override
    protected void onLoadData() {
        load(true);
    }

    private void load(boolean isRefresh) {
        // Location and customer id are read on each call, so every load sends the current values.
        getPresenter().loadPageData(isRefresh, templateId, App.getInstance().customerLng, App.getInstance().customerLat,
                String.valueOf(AppConfig.getCustomerId()), ITEM_TYPE);
    }

    @Override
    public void showPageData(boolean isRefresh, PageDataBean result) {
        // Closed first, so the pull indicator stops whatever the result.
        refreshLayout.finishRefresh();
        // A null result or list ends load-more, so no further page is asked for; the true argument
        // hides the end-of-list view.
        if (result == null || result.getData() == null) {
            adapter.loadMoreEnd(true);
            return;
        }
        // A refresh replaces the rows, and a next page appends to them.
        if (isRefresh) {
            adapter.setNewData(result.getData());
        } else {
            adapter.addData(result.getData());
        }
        // Paging stops on an empty page or once the rows reach total. Example: with total 25 and
        // pages of 10, 10 and 5 modules, load-more stays open at 10 and 20 rows and ends at 25.
        if (result.getData().isEmpty() || adapter.getData().size() >= result.getTotal()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh();
        // Puts the load-more view in its failed state.
        adapter.loadMoreFail();
        showToast(message);
    }
}
