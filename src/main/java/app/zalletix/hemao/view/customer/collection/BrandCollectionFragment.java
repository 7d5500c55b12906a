/*
 * Shows the bound customer's favourited brands as a paged vertical list with pull-to-refresh and
 * load-more, and opens a brand's detail screen on tap. initData registers for refresh events and
 * builds the list and its empty view. A pull, a matching event or refreshData all go through
 * autoRefresh into loadData(true), while reaching the end of the list calls loadData(false).
 * loadData requests one page of pageSize rows, and the reply is parsed and passed to showData,
 * which replaces or appends rows and settles the refresh and load-more states. Both paths share
 * the page counter: a refresh resets it and each non-empty reply advances it.
 */
package app.zalletix.hemao.view.customer.collection;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.EventRefreshBean;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.hemao.view.customizedView.decoration.LoadMoreView;
import app.zalletix.hemao.view.product.productArea.brand.BrandPrefectureRcyActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandCollectionFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request, counting from 1. It is set to 1 before a refresh request and raised by
     * one only when a reply carries a non-empty brandFavorList string. So after a first refresh
     * that returns rows it is 2, and the next load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Rows asked for per page, also given to updateLoadMoreState together with the reply's total.
     */
    private int pageSize = 10;
    /**
     * Created in initRecyclerView; initEmptyView and every reply handler use it, so they must run
     * after it exists.
     */
    private BrandAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so the registration ends with the view and no
        // refresh event reaches views that are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshData() {
        // Goes through the refresh layout rather than calling loadData, so the spinner shows and
        // the listener set in initRecyclerView runs loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean eventBean) {
        LogUtil.debug("EventRefreshBean:" + eventBean.isRefreshDynamicCollection());
        // Only events flagged for the brand collection cause a reload; any other event reaching
        // this subscriber is ignored.
        if (eventBean.isRefreshBrandCollection()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        // The adapter must be built before initEmptyView runs, because that method attaches the
        // empty view to it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initEmptyView();
    }

    private void initRecyclerView() {
        //1、配置下拉刷新控件
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        // Every refresh, whether pulled or started by autoRefresh, loads the first page and
        // replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        //2、配置recyclerview控件
        //设置垂直列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BrandAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new LoadMoreView());
        // Passing mRecyclerView ties load-more to this list. Refresh is turned off while a page
        // loads so a pull cannot reset page in the middle of a request; showData and handleFailure
        // turn it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //禁用刷新控件
                mRefreshLayout.setEnableRefresh(false);
                //加载更多数据
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The qualified field is used because the callback's own adapter parameter shadows
                // it; i indexes that adapter's data.
                GoodsAllBrandBean bean = BrandCollectionFragment.this.adapter.getItem(i);

                //品牌详情
                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                // The detail screen gets a fixed marker string, the brand id parsed to a number,
                // and AppConfig.currentUser's store id parsed the same way.
                intent.putExtra("isBrand", "brand");
                intent.putExtra("CURRENT_BRAND_ID", NumberUtils.parseNumber(bean.getBrandId()));
                intent.putExtra("CURRENT_BRAND_STOREID", NumberUtils.parseNumber(AppConfig.currentUser.getStoreId()));
                launchActivity(intent, false);
            }
        });
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        textView.setText("暂无收藏的品牌哦");
        emptyImage.setImageResource(R.drawable.empty_image_brand);
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first reply, so the no-brands message does not
        // show while the first page is still loading; showData switches it on.
        adapter.isUseEmpty(false);
    }

    private void loadData(final boolean isRefresh) {
        // With no bound customer nothing is requested, and the list is shown empty.
        if (!AppConfig.isCustomerBound()) {
            // Passing null takes the no-rows branch of showData: a refresh clears the list and
            // shows the empty view, and a load-more ends loading.
            showData(isRefresh, null, 0);
            return;
        }
        //准备请求数据
        if (isRefresh) {
            // A refresh starts again from page 1 and relies on the refresh spinner. Only load-more
            // opens the loading dialog, which both reply handlers dismiss.
            page = 1;
        } else {
            showLoading();
        }

        ApiClient.getInstance().getBrandFavorList(AppConfig.getCustomerId() + "", page + "", pageSize + "", new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
                // A failed state during load-more marks load-more as failed in the adapter; a
                // refresh failure is left to handleFailure.
                if (state == STATE_FAILED && !isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                BrandCollectionFragment.this.dismissLoading();
                // The fragment may be detached or its activity gone when the reply arrives; touching
                // views then would fail, so the handler stops after closing the dialog.
                if (BrandCollectionFragment.this.getActivity() == null || BrandCollectionFragment.this.getActivity().isDestroyed()) { //终止后续行为
                    return;
                }
                List<GoodsAllBrandBean> data = null;
                // Rows are parsed only when the reply has a result and a non-empty brandFavorList
                // string, and in that case page advances first. Otherwise data stays null and
                // showData takes its no-rows branch.
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    String jsonStr = response.getResultString("brandFavorList");
                    if (!StringUtil.isEmpty(jsonStr)) {
                        page++;
                        data = JsonParser2.getInstance().parseList(jsonStr, GoodsAllBrandBean.class);
                        showData(isRefresh, data, response.getTotal());
                        return;
                    }
                }
                showData(isRefresh, data, response.getTotal());
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // After the base handling the dialog is closed and the message shown. Refresh is
                // turned back on and finished, so the pull gesture works again even after a failed
                // load-more.
                super.handleFailure(response);
                BrandCollectionFragment.this.dismissLoading();
                if (BrandCollectionFragment.this.getActivity() == null || BrandCollectionFragment.this.getActivity().isDestroyed()) { //终止后续行为
                    return;
                }
                BrandCollectionFragment.this.showToast(response.getMessage());
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void showData(boolean isRefresh, List<GoodsAllBrandBean> brands, int total) {
        // From the first reply onward, an empty list shows the view set up in initEmptyView.
        adapter.isUseEmpty(true);
        //展示数据
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // With no rows on load-more the current rows stay as they are and load-more is ended.
        if (!CollectionUtils.isEmpty(brands)) {
            //加载数据
            if (isRefresh) {
                adapter.setNewData(brands);
            } else {
                adapter.addData(brands);
            }
            // Runs only when rows arrived, and gets the reply's total and pageSize to settle the
            // load-more state.
            updateLoadMoreState(isRefresh, adapter, total, pageSize);
        } else {
            //没有数据
            if (isRefresh) {
                // Clearing with null lets the empty view show, since isUseEmpty was switched on
                // above.
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Fills each item_like_brand row from one favourited brand: its logo, name and item count.
     */
    private class BrandAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {

        public BrandAdapter(@Nullable List<GoodsAllBrandBean> data) {
            super(R.layout.item_like_brand, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
            //1、品牌logo
            ImageView logoImage = helper.getView(R.id.item_like_bran_logo_riv);
            ImageLoader.getInstance().displayLogo(item.getBrandLogo(), R.drawable.list_loading_goods2, logoImage);
            //2、设置品牌标题
            TextView titleTv = helper.getView(R.id.item_like_bran_title_tv);
            StringUtil.setText(titleTv, item.getBrandName());
            //3、商品数量
            TextView subtitleTv = helper.getView(R.id.item_like_bran_subtitle_tv);
            // The subtitle is written only when a count is present. For a count of 12 it reads
            // 共12件商品, and setForegroundColor colors only the 12, the segment appended just before
            // it.
            if (!StringUtil.isEmpty(item.getTotalItemNum())) {
                subtitleTv.setText(new SpanUtils()
                        .append("共")
                        .append(item.getTotalItemNum())
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                        .append("件商品")
                        .create());
            }

        }

    }
}
