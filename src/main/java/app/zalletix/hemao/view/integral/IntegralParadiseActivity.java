/*
 * Loads the points mall into a two-column grid, one page of PAGE_SIZE items at a time. load(true)
 * runs on every onResume, resets pageIndex to 1 and replaces the list, so a return from the
 * detail, records or sign-in screen shows fresh points and the first page again. load(false) is
 * called by the adapter when the grid is scrolled to its end, and it appends the next page. Both
 * paths share pageIndex, which moves forward only after a successful reply, and the reply's total
 * decides whether more pages remain.
 */
package app.zalletix.hemao.view.integral;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The points mall: the user's points, and the goods and coupons to exchange them for, page by
 * page; a tap opens the item's exchange detail. The points' records and the daily sign-in are a
 * tap away.
 */
public class IntegralParadiseActivity extends BaseActivity {

    /**
     * Items per request, which is also the step by which the held item count grows on each full
     * page.
     */
    private static final int PAGE_SIZE = 20;

    private TextView integralTv;
    private ExchangeAdapter adapter;
    /**
     * One-based number of the next page to ask for; a refresh resets it and each successful reply
     * raises it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_paradise;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("积分商城");
        integralTv = (TextView) findViewById(R.id.tv_integral_num);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_integral_exchange);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ExchangeAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter calls this when the grid reaches its end; the page asked for is whatever
        // pageIndex holds then.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(IntegralParadiseActivity.this, IntegralExchangeProDetailActivity.class);
                // The tapped bean itself goes into the intent, so the detail screen gets the item
                // exactly as listed.
                intent.putExtra(IntegralExchangeProDetailActivity.EXTRA_INTEGRAL_EXCHANGE, adapter.getData().get(position));
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_integral_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralParadiseActivity.this, IntegralDetailActivity.class));
            }
        });
        findViewById(R.id.tv_integral_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralParadiseActivity.this, SignInActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initViews also covers the first show, and it brings the point
        // total up to date after a return from any screen opened here.
        load(true);
    }

    private void load(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().getIntegralMall(String.valueOf(AppConfig.getCustomerId()), pageIndex, PAGE_SIZE, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The point total is rewritten on every page, refresh or not, and shows 0 when the
                // reply lacks it.
                integralTv.setText(response.getResultJson().optString("integral", "0"));
                // exchangeList is read as a JSON string and parsed into beans by JsonParser2.
                List<IntegralExchangeBean> items = JsonParser2.getInstance().parseList(response.getResultJson().optString("exchangeList"), IntegralExchangeBean.class);
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                // Raised only after the data is added, so a failed request leaves the same page to
                // be asked for again.
                pageIndex++;
                // Compares the items held with the server's total. With a total of 45 and
                // PAGE_SIZE 20, the second reply brings the count to 40 and loading stays open;
                // the third brings it to 45 and loading ends.
                if (adapter.getData().size() >= response.getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onState(int state) {
                // The load-more indicator is released on every state report, so the footer is not
                // left showing a load in progress.
                adapter.loadMoreComplete();
            }
        });
    }

    private static class ExchangeAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

        ExchangeAdapter() {
            super(R.layout.item_integral_exchange, new ArrayList<IntegralExchangeBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_integral_exchange_pic));
            helper.setText(R.id.tv_integral_exchange_title, item.getTitle());
            // The point cost is shown with the word for points appended.
            helper.setText(R.id.tv_integral_exchange_point, item.getExchagePointNum() + "积分");
        }
    }
}
