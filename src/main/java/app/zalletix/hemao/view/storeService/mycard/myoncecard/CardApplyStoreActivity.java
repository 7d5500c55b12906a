/*
 * Lists the stores where the card given by the "CARD_NO" extra can be used, paging through
 * CardApplyStorePresenter. The first page loads in initView, and each load-more request asks for
 * the next. A refresh replaces the rows and a later page appends them, after which checkLoadMore
 * gets the server's total and the page size. The customer's position from App goes with every
 * request.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.storeService.CardApplyStoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 适用门店: the stores where one of the customer's cards ("CARD_NO") can be used, nearest first.
 */
public class CardApplyStoreActivity extends BaseActivity2<CardApplyStorePresenter> implements CardApplyStoreContract.StoreView {

    /**
     * Read once from the intent and sent with every page request.
     */
    private String cardNo;
    private StoreAdapter adapter;

    @NonNull
    @Override
    public CardApplyStorePresenter createPresenter() {
        return new CardApplyStorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_apply_store;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "适用门店");
        cardNo = getIntent().getStringExtra("CARD_NO");
        RecyclerView storeRv = findViewById(R.id.recyclerView);
        storeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreAdapter();
        storeRv.setAdapter(adapter);
        // Bound to storeRv, so scrolling to the end asks the presenter for the following page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStores(false);
            }
        }, storeRv);
        // The first page is requested as a refresh, which resets the presenter's page index.
        loadStores(true);
    }

    private void loadStores(boolean refresh) {
        // The latitude and longitude are read from App at each call, so every page uses the latest
        // known position.
        getPresenter().loadStores(refresh, cardNo, "", App.getInstance().customerLat, App.getInstance().customerLng);
    }

    @Override
    public void onStoresLoaded(boolean refresh, CardApplyStoreBean data) {
        if (refresh) {
            // A refresh replaces the rows, and a later page is appended below.
            adapter.setNewData(data.getStoreList());
        } else {
            adapter.addData(data.getStoreList());
        }
        // The total arrives from the server as text and is turned into an int by NumberUtils
        // before it goes to checkLoadMore with the page size.
        checkLoadMore(refresh, adapter, NumberUtils.toInt(data.getTotal()), getPresenter().getPageSize());
    }

    @Override
    public void onStoresError(boolean refresh) {
        // Any failed load ends load-more, so this list asks for no further pages, whether the
        // failure was on the first page or a later one.
        adapter.loadMoreEnd();
    }
}
