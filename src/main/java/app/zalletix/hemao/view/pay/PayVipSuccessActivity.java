/*
 * Shows the result of a VIP payment for the order number passed as the "orderNo" extra. initView
 * requests the success details and at once posts an IntegralRefreshEvent, without waiting for the
 * reply. When the reply arrives, its JSON result is parsed and handed to showPaySuccess, which
 * stores the bean and fills the validity date, tips and gift list. The stored bean drives both
 * click targets: with no gifts the bottom button opens the VIP area, and with gifts it claims them
 * through receiveGift and then opens order confirmation. Until a reply is parsed, paySuccessBean
 * stays null and clicks do nothing.
 */
package app.zalletix.hemao.view.pay;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.IntegralRefreshEvent;
import app.zalletix.hemao.model.javabean.pay.BlackVipPaySuccessBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员支付成功页面
 */
public class PayVipSuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.gift_rv)
    RecyclerView giftRv;
    @Bind(R.id.gift_ll)
    LinearLayout giftLl;
    @Bind(R.id.btn_text_tv)
    TextView btnTextTv;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;
    @Bind(R.id.to_viparea_tv)
    TextView toVipareaTv;


    /**
     * Read once in initView and sent as the key of the success-info request.
     */
    private String orderNo;
    private GiftAdapter giftAdapter;
    /**
     * Null until a successful reply is parsed. onViewClicked checks it before any action, and
     * receiveGift reads its order id.
     */
    private BlackVipPaySuccessBean paySuccessBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        setupToolbar();
        setToolbarTitle(toolbar, "支付页面");
        loadPaySuccessInfo();
        EventBus.getDefault().post(new IntegralRefreshEvent(true));
    }

    private void loadPaySuccessInfo() {
        ApiClient.getInstance().getVipPaySuccessInfo(orderNo, new BaseApiRequest(this, false, false) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // A reply can arrive after the page is closed; returning early avoids touching the
                // views of a destroyed activity.
                if (isDestroyed()) return;

                // An empty or missing result leaves the page as laid out, with no bean stored.
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    BlackVipPaySuccessBean bean = JsonParser2.getInstance().fromJson(response.getResult(), BlackVipPaySuccessBean.class);
                    showPaySuccess(bean);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                showToast(response.getMessage());
            }
        });
    }

    private void receiveGift() {
        showLoading();
        // Reached only from onViewClicked after its null check, so paySuccessBean is set here.
        ApiClient.getInstance().receiveVipGift(paySuccessBean.getOrderId(), new BaseApiRequest(this, false, false) {
            @Override
            public void onState(int state) {

            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Hidden before the destroyed check, so the indicator shown at the start of
                // receiveGift is dismissed on every success.
                hideLoading();
                if (isDestroyed()) return;
                int guideId = AppConfig.currentUser.getGuiderId();
                String storeId = AppConfig.currentUser.getStoreId();
                // The order confirm page gets a query string built from the current user. For
                // example, guider id 12 and store id "S8" give
                // "guideId=12&storeId=S8&isGiftOrder=1".
                ProductNavigator.startOrderConfirm(PayVipSuccessActivity.this, "guideId=" + guideId + "&storeId=" + storeId + "&isGiftOrder=1");
                closePage();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                hideLoading();
                showToast(response.getMessage());
            }
        });
    }

    private void showPaySuccess(BlackVipPaySuccessBean paySuccessBean) {
        // A null parse result changes nothing and leaves any earlier bean in place.
        if (paySuccessBean == null) return;
        this.paySuccessBean = paySuccessBean;
        // Date and tips are set only when non-empty; otherwise the layout's own text stays.
        if (!StringUtil.isEmpty(paySuccessBean.getValidDate())) {
            validityDateTv.setText("有效期至" + paySuccessBean.getValidDate());
        }
        if (!StringUtil.isEmpty(paySuccessBean.getGiftTips())) {
            tipsTv.setText(paySuccessBean.getGiftTips());
        }
        // With no gifts, the button reads "进入专区" and the VIP-area link becomes INVISIBLE, keeping
        // its space. With gifts, the button reads "立即领取" and the gift section is shown.
        if (CollectionUtils.isEmpty(paySuccessBean.getGiftItemList())) {
            btnTextTv.setText("进入专区");
            toVipareaTv.setVisibility(View.INVISIBLE);
            giftRv.setVisibility(View.GONE);
        } else {
            btnTextTv.setText("立即领取");
            toVipareaTv.setVisibility(View.VISIBLE);
            giftLl.setVisibility(View.VISIBLE);
            giftRv.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is created on the first reply that has gifts and reused afterwards, with
            // its data replaced rather than a new adapter attached.
            if (giftAdapter == null) {
                giftAdapter = new GiftAdapter(paySuccessBean.getGiftItemList());
                giftRv.setAdapter(giftAdapter);
            } else {
                giftAdapter.setNewData(paySuccessBean.getGiftItemList());
            }
            giftRv.setVisibility(View.VISIBLE);
        }
        // The bottom button's visibility is set only here, so it shows once details have been
        // displayed.
        bottomBtnLl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.bottom_btn_ll, R.id.to_viparea_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_ll:
                // Ignores clicks before details are loaded. After that, the gift list decides
                // between leaving for the VIP area and claiming the gifts.
                if (paySuccessBean == null) return;
                if (CollectionUtils.isEmpty(paySuccessBean.getGiftItemList())) {
                    ProductNavigator.startVipArea(this);
                    closePage();
                } else {
                    receiveGift();
                }
                break;
            case R.id.to_viparea_tv:
                // The link acts only when gifts exist, matching showPaySuccess, which hides it
                // otherwise.
                if (paySuccessBean == null || CollectionUtils.isEmpty(paySuccessBean.getGiftItemList()))
                    return;
                ProductNavigator.startVipArea(this);
                closePage();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_vip_success;
    }

    /**
     * Binds each gift to a row showing its picture, loaded from the item's URL, and its title.
     */
    private class GiftAdapter extends BaseQuickAdapter<BlackVipPaySuccessBean.BlackVipGiftBean, BaseViewHolder> {
        public GiftAdapter(@Nullable List<BlackVipPaySuccessBean.BlackVipGiftBean> data) {
            super(R.layout.item_paysuccess_blackvip_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            convertGift(helper, item);
        }

        protected void convertGift(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            ImageView picIv = helper.getView(R.id.pic_iv);
            ImageLoader.getInstance().displayImage(item.getPicUrl(), picIv);
            helper.setText(R.id.name_tv, item.getTitle());
        }
    }
}
