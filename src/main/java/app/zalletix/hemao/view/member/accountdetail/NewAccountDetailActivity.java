/*
 * Lists the customer's account records page by page through AccountDetailPresenter. initView asks
 * for page 1 with the append flag false, and each load-more asks for pageIndex + 1 with it true.
 * The presenter answers in showRecords or showRecordsFailed. Only showRecords moves pageIndex, so
 * a failed page leaves it unchanged and the next scroll asks for the same page again.
 */
package app.zalletix.hemao.view.member.accountdetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AccountRecordBean;
import app.zalletix.hemao.presenter.customer.AccountDetailPresenter;
import app.zalletix.hemao.presenter.customer.contract.AccountDetailView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's account detail: the balance's records (recharges, payments), newest first, a page
 * more as the list reaches its end.
 */
public class NewAccountDetailActivity extends BaseActivity2<AccountDetailPresenter> implements AccountDetailView {

    private BaseQuickAdapter<AccountRecordBean, BaseViewHolder> adapter;
    /**
     * The last page shown. It rises only when an appended page arrives and goes back to 1 on a
     * fresh load.
     */
    private int pageIndex = 1;

    @NonNull
    @Override
    public AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_account_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().initToolbar(toolbar, true);
        setToolbarTitle(toolbar, "账户明细");
        RecyclerView recyclerView = findViewById(R.id.account_detail_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AccountRecordBean, BaseViewHolder>(R.layout.item_account_detail, new ArrayList<AccountRecordBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, AccountRecordBean item) {
                helper.setText(R.id.account_detail_title_tv, StringUtil.nullToEmpty(item.getTitle()))
                        .setText(R.id.account_detail_time_tv, StringUtil.nullToEmpty(item.getCreateTime()))
                        .setText(R.id.account_detail_amount_tv, StringUtil.nullToEmpty(item.getAmount()));
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one shown; pageIndex itself is not raised until
                // that page arrives in showRecords.
                getPresenter().loadRecords(true, AppConfig.getCustomerId(), pageIndex + 1);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        getPresenter().loadRecords(false, AppConfig.getCustomerId(), 1);
    }

    @Override
    public void showRecords(boolean isAppend, List<AccountRecordBean> records, int total) {
        // When appending, the page is added under the list and pageIndex rises by one; otherwise
        // the list is replaced and counting restarts at page 1.
        if (isAppend) {
            pageIndex++;
            adapter.addData(records);
        } else {
            pageIndex = 1;
            adapter.setNewData(records);
        }
        // total is the server's record count. With 20 of 20 shown the load-more footer ends; with
        // 10 of 25 it waits for the next scroll. An empty first page with total 0 also ends
        // loading, since 0 >= 0.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showRecordsFailed() {
        // A failed page only resets the load-more footer; the list and pageIndex stay as they
        // were.
        adapter.loadMoreComplete();
    }
}
