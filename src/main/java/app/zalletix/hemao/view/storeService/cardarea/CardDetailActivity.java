/*
 * Shows one store card, chosen by the "CARD_ID" extra, and lets the customer buy it. initView
 * wires the service list and buttons, then asks CardDetailPresenter for the card; showCardDetail
 * fills the header and replaces the service rows. A tap on buy goes through buyCard, and the reply
 * arrives in showCardOrder, which opens the order screen with the returned order id and pay mode.
 * The "more" link hands the same card id to CardContentListActivity.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.storeService.CardContentListBean;
import app.zalletix.hemao.model.javabean.storeService.CardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 次卡详情: a service card of the store ("CARD_ID"), the services it holds, and its purchase,
 * which goes on to the service pay screen.
 */
public class CardDetailActivity extends BaseActivity2<CardDetailPresenter> implements CardDetailContract.CardBuyView {

    /**
     * Read once from the intent in initView. It is passed as is to the detail load, the purchase
     * and the content list screen, so a missing extra reaches all three as null.
     */
    private String cardId;
    /**
     * Created in initView before the first load, since showCardDetail writes into it.
     */
    private CardContentListAdapter adapter;

    @NonNull
    @Override
    public CardDetailPresenter createPresenter() {
        // The presenter gets this activity as its context. Because this class implements
        // CardBuyView, buyCard's cast of its view succeeds.
        return new CardDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "次卡详情");
        // Read before the listeners and the load below capture it.
        cardId = getIntent().getStringExtra("CARD_ID");
        RecyclerView serviceRv = findViewById(R.id.card_service_rv);
        serviceRv.setLayoutManager(new LinearLayoutManager(this));
        serviceRv.setNestedScrollingEnabled(false);
        adapter = new CardContentListAdapter(this);
        serviceRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position comes from the click, and the row's service id opens that service's
                // detail.
                ProductNavigator.startServiceDetail(CardDetailActivity.this, adapter.getItem(position).getServiceId());
            }
        });
        findViewById(R.id.card_content_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardDetailActivity.this, CardContentListActivity.class).putExtra("CARD_ID", cardId));
            }
        });
        findViewById(R.id.card_buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase reply is not handled here; it comes back through showCardOrder.
                getPresenter().buyCard(cardId);
            }
        });
        // The load comes last, after the adapter exists, because the reply sets its data.
        getPresenter().loadCardDetail(cardId);
    }

    @Override
    public void showCardDetail(CardDetailBean card) {
        // Each header field is taken straight from the bean. The picture uses the same placeholder
        // as the card area grid.
        ImageLoader.getInstance().displayImage(card.getCardPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) findViewById(R.id.card_pic_iv));
        ((TextView) findViewById(R.id.card_name_tv)).setText(card.getCardName());
        ((TextView) findViewById(R.id.card_price_tv)).setText("¥" + card.getPrice());
        ((TextView) findViewById(R.id.card_validity_tv)).setText(card.getValidityTips());
        ((TextView) findViewById(R.id.card_summary_tv)).setText(card.getSummary());
        // setNewData replaces any earlier rows, so a second load does not append duplicates.
        adapter.setNewData(card.getCardCanUseServiceList());
    }

    @Override
    public void showCardContentList(boolean isLoadMore, CardContentListBean data) {
    }

    @Override
    public void showCardOrder(ServiceOrderBean order, String payMode) {
        // Opens the order with its id and the payMode the server returned. This screen is not
        // finished, so back returns to it.
        ProductNavigator.openServiceOrder(this, order.getOrderId(), payMode);
    }
}
