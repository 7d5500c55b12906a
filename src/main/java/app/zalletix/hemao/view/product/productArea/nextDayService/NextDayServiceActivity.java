/*
 * Shows whether next-day service covers the customer's area and, when it does, lists that area's
 * goods with a cart. On start it registers for cart-counter events, sets up the list and the cart
 * view, and submits an empty address through the presenter; picking an area later submits the
 * chosen region code instead. showServiceState applies the outcome: a supported area fills the
 * address, the tips and the goods list, while an unsupported one clears them. The serviceSupported
 * flag and serviceBean stored there are what openAreaPicker passes to the picker.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceBean;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * @desc 次日达服务专区: the service state of the customer's area, the area picker and the zone's
 * goods with the cart they go to
 */
public class NextDayServiceActivity extends BaseActivity2 implements NextDayServiceContract.View2 {

    /**
     * 选择配送区域
     */
    private static final int REQUEST_SELECT_AREA = 1;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    /**
     * 服务区域，点击选择
     */
    @Bind(R.id.next_day_service_address_tv)
    TextView mTvAddress;

    @Bind(R.id.next_day_service_unsupported_tv)
    TextView mTvUnsupported;

    @Bind(R.id.next_day_service_tips_tv)
    TextView mTvTips;

    @Bind(R.id.next_day_service_goods_rv)
    RecyclerView mRvGoods;

    @Bind(R.id.next_day_service_cart_view)
    ShoppingCarView mCartView;

    /**
     * Created in initViews with the cart view's icon. Its source tag is set to the region code
     * whenever an area is picked.
     */
    private NextDayServiceAdapter adapter;

    /**
     * The service's details of the area last served, which the area picker shows (never null: the
     * picker reads its alias).
     */
    private NextDayServiceBean serviceBean = new NextDayServiceBean();

    /**
     * Set only in showServiceState; it decides whether the picker opens with address type 0.
     */
    private boolean serviceSupported;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new NextDaySerAddressPresenter(this);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        // Paired with the unregister in onDestroy, so counter events reach this activity only
        // while it exists.
        EventBus.getDefault().register(this);

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NextDayServiceAdapter(this, (ImageView) mCartView.findViewById(R.id.iv_shopping_cart));
        mRvGoods.setAdapter(adapter);
        // the cart opens as the next-day page's
        mCartView.setData("4");
        mTvAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAreaPicker();
            }
        });

        AppManager.getInstance().refreshCartCount();
        // the customer's area: the server knows it (their last, else their store's)
        ((NextDaySerAddressPresenter) getPresenter()).submitAddress(true, "", "", "", "", "");
    }

    @Override
    public void setupToolbar() {
        getActionBarHelper().initToolbar(mToolbar, true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * A served area shows its address in the picker (type 0); otherwise the picker locates the
     * customer.
     */
    private void openAreaPicker() {
        Intent intent = new Intent(this, NextDaySerAddressSelectActivity.class);
        if (serviceSupported) {
            // Type 0 is sent only for a supported area; otherwise no type extra goes with the
            // intent.
            intent.putExtra(NextDaySerAddressSelectActivity.ADDRESS_TYPE_KEY, 0);
        }
        // The bean is never null, so the picker always receives an object, even before any service
        // state has arrived.
        intent.putExtra(NextDaySerAddressSelectActivity.ADDRESS_DATA_KEY, serviceBean);
        startActivityForResult(intent, REQUEST_SELECT_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers the region's code alone (none when the area is kept): it goes as
        // the region, and the goods go to the cart for it.
        String regionCode = data == null ? null : data.getStringExtra(NextDaySerAddressSelectActivity.REGION_CODE_KEY);
        // Nothing changes for a missing intent, an empty code or a result for another request: the
        // area, the list and the source tag stay as they were.
        if (requestCode == REQUEST_SELECT_AREA && !TextUtils.isEmpty(regionCode)) {
            adapter.setSourceTag(regionCode);
            ((NextDaySerAddressPresenter) getPresenter()).submitAddress(true, "", "", regionCode, "", "");
        }
    }

    private void loadGoods() {
        // Each load replaces the whole list with the returned itemList; this screen does no
        // paging.
        ApiClient.getInstance().getNextDayServiceGoods(String.valueOf(AppConfig.getCustomerId()), AppConfig.getStoreId(), new BaseApiRequest(this) {

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                adapter.setNewData(JsonParser2.getInstance().fromJsonList(response.getResultString("itemList"), GoodsBean.class));
            }

            @Override
            public void onState(int state) {

            }
        });
    }

    @Override
    public void showError(ApiResponse apiResponse) {
        // The message is shown in a toast; concatenating it with an empty string turns it into
        // text whatever its type.
        ToastUtil.show(this, "" + apiResponse.getMessage());
    }

    @Override
    public void showServiceState(boolean serviceSupported, NextDayServiceBean nextDayServiceBean) {
        this.serviceSupported = serviceSupported;
        // A null bean keeps the previous details, so the title, the alias and the picker's data
        // carry over to a state that comes without details.
        if (nextDayServiceBean != null) {
            serviceBean = nextDayServiceBean;
        }
        // With no alias the title and the label keep the layout's text.
        if (!TextUtils.isEmpty(serviceBean.getNextDayServiceAlias())) {
            mTvPageTitle.setText(serviceBean.getNextDayServiceAlias());
            // Example: an alias "X" gives the label "(暂不支持X)".
            mTvUnsupported.setText(String.format("(暂不支持%s)", serviceBean.getNextDayServiceAlias()));
        }
        // The unsupported label is hidden exactly when the service is supported.
        mTvUnsupported.setVisibility(serviceSupported ? View.GONE : View.VISIBLE);
        if (serviceSupported) {
            mTvAddress.setText(String.format("%s %s", serviceBean.getNextDayCityName(), serviceBean.getNextDayRegionName()));
            StringUtil.setText(mTvTips, serviceBean.getNextDayServiceTips());
            // Goods are requested only for a supported area, after its address and tips are shown.
            loadGoods();
        } else {
            // an area outside the service: none chosen, no goods
            mTvAddress.setText("");
            mTvTips.setText("");
            // An empty list replaces the previous area's goods, so none of them stay visible.
            adapter.setNewData(new ArrayList<GoodsBean>());
        }
    }

    @Override
    public void showNumberChanged(int cartNumber) {
        mCartView.setCarNumText(cartNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartCounter shopCartCounter) {
        // Only counter events with index 0 update the badge; events with any other index are
        // ignored.
        if (shopCartCounter.getIndex() == 0) {
            showNumberChanged(shopCartCounter.getCount());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_next_day_service;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
