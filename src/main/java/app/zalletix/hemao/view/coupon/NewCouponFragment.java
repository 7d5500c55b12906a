/*
 * Shows a user's coupons in a pull-to-refresh, load-more list and lets the user redeem a code,
 * share a coupon, send a gift coupon, or exchange a gift coupon for goods. The page kind comes
 * from the fragment argument and the coupon-type filter from the host activity's intent, and a
 * CouponTypeEvent can later replace the filter. Both values go with every list request to
 * NewCouponPresenter, which answers through onCouponsLoaded, onGiftCouponShareInfo and
 * onExchangeSuccess. A header in the main list holds a welfare-coupon entry and a nested list of
 * soon-to-expire coupons. Both lists use CouponAdapter, whose row binding reads the fragment's
 * page kind and its last present switch.
 */
package app.zalletix.hemao.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.hemao.model.javabean.coupon.NewCouponBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.coupon.NewCouponContract;
import app.zalletix.hemao.presenter.coupon.NewCouponPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.customer.member.PosterShareDialog;
import app.zalletix.hemao.view.customizedView.decoration.LoadMoreView;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 新版卡券列表
 */

public class NewCouponFragment extends BaseFragment2 implements NewCouponContract.CouponView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.et_coupon_exchange)
    EditText etCouponExchange;
    @Bind(R.id.btn_coupon_exchange)
    Button btnCouponExchange;
    @Bind(R.id.ll_coupon_exchange)
    LinearLayout llCouponExchange;

    /**
     * Main list adapter. Its header slot holds headerView, and its empty view appears only after
     * onCouponsLoaded enables it.
     */
    private CouponAdapter couponAdapter;
    /**
     * Adapter for the expiring coupons inside the header. updateHeader fills it on each load; it
     * does not page.
     */
    private CouponAdapter overdueAdapter;
    /**
     * Inflated once in setupHeader. updateHeader then adds it to or removes it from couponAdapter
     * and never inflates it again.
     */
    private View headerView;
    private View emptyView;
    private RelativeLayout toFuCouponLayout;
    private TextView toFuCouponTips;
    /**
     * Coupon-type filter sent with each list request and used to pick the empty text. It is 0
     * unless the intent or a CouponTypeEvent sets another value.
     */
    private int couponType;
    /**
     * Page kind from the "type" argument. 0 shows the exchange row; 1 marks opened coupons as
     * history, greys the rows and keeps the header out.
     */
    private int pageType;
    /**
     * Present switch from the last loaded page. bindUsableItem compares it with 1, so rows bound
     * before the first load see it unset.
     */
    private String openCouponPresent;
    private SkuPresenter skuInfoPresenter;
    /**
     * Created the first time an exchange needs a spec choice, then reused.
     */
    private NewProdetailSkuDialog skuDialog;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to createCouponPresenter, so the NewCouponPresenter that this class casts to
        // everywhere comes from one place.
        return createCouponPresenter();
    }

    /**
     * The page kind is stored under "type", and initData reads it back.
     */
    public static NewCouponFragment newInstance(int pageType) {
        NewCouponFragment fragment = new NewCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The EventBus unregister below pairs with the register
        // in initData; without it, a later event would call autoRefresh on a null field.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    public NewCouponPresenter createCouponPresenter() {
        return new NewCouponPresenter(mContext);
    }

    @Override
    protected void initData() {
        // Reads the filter from the host activity's intent, not from the arguments. A missing
        // extra gives 0, the general empty text in updateEmptyText.
        couponType = getActivity().getIntent().getIntExtra("CouponType", 0);
        pageType = getArguments().getInt("type");
        skuInfoPresenter = new SkuPresenter(getActivity());
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        // Order matters: setupViews creates couponAdapter, and setupHeader and setupEmptyView both
        // use it.
        setupViews();
        setupHeader();
        setupEmptyView();
    }

    @Override
    protected void refreshData() {
        // autoRefresh shows the refresh animation and fires the OnRefreshListener, which calls
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }


    /**
     * Runs on the main thread because it touches views. It replaces the filter, reloads from a
     * refresh and updates the empty text for the new type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponTypeEvent couponTypeEvent) {
        couponType = couponTypeEvent.getCouponType();
        mRefreshLayout.autoRefresh();
        updateEmptyText();
    }

    private void setupViews() {
        // The keyboard action and the exchange button share the same validation. Either path sends
        // a non-empty code to the presenter and then runs KeyboardUtils.hideSoftInput on the input box.
        RxTextView.editorActions(etCouponExchange)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        String exchangeCode = etCouponExchange.getText().toString();
                        if (StringUtil.isEmpty(exchangeCode)) {
                            showToast("请输入优惠码");
                            return;
                        }
                        ((NewCouponPresenter) getPresenter()).exchangeCoupon(exchangeCode);
                        KeyboardUtils.hideSoftInput(etCouponExchange);
                    }
                });
        // Only page kind 0 shows the code exchange row.
        llCouponExchange.setVisibility(pageType == 0 ? View.VISIBLE : View.GONE);
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh requests with the refresh flag set; load-more below requests
                // with it cleared.
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new CouponAdapter(null);
        couponAdapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(couponAdapter);
        // Load-more is tied to the RecyclerView so the adapter fires it when the user scrolls to
        // the end of the list.
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come only from rows bound through bindUsableItem, which registers
                // the three ids handled below.
                final NewCouponBean.CouponItemBean couponItem = couponAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.share_coupon_rl:
                        shareCoupon(couponItem);
                        break;
                    case R.id.btn_coupon_gift_present:
                        ((NewCouponPresenter) getPresenter()).getGiftCouponShareInfo(couponItem.getRecordId());
                        break;
                    case R.id.btn_coupon_gift_exchange:
                        // Items without an item id have no goods to exchange, so the tap does
                        // nothing.
                        if (!StringUtil.isEmpty(couponItem.getCouponItemId())) {
                            loadSkuInfo(couponItem);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens the coupon detail. The type and terminal strings are converted to ints for the
        // extras, and isHistoryCoupon is true only on page kind 1.
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCouponBean.CouponItemBean couponItem = couponAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtils.toInt(couponItem.getCouponType()));
                intent.putExtra("recordId", couponItem.getRecordId());
                intent.putExtra("couponCode", couponItem.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItem.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", pageType == 1);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                launchActivity(intent, false);
            }
        });
    }

    /**
     * Asks SkuPresenter for the gift item's specs and passes the answer to handleSkuInfo together
     * with this coupon. The callback is set after the request is issued, and each call sets a new
     * callback that captures the coupon just tapped.
     */
    private void loadSkuInfo(final NewCouponBean.CouponItemBean couponItem) {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", AppConfig.getCustomerId());
        map.put("ItemId", couponItem.getCouponItemId());
        map.put("StockType", "0");
        skuInfoPresenter.getSkuInfo(map);
        skuInfoPresenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean bean) {
                handleSkuInfo(bean, couponItem);
            }

            @Override
            public void onProvincesLoaded(String s) {
            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    /**
     * Has three outcomes. Stock above zero with at least one spec property opens the spec dialog.
     * Stock above zero with no properties goes straight to exchange with SKU "0". Anything else,
     * including a null bean, shows an out-of-stock toast. For example, a store count of 5 with an
     * empty property array takes the second branch.
     */
    private void handleSkuInfo(ProSkuInfoBean bean, final NewCouponBean.CouponItemBean couponItem) {
        if (bean != null && bean.getStoreCount() > 0 && bean.getSkuProps().length > 0) {
            if (skuDialog == null) {
                skuDialog = new NewProdetailSkuDialog(getActivity());
            }
            if (bean != null) {
                // Tags the bean with the coupon's item id and business type 1 before the dialog
                // shows it.
                bean.setLocalItemId(couponItem.getCouponItemId());
                bean.setBusinessType(1);
                skuDialog.show(bean, 1);
            }
            skuDialog.setActionListener(new NewProdetailSkuDialog.SkuDialogListener() {
                @Override
                public void onAddToCart(Map<String, Object> map, Button dialogButton) {

                }

                @Override
                public void onBuyNow(Map<String, Object> map, Button dialogButton) {
                    // The dialog's buy action carries the chosen SKU id under "SkuId"; add-to-cart
                    // does nothing on this page.
                    ProductNavigator.startCouponExchange(getActivity(), couponItem.getCouponId(), map.get("SkuId").toString(), couponItem.getRecordId(), 1);

                }
            });

            if (skuDialog != null && bean != null) {
                skuDialog.show();
            }
        } else if (bean != null && bean.getStoreCount() > 0) {
            ProductNavigator.startCouponExchange(getActivity(), couponItem.getCouponId(), "0", couponItem.getRecordId(), 1);
        } else {
            showToast("商品库存不足!");
        }
    }

    /**
     * Inflates the header and wires its welfare entry and expiring-coupon list. The header is not
     * attached here; updateHeader attaches it after a load.
     */
    private void setupHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
        toFuCouponLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.to_fu_coupon_rl);
        toFuCouponTips = (TextView) ButterKnife.findById(headerView, R.id.to_fu_coupon_tips_tv);
        if (couponAdapter.getHeaderLayoutCount() > 0) {
            couponAdapter.removeHeaderView(headerView);
        }
        toFuCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewCouponActivity.class);
                // Opens another coupon page filtered to type 5, the type whose empty text names
                // welfare coupons.
                intent.putExtra("CouponType", 5);
                intent.putExtra("onlyFuCouponType", 1);
                launchActivity(intent, false);
            }
        });
        // Expiring coupons get their own adapter nested in the header, so they scroll with the
        // main list and are not paged.
        RecyclerView overdueRv = (RecyclerView) headerView.findViewById(R.id.overdue_coupon_rv);
        overdueRv.setLayoutManager(new LinearLayoutManager(mContext));
        overdueAdapter = new CouponAdapter(null);
        overdueRv.setAdapter(overdueAdapter);
        // updateHeader shows the header only on page kind 0, so rows in this nested list go
        // through bindUsableItem and register all three child ids. Only the share id is handled
        // here.
        overdueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewCouponBean.CouponItemBean couponItem = overdueAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.share_coupon_rl:
                        shareCoupon(couponItem);
                        break;
                    default:
                        break;
                }
            }
        });
        overdueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCouponBean.CouponItemBean couponItem = overdueAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtils.toInt(couponItem.getCouponType()));
                intent.putExtra("recordId", couponItem.getRecordId());
                intent.putExtra("couponCode", couponItem.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(couponItem.getUseCouponTerminal()));
                intent.putExtra("is_history_coupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                launchActivity(intent, false);
            }
        });
    }

    /**
     * The empty view is set now but left disabled. onCouponsLoaded enables it once a load returns
     * no expiring coupons, and nothing in this class turns it off again.
     */
    private void setupEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_empty_view, null);
        couponAdapter.setEmptyView(emptyView);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyIv.setImageResource(R.drawable.empty_image_vouchers);
        updateEmptyText();
        // Keeps the header shown above the empty view, without the footer.
        couponAdapter.setHeaderFooterEmpty(true, false);
        couponAdapter.isUseEmpty(false);
    }

    /**
     * Maps the filter to the empty text: 0 is general, 1 vouchers, 3 discount coupons, 4 gift
     * coupons and 5 welfare coupons. Any other value keeps the previous text.
     */
    private void updateEmptyText() {
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        switch (couponType) {
            case 0:
                emptyTv.setText("暂无相关券～");
                break;
            case 1:
                emptyTv.setText("暂无相关代金券～");
                break;
            case 3:
                emptyTv.setText("暂无相关优惠券～");
                break;
            case 4:
                emptyTv.setText("暂无相关礼品券～");
                break;
            case 5:
                emptyTv.setText("暂无相关福利券～");
                break;
            default:
                break;
        }
    }

    /**
     * Each request carries the refresh flag, the page kind and the filter current at call time.
     */
    private void loadData(boolean isRefresh) {
        ((NewCouponPresenter) getPresenter()).getCouponList(isRefresh, pageType, couponType);
    }

    private void shareCoupon(NewCouponBean.CouponItemBean couponItem) {
        CouponShareHelper myshare = new CouponShareHelper(getActivity(), couponItem);
        myshare.share();
    }

    /**
     * Stops the refresh spinner, stores the present switch, refreshes the header and then fills
     * the list. A refresh replaces the rows and a load-more appends them. An empty available list
     * clears the rows on refresh; otherwise it adds nothing and skips checkLoadMore.
     */
    @Override
    public void onCouponsLoaded(boolean isRefresh, NewCouponBean bean) {
        mRefreshLayout.finishRefresh();
        openCouponPresent = bean.getIsOpenCouponPresent();
        updateHeader(bean);
        if (bean == null || CollectionUtils.isEmpty(bean.getExpireCouponList())) {
            couponAdapter.isUseEmpty(true);
        }
        if (bean == null || CollectionUtils.isEmpty(bean.getAvailableCouponList())) {
            if (isRefresh) {
                couponAdapter.setNewData(null);
            }
            return;
        }
        if (isRefresh) {
            couponAdapter.setNewData(bean.getAvailableCouponList());
        } else {
            couponAdapter.addData(bean.getAvailableCouponList());
        }
        // Passes the server total and the presenter's page size to checkLoadMore, which decides
        // whether load-more continues.
        checkLoadMore(isRefresh, couponAdapter, NumberUtils.toInt(bean.getTotal()), ((NewCouponPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void onGiftCouponShareInfo(GiftCouponShareInfoBean bean) {
        // Builds the share content from the presenter's answer. The mini program title serves as
        // both title and description, and the picture URL serves as both the mini program image
        // and the share image.
        ShareContent shareContent = new ShareContent();
        shareContent.setMiniProgramPicUrl(bean.getPicUrl());
        shareContent.setMiniProgramTitle(bean.getWxMiniAppShareTitle());
        shareContent.setMiniProgramDescription(bean.getWxMiniAppShareTitle());
        shareContent.setMiniProgramCodeUrl(bean.getWxMiniAppCodeUrl());
        MiniProgramInfo miniAppInfo = new MiniProgramInfo();
        miniAppInfo.setCodeUrl(bean.getWxMiniAppCodeUrl());
        miniAppInfo.setUserName(bean.getWxMiniProgramUserName());
        miniAppInfo.setQrCodePicUrl(bean.getWxMiniAppQrCodePicUrl());
        shareContent.setMiniProgramInfo(miniAppInfo);
        shareContent.setShopName(bean.getTmallShopName());
        shareContent.setCustomerName(bean.getCustomerName());
        shareContent.setCustomerLogo(bean.getCustomerLogo());
        shareContent.setTitle(bean.getTitle());
        shareContent.setImageUrl(bean.getPicUrl());
        shareContent.setPosterTitle(bean.getPosterShareTitle());
        doShare(shareContent);
    }

    @Override
    public void onExchangeSuccess() {
        showToast("兑换成功");
    }

    /**
     * Offers only the platforms ShareHelper returns for this mini program user name and QR
     * picture. An empty result shows a toast instead of sharing.
     */
    private void doShare(final ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        Platform[] platforms = ShareHelper.getPlatforms(shareContent.getMiniProgramInfo().getUserName(), shareContent.getMiniProgramInfo().getQrCodePicUrl());
        if (platforms == null || platforms.length == 0) {
            showToast("无可用分享方式");
            return;
        }
        ShareHelper.shareWithPlatforms(mContext, shareContent, platforms, null, new ShareCallback() {
            @Override
            public void onResult(int code, Platform platform) {
                // 返回码 8 时弹出海报分享
                if (code == 8) {
                    new PosterShareDialog(mContext).requestPermissionAndShow(shareContent, 3);
                }
            }
        });
    }

    /**
     * Decides whether the header shows and fills it. The header is removed when there are neither
     * expiring nor welfare coupons, and always on page kind 1; otherwise it is added once. Welfare
     * coupons count only under filter 0. For example, an increment total of 3 with no expiring
     * coupons shows the welfare entry with 3 and hides the expiring count.
     */
    private void updateHeader(NewCouponBean bean) {
        if (bean == null) {
            return;
        }
        boolean hasFuCoupon = false;
        if (couponType == 0 && NumberUtils.toInt(bean.getIncrementCouponTotal()) > 0) {
            hasFuCoupon = true;
        }
        if (CollectionUtils.isEmpty(bean.getExpireCouponList()) && !hasFuCoupon) {
            if (couponAdapter.getHeaderLayoutCount() > 0) {
                couponAdapter.removeHeaderView(headerView);
            }
            return;
        }
        if (pageType == 1) {
            if (couponAdapter.getHeaderLayoutCount() > 0) {
                couponAdapter.removeHeaderView(headerView);
            }
            return;
        }
        // The header count check stops the same header view from being added twice on repeated
        // loads.
        if (couponAdapter.getHeaderLayoutCount() <= 0) {
            couponAdapter.addHeaderView(headerView);
        }
        if (couponType == 0 && NumberUtils.toInt(bean.getIncrementCouponTotal()) > 0) {
            toFuCouponLayout.setVisibility(View.VISIBLE);
            // Only the count is coloured, because setForegroundColor applies to the segment
            // appended just before it.
            toFuCouponTips.setText(new SpanUtils()
                    .append("现有")
                    .append(bean.getIncrementCouponTotal())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.shape_rectangle_org))
                    .append("张福利券哦！")
                    .create());
        } else {
            toFuCouponLayout.setVisibility(View.GONE);
        }
        TextView overdueNumTv = (TextView) headerView.findViewById(R.id.overdue_vouchers_num_tv);
        if (!CollectionUtils.isEmpty(bean.getExpireCouponList())) {
            overdueNumTv.setVisibility(View.VISIBLE);
            // The count shown is the server's expire total, not the size of the returned list.
            overdueNumTv.setText("您有" + bean.getExpireTotal() + "张即将过期的券！");
        } else {
            overdueNumTv.setVisibility(View.GONE);
        }
        // Set even when the list is empty, so coupons from an earlier load do not linger.
        overdueAdapter.setNewData(bean.getExpireCouponList());
        // The label above the other coupons shows only when both lists have rows.
        if (!CollectionUtils.isEmpty(bean.getAvailableCouponList()) && !CollectionUtils.isEmpty(bean.getExpireCouponList())) {
            headerView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same check and order as the keyboard action in setupViews. Empty input shows a
     * toast; otherwise the code goes to the presenter and the keyboard hides. Success is reported
     * in onExchangeSuccess.
     */
    @OnClick(R.id.btn_coupon_exchange)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_exchange:
                String exchangeCode = etCouponExchange.getText().toString();
                if (StringUtil.isEmpty(exchangeCode)) {
                    showToast("请输入优惠码");
                    return;
                }
                ((NewCouponPresenter) getPresenter()).exchangeCoupon(exchangeCode);
                KeyboardUtils.hideSoftInput(etCouponExchange);
                break;
        }
    }


    /**
     * A non-static inner adapter, so row binding can read the fragment's pageType and
     * openCouponPresent. Both adapters use the item_coupon layout.
     */
    private class CouponAdapter extends BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder> {

        public CouponAdapter(@Nullable List<NewCouponBean.CouponItemBean> data) {
            super(R.layout.item_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            bindItem(helper, item);
        }

        /**
         * Binds the fields shared by all coupon types, then hands off to bindOverdueItem on page
         * kind 1 or to bindUsableItem otherwise.
         */
        protected void bindItem(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            ImageView picIv = helper.getView(R.id.pic_iv);
            if (StringUtil.isNotEmpty(item.getBackPic())) {
                // Rows are recycled. When a field is empty the views under these isNotEmpty checks
                // are cleared.
                ImageLoader.getInstance().loadImage(item.getBackPic(), picIv, 2.0f, R.color.white);
            } else {
                picIv.setImageDrawable(null);
            }
            TextView couponValueTv = helper.getView(R.id.coupon_value_tv);
            if (StringUtil.isNotEmpty(item.getCouponValue())) {
                // The currency sign is size 16 and the value size 30; the true flag makes both
                // sizes dp.
                couponValueTv.setText(new SpanUtils()
                        .append("¥")
                        .setFontSize(16, true)
                        .append(item.getCouponValue())
                        .setFontSize(30, true)
                        .create());
            } else {
                couponValueTv.setText("");
            }
            TextView couponNameTv = helper.getView(R.id.coupon_name_tv);
            StringUtil.setText(couponNameTv, item.getCouponName());
            TextView useRangTv = helper.getView(R.id.use_rang_tv);
            StringUtil.setText(useRangTv, item.getTitle());
            TextView useConditionTv = helper.getView(R.id.use_condition_tv);
            StringUtil.setText(useConditionTv, item.getSubTitle());
            TextView useLimitTv = helper.getView(R.id.use_limit_tv);
            // Gift coupons (type 4) show text chosen by the online-exchange flag; other types show
            // the server's terminal tip.
            if (NumberUtils.toInt(item.getCouponType()) == 4) {
                StringUtil.setText(useLimitTv, NumberUtils.toInt(item.getIsOpenOnlineExchange()) == 1 ? "线上线下通用" : "仅限线下门店使用");
            } else {
                StringUtil.setText(useLimitTv, item.getUseCouponTerminalTips());
            }
            TextView useDateTv = helper.getView(R.id.effective_time_tv);
            if (StringUtil.isNotEmpty(item.getStartTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
                // Hyphens in both times become dots.
                useDateTv.setText("有效期：" + item.getStartTime().replace("-", ".") + " - " + item.getEndTime().replace("-", "."));
            } else {
                useDateTv.setText("");
            }
            // History rows grey every text view. On other pages, bindUsableItem sets the value
            // colour only for types 1, 8, 3 and 7.
            if (pageType == 1) {
                int blackColor = ContextCompat.getColor(mContext, R.color.light_text_color);
                couponValueTv.setTextColor(blackColor);
                couponNameTv.setTextColor(blackColor);
                useRangTv.setTextColor(blackColor);
                useConditionTv.setTextColor(blackColor);
                useLimitTv.setTextColor(blackColor);
                useDateTv.setTextColor(blackColor);
            }
            // This is the item's own type, shadowing the fragment's filter field of the same name.
            final int couponType = NumberUtils.toInt(item.getCouponType());
            // Type 4 shows the background picture in place of the value text.
            picIv.setVisibility(couponType == 4 ? View.VISIBLE : View.GONE);
            couponValueTv.setVisibility(couponType == 4 ? View.GONE : View.VISIBLE);
            if (pageType == 1) {
                bindOverdueItem(helper, item);
            } else {
                bindUsableItem(helper, item);
                // Child ids are registered only for usable rows, so history rows never reach the
                // child click listener.
                helper.addOnClickListener(R.id.share_coupon_rl);
                helper.addOnClickListener(R.id.btn_coupon_gift_present);
                helper.addOnClickListener(R.id.btn_coupon_gift_exchange);
            }
        }

        /**
         * A history row shows the condition only for types 3, 5 and 7, uses the overdue
         * background, shows the claim text only for type 5, and always shows a status stamp.
         */
        private void bindOverdueItem(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            final int couponType = NumberUtils.toInt(item.getCouponType());
            TextView couponConTv = helper.getView(R.id.use_condition_tv);
            couponConTv.setVisibility(couponType == 3 || couponType == 5 || couponType == 7 ? View.VISIBLE : View.GONE);
            helper.setGone(R.id.other_coupon_ll, true);
            ((RelativeLayout) helper.getView(R.id.coupon_up_rl)).setBackgroundResource(R.drawable.bg_coupon_overdue_up);
            TextView shareInfoTv = (TextView) helper.getView(R.id.receive_info_tv);
            shareInfoTv.setText("已有 " + item.getAlreadyIncrementCoupon()
                    + "/" + item.getTotalIncrementCoupon() +
                    "人领取福利，每次增值" + item.getShareAddValue() + "元");
            shareInfoTv.setVisibility(couponType == 5 ? View.VISIBLE : View.GONE);
            shareInfoTv.setTextColor(Color.parseColor("#999999"));
            ImageView statusIv = helper.getView(R.id.coupon_status_iv);
            statusIv.setVisibility(View.VISIBLE);
            // Status 1, 2 and 3 each pick one of three stamp images. Any other value, or an empty
            // status, sets no image here.
            if (StringUtil.isNotEmpty(item.getStatus())) {
                int status = NumberUtils.toInt(item.getStatus());
                if (status == 1) {
                    statusIv.setImageResource(R.drawable.ic_coupon_sy);
                } else if (status == 2) {
                    statusIv.setImageResource(R.drawable.ic_coupon_gq);
                } else if (status == 3) {
                    statusIv.setImageResource(R.drawable.ic_coupon_sx);
                }
            }
        }

        /**
         * A usable row toggles its layouts by type and by the two switches, then sets the
         * background and value colour per type. Type 5 fills a separate welfare layout.
         */
        private void bindUsableItem(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            final int couponType = NumberUtils.toInt(item.getCouponType());
            TextView couponValueTv = helper.getView(R.id.coupon_value_tv);
            TextView couponConTv = helper.getView(R.id.use_condition_tv);
            couponConTv.setVisibility(couponType == 3 || couponType == 7 ? View.VISIBLE : View.GONE);
            // The flags for other_coupon_ll and fu_coupon_cl are opposite, so exactly one of the
            // two layouts gets a true flag for any type.
            helper.setGone(R.id.other_coupon_ll, couponType != 5);
            helper.setGone(R.id.fu_coupon_cl, couponType == 5);
            helper.setVisible(R.id.coupon_gift_ll, couponType == 4);
            // The divider flag is true only when the online exchange and the present switch are
            // both 1, the same conditions that flag the exchange and present buttons below.
            helper.setGone(R.id.view_coupon_gift_devide, NumberUtils.toInt(item.getIsOpenOnlineExchange()) == 1 && NumberUtils.toInt(openCouponPresent) == 1);
            helper.setGone(R.id.btn_coupon_gift_exchange, NumberUtils.toInt(item.getIsOpenOnlineExchange()) == 1);
            helper.setGone(R.id.btn_coupon_gift_present, NumberUtils.toInt(openCouponPresent) == 1 && couponType == 4);
            RelativeLayout upRl = helper.getView(R.id.coupon_up_rl);
            switch (couponType) {
                case 1:
                case 8:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                    couponValueTv.setTextColor(Color.parseColor("#ff6161"));
                    break;
                case 3:
                case 7:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_you_up);
                    couponValueTv.setTextColor(Color.parseColor("#ffa72d"));
                    break;
                case 4:
                    upRl.setBackgroundResource(R.drawable.bg_coupon_li_up);
                    break;
                case 5:
                    // Html renders the claim text in white and the added value in a separate
                    // colour.
                    helper.setText(R.id.share_info_tv, Html.fromHtml("<font color='#FFFFFF'>已有 " + item.getAlreadyIncrementCoupon()
                            + "/" + item.getTotalIncrementCoupon() +
                            "人领取福利，每次增值</font>" +
                            "<font color='#FCC46B'>" + item.getShareAddValue()
                            + "</font>元"));
                    helper.setText(R.id.coupon_fu_value_tv, item.getCouponValue());
                    String totalValue = !StringUtil.isEmpty(item.getTotalIncrementValue())
                            && !"0".equals(item.getTotalIncrementValue()) ? item.getTotalIncrementValue() : "?";
                    TextView increValueTv = helper.getView(R.id.incre_value_tv);
                    increValueTv.setText(new SpanUtils()
                            .append(totalValue)
                            .append("元")
                            .setForegroundColor(Color.parseColor("#ffffff"))
                            .setFontSize(17, true)
                            .create()
                    );
                    TextView limitDateTv = helper.getView(R.id.limit_date_tv);
                    if (StringUtil.isNotEmpty(item.getStartTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
                        limitDateTv.setText("有效期：" + item.getStartTime().replace("-", ".") + " - " + item.getEndTime().replace("-", "."));
                    } else {
                        // Welfare coupons with no date range are labelled permanent, while other
                        // types leave the date field empty.
                        limitDateTv.setText("永久");
                    }
                    // Welfare rows write the terminal tip and the subtitle into their own views
                    // rather than the shared ones.
                    StringUtil.setText((TextView) helper.getView(R.id.limit_range_tv), item.getUseCouponTerminalTips());
                    StringUtil.setText((TextView) helper.getView(R.id.limit_condition_tv), item.getSubTitle());
                    break;
                default:
                    break;
            }
        }
    }
}
