/*
 * Lists the stores page by page through SubbranchPresenter, sending the customer's stored position
 * and the search text with every request. The first load, the keyboard's search key and the list's
 * load-more all go through load. The presenter answers with showSubbranches or onLoadFailed. The
 * page index lives in the presenter: it is reset before a fresh load and raised after each answer
 * is shown.
 */
package app.zalletix.hemao.view.found;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 全部门店：按与顾客的距离列出门店，可按门店名搜索，点门店进入门店详情
 */
public class MoreSubbranchActivity extends BaseActivity2<SubbranchPresenter> implements SubbranchContract.SubbranchView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.more_subbranch_search_et)
    EditText searchEt;
    @Bind(R.id.more_subbranch_rv)
    RecyclerView subbranchRv;

    private SubbranchAdapter adapter;

    @Override
    public SubbranchPresenter createPresenter() {
        return new SubbranchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_subbranch;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(toolbar, "全部门店");
        getToolbarHelper().setupToolbar(toolbar, true);
        adapter = new SubbranchAdapter(this);
        // A position of exactly 0,0 counts as unknown, so distances stay hidden until the
        // customer's latitude or longitude is set.
        adapter.setShowDistance(App.getInstance().customerLat != 0 || App.getInstance().customerLng != 0);
        subbranchRv.setLayoutManager(new LinearLayoutManager(this));
        subbranchRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(MoreSubbranchActivity.this, NewSubbranchInfoActivity.class);
                intent.putExtra(NewSubbranchInfoActivity.EXTRA_SUBBRANCH_INFO, adapter.getItem(position));
                startActivity(intent);
            }
        });
        // Fires as the list nears its end. load(false) asks for the page the presenter is at and
        // appends the answer.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, subbranchRv);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search from the first page. Returning
                // false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    load(true);
                    return true;
                }
                return false;
            }
        });
        load(true);
    }

    private void load(boolean isRefresh) {
        if (isRefresh) {
            getPresenter().resetPageIndex();
        }
        // Coordinates go as text, for example 0.0 when the position is unknown. The search text is
        // trimmed, so surrounding spaces do not change the query.
        getPresenter().loadSubbranches(isRefresh, String.valueOf(App.getInstance().customerLat),
                String.valueOf(App.getInstance().customerLng), searchEt.getText().toString().trim());
    }

    @Override
    public void showSubbranches(boolean isRefresh, List<SubbranchInfoBean> beans, int total) {
        getPresenter().increasePageIndex();
        if (isRefresh) {
            adapter.setNewData(beans);
        } else {
            adapter.addData(beans);
        }
        // Example with total 23: after a page leaves 20 rows, more may still load; once all 23 are
        // in, loadMoreEnd stops further requests.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadFailed() {
        // The page index was not raised, so the next load-more asks for the same page again.
        adapter.loadMoreComplete();
    }
}
