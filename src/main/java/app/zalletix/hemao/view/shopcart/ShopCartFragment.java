/*
 * Drives the shopping-cart screen: it reads launch options, builds a two-column list with a
 * delivery-type header, and sends every network step through the presenter. A refresh runs
 * reloadCart and then getDeliveryType. onDeliveryTypeChanged configures the header and calls
 * requestCart. onCartUpdated and onCartListLoaded take the returned cart and ask for recommended
 * goods, which showRecommend or showStatus append while ending the refresh. Selection, edit mode
 * and delivery parameters live in cartData, tempState, selectedGoodsMap and the delivery fields,
 * and the click handlers, amount bar and checkout path all share them. EventBus events, received
 * between onLoadData and onDestroyView, trigger further refreshes.
 */
package app.zalletix.hemao.view.shopcart;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.helper.ShopCartSyncManager;
import app.zalletix.hemao.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommHeadBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.DividerDecoration;
import app.zalletix.hemao.utils.EmptyViewBuilder;
import app.zalletix.hemao.utils.Kv;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.hemao.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.hemao.view.customizedView.loadmore.CustomLoadMoreView;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;
import app.zalletix.hemao.view.shopcart.adapter.DisabledGoodsAdapter;
import app.zalletix.hemao.view.shopcart.adapter.ShopCartAdapter;
import app.zalletix.hemao.view.shopcart.delivery.DeliveryCallback;
import app.zalletix.hemao.view.shopcart.delivery.DeliveryHeaderView;
import app.zalletix.hemao.view.shopcart.delivery.DeliverySelfStoreCache;
import app.zalletix.hemao.view.shopcart.event.ShopCartParams;
import app.zalletix.hemao.view.shopcart.view.ShopCartPromotionDialog;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;


/**
 * Acts as the target for the presenter's view contract, the delivery header, the promotion dialog
 * and the helpers that take this fragment in their constructors. Most callbacks change cart state
 * and then redraw the adapter, the settle button and the select-all box.
 */
public class ShopCartFragment extends BaseFragment2 implements ShopCartCallback, ShopCartContract.ShopCartView, DeliveryCallback, ShopCartPromotionDialog.PromotionDialogCallback {

    /**
     * The views below are assigned by ShopCartFragment$$ViewBinder and set back to null by its
     * unbind, so they can be used only while the view exists.
     */
    @Bind(R.id.toolbar_title)
    TextView                mToolbarTitle;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.toolbar)
    Toolbar                 mToolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout      mRefreshLayout;
    @Bind(R.id.cart_list_rv)
    RecyclerView            mCartListRv;
    @Bind(R.id.show_refresh_tv)
    TextView                mShowRefreshTv;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView                mFreeDeliveryFeeTipsTv;
    @Bind(R.id.full_check_layout)
    RelativeLayout          mFullCheckLayout;
    @Bind(R.id.full_check_cb)
    CheckBox                mFullCheckCb;
    @Bind(R.id.settle_btn)
    Button                  mSettleBtn;
    @Bind(R.id.total_amount_tv)
    TextView                mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView                mSaveAmountTv;
    @Bind(R.id.total_amount_title_tv)
    TextView                mTotalAmountTitleTv;
    @Bind(R.id.save_amount_title_tv)
    TextView                mSaveAmountTitleTv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout        mFooterSettleCl;
    @Bind(R.id.scroll_top_iv)
    ImageView               mScrollTopIv;

    /**
     * Holds the last cart accepted by onCartUpdated and stays null until then. The settle click
     * returns early while it is null.
     */
    private ShopCartRequestBean cartData;
    private String              businessId;
    private String              userId;
    private String              tenantId;
    /**
     * Store id from the launching Intent. It is used for product-detail navigation and in the
     * checkout URL, where getStoreId falls back to the user's store when it is empty.
     */
    private String              storeId     = "";
    /**
     * The Intent's int extra turned into text, so it is "0" when absent. It is passed to
     * getDeliveryType.
     */
    private String              sortType    = "";
    /**
     * Launch-origin flags from the Intent. They reach the delivery header only when the host is
     * ShopCartActivity.
     */
    private boolean             fromFastSendPage    = false;
    private boolean             fromNextDayPage     = false;
    private boolean             fromArriveShopPage  = false;
    /**
     * Set again from every cart response (IsCrossBorderBusiness equal to 1). When true, the amount
     * bar is hidden, the footer shows only in edit mode, and deselecting skips the amount
     * recomputation.
     */
    private boolean             crossBorderBusiness = false;

    /**
     * Follows the checked state of the right toolbar button. In edit mode, selection changes stay
     * local and the settle button deletes instead of checking out.
     */
    private boolean                    editMode     = false;
    /**
     * Display state handed to the adapter with each data set: the edit and cross-border flags, the
     * delivery type id, and the thresholds and tips copied from the header in requestCart.
     * updateAmountBar reads its limits from here.
     */
    private ShopCartTempBean           tempState    = new ShopCartTempBean();
    private ShopCartAdapter            cartAdapter;
    private ShopCartPromotionDialog    promotionDialog;
    /**
     * Every recommended item appended since the last first-page reset. Its size is compared with
     * the server total to decide when load-more ends. It is created on the first showRecommend.
     */
    private ArrayList<RecommBean>      recommList;
    /**
     * Created on the first showRecommend. Until then, add-to-cart taps on recommended items do
     * nothing.
     */
    private AddCartHelper              addCartPopup;

    private boolean defaultAddress       = false;
    /**
     * Starts with the Intent value and is replaced by event type 9. It is handed to the header
     * when the delivery types are applied.
     */
    private String  quicklyDeliveryStoreId = "";
    /**
     * These are set by requestCart from the header's current delivery type and reused unchanged by
     * checkout, quantity changes and buildCheckoutUrl. proxyStoreId and regionCode are reset to
     * empty on each request, and each is filled for only one delivery type.
     */
    private String  deliveryTypeId = "";
    private String  proxyStoreId  = "";
    private String  regionCode    = "";
    private String  orderSource   = "";
    /**
     * Maps cart item id (as int) to a saved value for the goods that were selected when edit mode
     * was entered. It is restored on leaving edit mode, sent with each cart request, and cleared
     * when the delivery type changes.
     */
    private SparseArray<String> selectedGoodsMap = new SparseArray<>();

    /**
     * The list's header view. It holds the current delivery type, address, stores and thresholds,
     * and it is the source of everything requestCart sends and of every check in validateCheckout.
     */
    private DeliveryHeaderView deliveryHeader;

    /**
     * Set when an item is added through the recommendation popup. When the list next comes to rest
     * at the top, the refresh tip is shown once. A pull refresh or the start of the tip clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * True while the timed tip is on screen, so scroll events do not hide it early.
     */
    private boolean refreshTipLocked = false;

    @NonNull
    @Override
    public ShopCartPresenter createPresenter() {
        return newPresenter();
    }

    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    /**
     * Handles cart events on the main thread. eventType is unboxed from the map, so a missing
     * value throws, and unknown types are ignored. Types 1, 6, 9 and 10 start a full refresh. Type
     * 2 reloads only the cart and is skipped until the header holds delivery config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartParams params) {
        if (params.getParams() == null)
            return;
        switch ((int) params.getParams().get("eventType")) {
            case 1:
                mRefreshLayout.autoRefresh();
                break;
            case 2:
                if (deliveryHeader == null || deliveryHeader.getRequestBean() == null)
                    return;
                requestCart(true);
                break;
            case 9:
                // Stored before the refresh so that onDeliveryTypeChanged passes the new store to
                // the header.
                quicklyDeliveryStoreId = (String) params.getParams().get("defQuicklyDeliveryStoreId");
                mRefreshLayout.autoRefresh();
                break;
            case 6:
                // The chosen pick-up store is cached in the header before the refresh, so the
                // header already holds it when the delivery types are applied again.
                StoreSelfPickUpBean bean = (StoreSelfPickUpBean) params.getParams().get("selfPickupData");
                DeliverySelfStoreCache cache = new DeliverySelfStoreCache(
                        bean.getStoreName(),bean.getStoreId());
                deliveryHeader.setSelfStoreCache(cache);
                mRefreshLayout.autoRefresh();
                break;
            case 10:
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every call and keeps only the latest in promotionDialog. The user's
     * choice comes back through applyPromotion.
     */
    private ShopCartPromotionDialog buildPromotionDialog() {
        promotionDialog = new ShopCartPromotionDialog(mContext).setCallback(this);
        return promotionDialog;
    }

    /**
     * Called from the promotion dialog. It asks the presenter to move the cart line to the chosen
     * promotion id and type.
     */
    @Override
    public void applyPromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionBean bean) {
        ((ShopCartPresenter) getPresenter()).changeGoodsPromotion(goodsBean.getItemCartId(), bean.getPromotionId(), bean.getPromotionType());
    }

    /**
     * Reloads the cart with the current delivery type without notifying ShopCartSyncManager. The
     * delivery types are not fetched again.
     */
    @Override
    public void onDeliveryRefresh() {
        requestCart(false);
    }

    @Override
    public void hideLoading() {
        requestCart(false);
    }

    /**
     * Same reload as onDeliveryRefresh, used after the cart has been cleared.
     */
    @Override
    public void onCartCleared() {
        requestCart(false);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Inside ShopCartActivity, the toolbar gets a back arrow that closes the activity. In any
     * other host, the toolbar is given a fixed 44dp height. In both cases, the host's initToolbar
     * finishes the setup.
     */
    @Override
    public void setupToolbar() {
        if (mContext instanceof ShopCartActivity) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(44f);
            mToolbar.setLayoutParams(layoutParams);
        }
        getBaseActivity().initToolbar(mToolbar, true);
    }

    /**
     * Undoes the EventBus registration made in onLoadData. Events posted after this point are not
     * received.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    public ShopCartPresenter newPresenter() {
        return new ShopCartPresenter(mContext);
    }

    /**
     * initCartList creates cartAdapter and deliveryHeader, so it has to run before initEmptyView
     * and bindClicks, which use the adapter.
     */
    @Override
    protected void initViews() {
        readIntentExtras();
        initTitle();
        initRefresh();
        initCartList();
        initEmptyView();
        bindClicks();
        initScrollTop();
    }

    /**
     * Reads launch options from the host's Intent. Missing booleans default to false and a missing
     * sortType to "0". storeId and quicklyDeliveryStoreId may stay null.
     */
    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        businessId = intent.getStringExtra("businessId");
        storeId = intent.getStringExtra("storeId");
        fromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        fromNextDayPage = intent.getBooleanExtra("isFromNextDayPage", false);
        fromArriveShopPage = intent.getBooleanExtra("isFromArriveShopPage", false);
        sortType = String.valueOf(intent.getIntExtra("sortType", 0));
        defaultAddress = intent.getBooleanExtra("isDefaultAddress", false);
        quicklyDeliveryStoreId = intent.getStringExtra("quicklyDeliveryStoreId");

        // Without a business id in the Intent, the logged-in user's business id is used for the
        // checkout URL.
        if (StringUtil.isEmpty(businessId)) {
            businessId = AppConfig.getUser().getBusinessId();
        }
        userId = String.valueOf(App.getInstance().customerLng);
        tenantId = String.valueOf(App.getInstance().customerLat);
    }

    private void initTitle() {
        setupToolbar();

        mToolbarTitle.setText(AppConfig2.getShopCartTitle());
    }

    /**
     * A pull refresh hides the new-item tip and drops any pending one before the cart is reloaded
     * from its delivery types.
     */
    private void initRefresh() {
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mShowRefreshTv.setVisibility(View.GONE);
                pendingRefresh = false;
                reloadCart();
            }
        });
    }

    /**
     * Two-span grid where each item's span comes from its ShopCartBaseBean. An item returning 2
     * fills a row, and two items returning 1 share one. Every adapter item has to be a
     * ShopCartBaseBean for the cast to work.
     */
    private void initCartList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mCartListRv.setLayoutManager(gridLayoutManager);

        cartAdapter = new ShopCartAdapter<>(this);
        cartAdapter.openLoadAnimation();
        cartAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return ((ShopCartBaseBean) cartAdapter.getItem(position)).getSpanSize();
            }
        });

        cartAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fetches the next page of recommendations. It is ignored while a pull refresh
        // is running. Pull refresh stays disabled until showRecommend or showStatus turns it back
        // on, so the user cannot pull while the page loads.
        cartAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mRefreshLayout.isRefreshing()) {
                    return;
                }
                mRefreshLayout.setEnableRefresh(false);
                ((ShopCartPresenter) getPresenter()).getRecommendGoods(false);
            }
        }, mCartListRv);

        mCartListRv.setAdapter(cartAdapter);

        DividerDecoration dividerDecoration = new DividerDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(this.getResources().getDrawable(R.drawable.bg_divider_10_dark));
        // Dividers are drawn for positions up to and including the header count (with one header,
        // positions 0 and 1) and for items whose view type is 5 or lower. All other items get
        // none.
        dividerDecoration.setDividerFilter(new DividerDecoration.DividerFilter() {
            @Override
            public boolean isDivider(int index, int position) {
                if (position <= cartAdapter.getHeaderLayoutCount()) {
                    return true;
                }
                return cartAdapter.getItemViewType(position) <= 5;
            }
        });
        mCartListRv.addItemDecoration(dividerDecoration);

        initDeliveryHeader();

        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A tap on a recommended item opens its product page for the screen's store.
                    case R.id.recomm_goods_layout:
                        RecommBean goodsBean = (RecommBean) adapter.getItem(position);
                        ProductNavigator.startProductDetail(mContext, goodsBean.getLocalItemId(),
                                storeId);
                        break;
                    // Toggles a whole store. In edit mode only the local selection changes.
                    // Otherwise, selecting sends the store's goods to the server, while
                    // deselecting clears the store's amounts locally and redraws the buttons and
                    // the amount bar.
                    case R.id.item_title_layout:
                        ShopCartBean bean = (ShopCartBean) adapter.getItem(position);
                        boolean newSelected = !bean.isAllSelected();
                        ShopCartDataModel.getInstance().setStoreSelected(newSelected, bean);
                        if (editMode) {
                            refreshSelectState();
                        } else {
                            if (newSelected) {
                                updateGoodsInCart(bean, null);
                            } else {
                                ShopCartDataModel.getInstance().clearAmountInfo(bean);
                                refreshSelectState();
                                if (!crossBorderBusiness) {
                                    // The amount bar always shows the first store in the list,
                                    // whichever store was tapped.
                                    ShopCartBean cartBean = cartData.getShoppingCartList().get(0);
                                    updateAmountBar(cartBean);
                                }
                            }
                        }
                        break;
                    // Items with a supplier item id above 0 open the product page instead of the
                    // quick-add popup. Before the popup exists, the tap does nothing.
                    case R.id.add_car_iv:
                        RecommBean recommBean = (RecommBean) adapter.getItem(position);
                        if (addCartPopup == null)
                            return;
                        if (NumberUtils.toInt(recommBean.getSupplierItemId()) > 0) {
                            ProductNavigator.startProductDetail(mContext, recommBean.getLocalItemId(), storeId, "", "");
                            return;
                        }
                        addCartPopup.showAddCart(getActivity(), view, recommBean.getLocalItemId());
                        break;
                    default:
                        break;
                }

            }
        });

        // When scrolling stops at the top and an item was added since the last refresh, the tip is
        // shown for a while. Stopping elsewhere or starting a drag hides it, unless the timed
        // display holds the lock.
        mCartListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstCompletelyVisibleItemPosition == 0) {
                        if (pendingRefresh) {
                            mShowRefreshTv.setVisibility(View.VISIBLE);
                            showRefreshTipTemporarily();
                        }
                    } else {
                        if (!refreshTipLocked && null != mShowRefreshTv)
                            mShowRefreshTv.setVisibility(View.GONE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!refreshTipLocked)
                        mShowRefreshTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * The timer emits ticks 0 and 1, one second apart. The lock is set on subscription. On tick 1,
     * about two seconds in, the tip is hidden and the lock released. An error only releases the
     * lock.
     */
    private void showRefreshTipTemporarily() {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        pendingRefresh = false;
                        refreshTipLocked = true;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (tick == 1) {
                            mShowRefreshTv.setVisibility(View.GONE);
                            refreshTipLocked = false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e1) {
                        refreshTipLocked = false;
                    }
                });
    }

    /**
     * Builds the empty view with a browse button and attaches it switched off. Loading finishes by
     * turning it on, so it does not appear while a request is running.
     */
    private void initEmptyView() {
        EmptyViewBuilder builder = new EmptyViewBuilder(mContext)
                .setImage(R.drawable.empty_image_shopping_cart)
                .setTitle("不要让我独守空车嘛~")
                .setButtonBackground(R.drawable.bg_border_444444_corners_3)
                .setButtonText("去逛逛")
                .setButtonVisible(true);
        cartAdapter.setEmptyView(builder.build());
        cartAdapter.isUseEmpty(false);
        // Taps are throttled to one per 500 ms. Each tap posts event type 22 for other
        // subscribers. Outside MainActivity, it also opens MainActivity and closes this screen.
        RxView.clicks(builder.getButton())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new ShopCartParams(Kv.create("eventType", 22)));

                        if (!(mContext instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            finishActivity();
                        }
                    }
                });
    }

    /**
     * The header is added before any data arrives. setHeaderAndEmpty(false) keeps it from showing
     * together with the empty view. restoreDeliveryHeader adds it again if onCartUpdated removed
     * it.
     */
    private void initDeliveryHeader() {
        deliveryHeader = new DeliveryHeaderView(mContext);
        deliveryHeader.setCallBack(this);

        cartAdapter.addHeaderView(deliveryHeader);
        cartAdapter.setHeaderAndEmpty(false);
    }

    private void bindClicks() {
        // Edit toggle, throttled to one tap per 500 ms. Entering edit mode saves the current
        // selection into selectedGoodsMap and then deselects everything, so a delete starts with
        // nothing chosen. Leaving edit mode puts the saved selection back, collects it again, and
        // recomputes the amount bar and buttons.
        RxView.clicks(mRightTextCtv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        editMode = mRightTextCtv.isChecked();
                        mRightTextCtv.setText(editMode ? "完成" : "编辑");
                        mSettleBtn.setText(editMode ? "删除" : "去结算");
                        mTotalAmountTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
                        mSaveAmountTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
                        mTotalAmountTitleTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
                        mSaveAmountTitleTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
                        mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);

                        tempState.setEditStatus(editMode);
                        cartAdapter.setTempBean(tempState);

                        // A cross-border cart has no amount footer outside edit mode. There the
                        // footer only carries select-all and delete.
                        if (crossBorderBusiness) {
                            mFooterSettleCl.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        } else {
                            mFooterSettleCl.setVisibility(View.VISIBLE);
                        }

                        if (!editMode) {
                            // restoreSelection has to read the saved ids before selectedGoodsMap
                            // is cleared and refilled from the restored state.
                            ShopCartDataModel.getInstance().restoreSelection(cartData.getShoppingCartList(), selectedGoodsMap);
                            cartAdapter.notifyDataSetChanged();
                            selectedGoodsMap.clear();
                            ShopCartDataModel.getInstance().collectSelectedIds(cartData.getShoppingCartList(), selectedGoodsMap);
                            if (!crossBorderBusiness) {
                                ShopCartBean bean = cartData.getShoppingCartList().get(0);
                                updateAmountBar(bean);
                            }

                            boolean hasSelectedEntry = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
                            boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList());
                            mSettleBtn.setEnabled(hasSelectedEntry);
                            // Select-all is checked only when every item is selected and at least
                            // one exists.
                            mFullCheckCb.setChecked(allSelected && hasSelectedEntry);

                        } else {
                            selectedGoodsMap.clear();
                            ShopCartDataModel.getInstance().collectSelectedIds(cartData.getShoppingCartList(), selectedGoodsMap);
                            ShopCartDataModel.getInstance().setAllSelected(false, cartData.getShoppingCartList());
                            mSettleBtn.setEnabled(false);
                            mFullCheckCb.setChecked(false);
                            cartAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Select-all. In edit mode it only changes local state. Outside edit mode, for a
        // non-cross-border cart, checking sends the whole cart to the server through submitCart,
        // while unchecking clears the first store's amounts locally and redraws. A cross-border
        // cart outside edit mode changes only the model and the box.
        mFullCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newSelected = !mFullCheckCb.isChecked();
                ShopCartDataModel.getInstance().setAllSelected(newSelected, cartData.getShoppingCartList());
                mFullCheckCb.setChecked(newSelected);

                if (editMode) {
                    refreshSelectState();
                } else {
                    if (!crossBorderBusiness) {
                        if (mFullCheckCb.isChecked()) {
                            submitCart();
                        } else {
                            ShopCartBean bean = cartData.getShoppingCartList().get(0);
                            ShopCartDataModel.getInstance().clearAmountInfo(bean);
                            refreshSelectState();
                            updateAmountBar(bean);
                        }
                    }
                }
            }
        });

        // Throttled to one tap per second, and returns early without a loaded, non-empty cart.
        // When the toolbar button is checked, the selected items are deleted by their joined id
        // string. Otherwise the first store is validated for checkout.
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (cartData == null) {
                            return;
                        }
                        List<ShopCartBean> data = cartData.getShoppingCartList();
                        if (CollectionUtils.isEmpty(data))
                            return;
                        if (mRightTextCtv.isChecked()) {
                            deleteGoods(ShopCartDataModel.getInstance().getSelectedIdsString(cartData));
                        } else {
                            ShopCartBean bean = data.get(0);
                            validateCheckout(bean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * The back-to-top icon's visibility follows the list's scrolling. A tap scrolls smoothly to
     * the first position and hides the icon right away.
     */
    private void initScrollTop() {
        ViewScrollUtils.showBackTopOnScrollDefault(mCartListRv, mScrollTopIv);
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mCartListRv.smoothScrollToPosition(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Registers for EventBus here rather than when the view is created, then starts the first
     * refresh. onDestroyView unregisters.
     */
    @Override
    protected void onLoadData() {
        EventBus.getDefault().register(this);
        mRefreshLayout.autoRefresh();
    }

    /** Each time the tab shows, the cart as it stands (the first show's refresh is already running). */
    @Override
    protected void onVisible() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * First step of every refresh: it clears the list, hides the empty view, marks the header as
     * loading and asks for delivery types. The cart itself is requested only after
     * onDeliveryTypeChanged.
     */
    private void reloadCart() {
        cartAdapter.isUseEmpty(false);
        cartAdapter.setNewData(null);
        deliveryHeader.setRequestFinish(false);
        ((ShopCartPresenter) getPresenter()).getDeliveryType(userId, tenantId, sortType);
    }

    /**
     * A response with no delivery types stops the refresh chain here, and the cart is not
     * requested. Inside ShopCartActivity, the launch flags and store help pick the starting type.
     * Other hosts use the header's default type.
     */
    @Override
    public void onDeliveryTypeChanged(DeliveryTypeBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.getDeliveryTypeList()))
            return;
        if (mContext instanceof ShopCartActivity) {
            deliveryHeader.initDeliveryType(bean, fromNextDayPage, fromFastSendPage, fromArriveShopPage, defaultAddress, quicklyDeliveryStoreId);
        } else {
            deliveryHeader.initDefaultDeliveryType(bean, quicklyDeliveryStoreId);
        }

        requestCart(true);
    }

    /**
     * Builds the request from the header's current type. Type 2 sends the quick-delivery store, 3
     * the header's store, 4 the next-day region code, and any other type leaves both empty.
     * Example: type 3 with store 55 gives proxyStoreId 55 and an empty regionCode. These values
     * stay in the fields for later checkout and quantity calls.
     */
    private void requestCart(boolean scrollTop) {
        deliveryHeader.setRequestFinish(false);
        if (scrollTop) {
            // Only callers passing true notify ShopCartSyncManager that the cart changed.
            ShopCartSyncManager.getInstance().notifyCartChanged();
        }
        deliveryTypeId = String.valueOf(deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryTypeId());
        proxyStoreId = "";
        regionCode = "";
        if (NumberUtils.toInt(deliveryTypeId) == 2) {
            proxyStoreId = deliveryHeader.getQuicklyDeliveryStoreId();
        } else if (NumberUtils.toInt(deliveryTypeId) == 3) {
            proxyStoreId = deliveryHeader.getStoreId();
        } else if (NumberUtils.toInt(deliveryTypeId) == 4) {
            regionCode = deliveryHeader.getNextDayRegionCode();
        }
        // The thresholds are copied before the request, so updateAmountBar later compares totals
        // with the header's config as it was when the request was sent.
        tempState.setDeliveryTypeId(NumberUtils.toInt(deliveryTypeId));
        tempState.setNextDayMinDeliveryAmount(deliveryHeader.getNextDayMinDeliveryAmount());
        tempState.setNextDayMaxFreeDeliveryAmount(deliveryHeader.getNextDayMaxFreeDeliveryAmount());
        tempState.setNextDayMaxFreeDeliveryAmountTips(deliveryHeader.getNextDayMaxFreeDeliveryAmountTips());
        tempState.setQuicklyDeliveryMinDeliveryAmount(deliveryHeader.getQuicklyDeliveryMinDeliveryAmount());
        tempState.setQuicklyDeliveryMaxFreeDeliveryAmount(deliveryHeader.getQuicklyDeliveryMaxFreeDeliveryAmount());
        tempState.setQuicklyDeliveryFeeTips(deliveryHeader.getQuicklyDeliveryFeeTips());
        tempState.setRegionCode(regionCode);
        ((ShopCartPresenter) getPresenter()).getShopCartList(selectedGoodsMap, deliveryTypeId, proxyStoreId, regionCode, orderSource);
    }

    /**
     * Stores a cart response and updates the flags, the footer and the edit button, then asks the
     * presenter to check the goods. An empty list hides the footer and edit button. When the
     * header has no delivery types, the header is removed and only recommendations are loaded.
     */
    @Override
    public void onCartUpdated(ShopCartRequestBean requestBean) {
        if (requestBean == null)
            return ;

        cartData = requestBean;
        crossBorderBusiness = cartData.getIsCrossBorderBusiness() == 1;
        tempState.setEditStatus(editMode);
        tempState.setCrossBorderBusiness(crossBorderBusiness);

        boolean hasGoods = false;
        if (CollectionUtils.isEmpty(cartData.getShoppingCartList())) {
            hasGoods = false;
            cartAdapter.setHeaderAndEmpty(false);
            cartAdapter.isUseEmpty(false);
            mFooterSettleCl.setVisibility(View.GONE);
            mRightTextCtv.setVisibility(View.GONE);
        } else {
            hasGoods = ShopCartDataModel.getInstance().hasValidCart(cartData);

            mTotalAmountTv.setVisibility(View.VISIBLE);
            mSaveAmountTv.setVisibility(View.VISIBLE);
            mTotalAmountTitleTv.setVisibility(View.VISIBLE);
            mSaveAmountTitleTv.setVisibility(View.VISIBLE);
            // The edit button appears only when hasValidCart reports goods for this cart.
            mRightTextCtv.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
            boolean hasSelectedEntry = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
            boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList());
            mSettleBtn.setEnabled(hasSelectedEntry);
            mFullCheckCb.setChecked(allSelected && hasSelectedEntry);
            mSettleBtn.setText(editMode ? "删除" : "去结算");
            mRightTextCtv.setText(editMode ? "完成" : "编辑");

            // Cross-border carts hide all four amount views. The footer shows only in edit mode
            // and only when there are goods.
            if (crossBorderBusiness) {
                mFooterSettleCl.setVisibility(hasGoods
                        && editMode ? View.VISIBLE : View.GONE);
                mTotalAmountTv.setVisibility(View.GONE);
                mSaveAmountTv.setVisibility(View.GONE);
                mTotalAmountTitleTv.setVisibility(View.GONE);
                mSaveAmountTitleTv.setVisibility(View.GONE);
            } else {
                ShopCartBean bean = cartData.getShoppingCartList().get(0);
                mFooterSettleCl.setVisibility(View.VISIBLE);
                updateAmountBar(bean);
            }
            ((ShopCartPresenter) getPresenter()).checkCartGoods(cartData, deliveryTypeId);
        }
        // With no delivery types, the list is emptied, the header is removed and the first page of
        // recommendations is requested directly.
        if (!CollectionUtils.isEmpty(deliveryHeader.getDeliveryTypeList())) {
            deliveryHeader.setHasGoods(hasGoods);
        } else {
            cartAdapter.setHeaderAndEmpty(false);
            cartAdapter.isUseEmpty(false);
            cartAdapter.setCartData(new ArrayList<ShopCartBaseBean>(), tempState);
            if (cartAdapter.getHeaderLayoutCount() > 0)
                cartAdapter.removeAllHeaderView();
            ((ShopCartPresenter) getPresenter()).getRecommendGoods(true);
        }


    }

    /**
     * Ends the loading state with an empty list and turns on the empty view, shown together with
     * the header.
     */
    @Override
    public void onRefreshComplete() {
        deliveryHeader.setRequestFinish(true);
        cartAdapter.isUseEmpty(true);
        cartAdapter.setHeaderAndEmpty(true);
        cartAdapter.setCartData(new ArrayList<ShopCartBaseBean>(), tempState);
    }

    /**
     * Amounts are counted only for trade type 0 carts that have amount data, and are 0 otherwise.
     * For delivery types 2 and 4, the total is checked against the minimum order and the
     * free-delivery limit. Below the minimum, the settle button is disabled and shows the minimum
     * plus a fixed suffix. Example: minimum 20 and free limit 49 give the fee tip for a total of
     * 30, and the fixed free-delivery text for 50.
     */
    private void updateAmountBar(ShopCartBean cartBean) {
        ShopCartAmountRequestBean amountBean = cartBean.getAmountBean();
        double totalAmount = 0;
        double saveAmount = 0;
        if (cartBean.getCartItemTradeType() == 0 && amountBean != null) {
            totalAmount = NumberUtils.toDouble(amountBean.getTotalAmount());
            saveAmount = NumberUtils.toDouble(amountBean.getSaveAmount());
        }
        String forbidToast = "";
        if (tempState.getDeliveryTypeId() == 2) {
            double minAmount = tempState.getQuicklyDeliveryMinDeliveryAmount();
            double maxFreeAmount = tempState.getQuicklyDeliveryMaxFreeDeliveryAmount();

            if (totalAmount >= minAmount) {
                if (totalAmount >= maxFreeAmount) {
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    mFreeDeliveryFeeTipsTv.setText(tempState.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(tempState.getQuicklyDeliveryFeeTips());
                forbidToast = StringUtil.formatNumber(String.valueOf(minAmount)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            // The fee tip shows only when a free-delivery limit above 0 is set and edit mode is
            // off.
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !tempState.isEditStatus()
                    ? View.VISIBLE : View.GONE);
        } else if (tempState.getDeliveryTypeId() == 4) {
            double minAmount = tempState.getNextDayMinDeliveryAmount();
            double maxFreeAmount = tempState.getNextDayMaxFreeDeliveryAmount();

            if (totalAmount >= minAmount) {
                if (totalAmount >= maxFreeAmount) {
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    mFreeDeliveryFeeTipsTv.setText(tempState.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(tempState.getQuicklyDeliveryFeeTips());
                forbidToast = StringUtil.formatNumber(String.valueOf(minAmount)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !tempState.isEditStatus()
                    ? View.VISIBLE : View.GONE);
        } else {
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }

        // The label is chosen in priority order: the delete text in edit mode, then the
        // minimum-order text, then the normal checkout label.
        mSettleBtn.setText(tempState.isEditStatus() ? "删除" : forbidToast.length() > 0 ? forbidToast : "去结算");

        mTotalAmountTv.setVisibility(tempState.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTv.setVisibility(tempState.isEditStatus() ? View.GONE : View.VISIBLE);
        mTotalAmountTitleTv.setVisibility(tempState.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTitleTv.setVisibility(tempState.isEditStatus() ? View.GONE : View.VISIBLE);

        // Both amounts get a currency sign and a 2dp gap before the formatted value.
        mTotalAmountTv.setText(new SpanUtils()
                .append("¥").appendSpace(SizeUtils.dp2px(2f))
                .append(StringUtil.formatAmount(totalAmount)).create());
        mSaveAmountTv.setText(new SpanUtils()
                .append("¥").appendSpace(SizeUtils.dp2px(2f))
                .append(StringUtil.formatAmount(saveAmount)).create());
    }

    /**
     * Adds the header back only when the adapter has none, so repeated calls do not stack headers.
     */
    @Override
    public void restoreDeliveryHeader() {
        if (cartAdapter != null && cartAdapter.getHeaderLayoutCount() <= 0) {
            if (deliveryHeader != null) {
                cartAdapter.addHeaderView(deliveryHeader);
                cartAdapter.setHeaderAndEmpty(false);
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    /**
     * An empty cart gets an empty list with the empty view kept off. Otherwise the list is filled,
     * and in edit mode the edit-entry steps run again: the selection is saved and then cleared.
     * Scrolling to the top and requesting recommendations are posted to the list, so they run
     * after this call has applied the new data.
     */
    @Override
    public void onCartListLoaded(boolean emptyCart, boolean clear) {
        if (emptyCart) {
            cartAdapter.setHeaderAndEmpty(true);
            cartAdapter.isUseEmpty(false);
            cartAdapter.setCartData(new ArrayList<ShopCartBaseBean>(), tempState);
        } else {
            if (editMode) {
                selectedGoodsMap.clear();
                ShopCartDataModel.getInstance().collectSelectedIds(cartData.getShoppingCartList(), selectedGoodsMap);
                ShopCartDataModel.getInstance().setAllSelected(false, cartData.getShoppingCartList());
                mSettleBtn.setEnabled(false);
                mFullCheckCb.setChecked(false);
            }
            cartAdapter.isUseEmpty(false);
            cartAdapter.setHeaderAndEmpty(false);
            cartAdapter.setCartData(cartData.getShoppingCartList(), tempState);
        }

        mCartListRv.post(new Runnable() {
            @Override
            public void run() {
                mCartListRv.scrollToPosition(0);
                ((ShopCartPresenter) getPresenter()).getRecommendGoods(true);
            }
        });
    }

    /**
     * The saved selection belongs to the previous delivery type, so it is dropped before the cart
     * is reloaded.
     */
    @Override
    public void onDeliveryTypeSelected(DeliveryTypeBean bean) {
        selectedGoodsMap.clear();
        requestCart(false);
    }

    @Override
    public void openPage(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows the notice only when the top activity's class name contains ShopCartActivity, or
     * contains MainActivity while the cart is showing there.
     */
    @Override
    public void showDeliveryNotice(String title) {
        boolean inCurrentPage = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        String className = list.get(0).topActivity.getClassName();
        if ((className.contains(MainActivity.class.getSimpleName()) && ((MainActivity) mContext).isShopCartShowing())
                || className.contains(ShopCartActivity.class.getSimpleName())) {
            inCurrentPage = true;
        }
        if (inCurrentPage) {
            showToast("当前地址将由【" + title + "】进行代发和配送，可能导致部分商品库存变更");
        }
    }

    /**
     * Deletes the given cart item only after the user confirms in a dialog.
     */
    @Override
    public void onEmptyCart(final String cartItemId) {
        DialogHelper.getInstance().create(getActivity()).content("确定删除商品？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteGoods(cartItemId);
                    }
                }).show();
    }

    /**
     * Takes a single item id or the joined ids from getSelectedIdsString.
     */
    private void deleteGoods(String cartItemId) {
        ((ShopCartPresenter) getPresenter()).deleteCartGoods(cartItemId);
    }

    /**
     * Retries only the cart request, with the sync notification, and keeps the current delivery
     * types.
     */
    @Override
    public void onLoadFailed() {
        requestCart(true);
    }

    @Override
    public void onGoodsUpdated(ShopCartBean bean) {
        validateCheckout(bean);
    }

    /**
     * Without delivery config it shows a toast and stops. For delivery business type 2, an address
     * outside the range opens dialog 2. With no address, dialog 1 opens unless a location address
     * is configured, and then the range check applies. Any other business type goes straight to
     * checkout.
     */
    private void validateCheckout(ShopCartBean bean) {
        DeliveryTypeBean configBean = deliveryHeader.getRequestBean();
        if (configBean == null) {
            showToast("找不到配送方式");
            return;
        }
        if (NumberUtils.toInt(deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryBusinessType()) == 2) {
            if (deliveryHeader.hasAddress()) {
                if (!deliveryHeader.isInDeliveryRange()) {
                    showAddressDialog(2);
                    return;
                }
            } else {
                if (!"1".equals(configBean.getIsSetLocationAddress())) {
                    showAddressDialog(1);
                    return;
                } else if (!deliveryHeader.isInDeliveryRange()) {
                    showAddressDialog(2);
                    return;
                }
            }
        }
        goToCheckout(bean);
    }

    /**
     * Sends the store's selected goods with the parameters saved by the last requestCart.
     * onCheckoutAuthLoaded then takes an auth string and the goods list to build the order-page
     * URL.
     */
    public void goToCheckout(ShopCartBean bean) {
        String cartItemParams = ShopCartDataModel.getInstance().buildSubmitJsonDefault(bean);
        List<ShopCartGoodsBean> goodsBeanList = ShopCartDataModel.getInstance().getSelectedGoods(bean);

        ((ShopCartPresenter) getPresenter()).requestCheckout(cartItemParams, deliveryTypeId, proxyStoreId, regionCode, orderSource, goodsBeanList);
    }

    @Override
    public void onCheckoutAuthLoaded(String authInfo, List<ShopCartGoodsBean> list) {
        String url = buildCheckoutUrl(authInfo, list);
        ProductNavigator.startConfirmOrder(getActivity(), url);
    }

    /**
     * Shows a non-cancelable list of goods that cannot be bought. Any button press refreshes the
     * whole cart.
     */
    @Override
    public void showDisableGoods(DisableGoodsBean disableGoodsBean) {
        if (disableGoodsBean == null)
            return;

        DialogHelper.getInstance().create(mContext)
                .title("以下商品暂不能购买")
                .adapter(new DisabledGoodsAdapter(disableGoodsBean.getCartItemList()), new LinearLayoutManager(getActivity()))
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mRefreshLayout.autoRefresh();
                    }
                }).cancelable(false)
                .show();
    }

    /**
     * Builds the order-page query. For each goods item at index i it adds
     * cartItemDtos[i].cartItemId and cartItemDtos[i].checked=true, then the store, promotion flag,
     * cart type, address, pick-up store, auth token and proxy store. Example: items 11 and 12 give
     * cartItemDtos[0].cartItemId=11 and cartItemDtos[1].cartItemId=12.
     */
    private String buildCheckoutUrl(String authInfo, List<ShopCartGoodsBean> list) {
        StringBuilder builder = new StringBuilder();
        builder.append("tmallShopId=" + businessId);
        int promotionFlag = 0;
        if (!CollectionUtils.isEmpty(list)) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ShopCartGoodsBean goodsBean = list.get(i);
                builder.append("&cartItemDtos[" + i + "].cartItemId=" + goodsBean.getItemCartId());
                builder.append("&cartItemDtos[" + i + "].checked=true");

                // Once any item reports 1 the flag stays at 1. Otherwise it ends with the value
                // from the last item.
                if (promotionFlag != 1) {
                    promotionFlag = NumberUtils.toInt(goodsBean.getIsPromotion());
                }
            }
        }
        // Delivery type 1 always sends a promotion flag of 0.
        promotionFlag = NumberUtils.toInt(deliveryTypeId) == 1 ? 0 : promotionFlag;
        builder.append(String.format("&storeId=" + StringUtil.formatParam(getStoreId())));
        builder.append(String.format("&isPromotion=") + String.valueOf(promotionFlag));
        builder.append(String.format("&shopCartType=") + StringUtil.formatParam(deliveryTypeId));
        // businessCartType is added only when delivery config exists. It falls back to 1 when that
        // config lists no types.
        if (deliveryHeader.getRequestBean() != null) {
            if (!CollectionUtils.isEmpty(deliveryHeader.getDeliveryTypeList())) {
                builder.append(String.format("&businessCartType=")
                        + StringUtil.formatParam(deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryBusinessType()));
            } else {
                builder.append(String.format("&businessCartType=") + "1");
            }
        }
        builder.append(String.format("&addressId=")
                + StringUtil.formatParam(deliveryHeader.getAddressId()));
        // Delivery type 1 sends an empty pick-up store.
        builder.append(String.format("&pickUpStoreId=")
                + StringUtil.formatParam(NumberUtils.toInt(deliveryTypeId) == 1 ? ""
                : deliveryHeader.getStoreId()));
        // authInfo is parsed as a JSON object, and only its authToken field is used.
        String authToken = JSON.parseObject(authInfo).getString("authToken");
        builder.append(String.format("&authToken=")
                + StringUtil.formatParam(authToken));
        builder.append("&proxyStoreId=" + proxyStoreId);
        return builder.toString();
    }

    /**
     * Type 1 offers to create an address in AddressEditActivity in new-address mode. Type 2 offers
     * to pick another in SpeedDeliveryAddressManageActivity. Both pass the delivery config as
     * region, and any other value shows nothing.
     */
    private void showAddressDialog(int type) {
        if (type == 1) {
            DialogHelper.getInstance().create(getContext())
                    .content("您还未设置收货地址")
                    .positiveText("新建地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent i = new Intent();
                            i.putExtra("fromCar", true);
                            i.putExtra("region", deliveryHeader.getRequestBean());
                            i.putExtra("addressDefault", "default");
                            i.setClass(getContext(), AddressEditActivity.class);
                            i.putExtra("isNewAddMode", true);
                            getContext().startActivity(i);
                        }
                    }).show();
        } else if (type == 2) {
            DialogHelper.getInstance().create(getContext())
                    .content("您当前的地址不在配送范围内，建议您更换配送地址")
                    .positiveText("修改地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent i = new Intent();
                            i.putExtra("fromCar", true);
                            i.putExtra("region", deliveryHeader.getRequestBean());
                            i.setClass(getContext(), SpeedDeliveryAddressManageActivity.class);
                            getContext().startActivity(i);
                        }
                    }).show();
        }
    }

    /**
     * Hands a whole store's cart to the presenter for removal.
     */
    @Override
    public void onCartRemoved(ShopCartBean bean) {
        ((ShopCartPresenter) getPresenter()).removeStoreCart(bean);
    }

    /**
     * Forward type "1" opens the full-cut promotion page and "2" the promotion goods page. Any
     * other value is ignored.
     */
    @Override
    public void showStoreGoods(String forwardType, String entityId) {
        if ("1".equals(forwardType)) {
            ProductNavigator.openFullCutPromotion(getActivity(), entityId);
        } else if ("2".equals(forwardType)) {
            ProductNavigator.startPromotionGoods(getActivity(), entityId);
        }
    }

    /**
     * Falls back to the current user's store when no store came with the Intent.
     */
    private String getStoreId() {
        if (StringUtil.isEmpty(storeId)) {
            return AppConfig.currentUser.getStoreId();
        }
        return storeId;
    }

    /**
     * Runs after one line's selection changes and first recomputes the store's all-selected flag.
     * In edit mode it only redraws. Otherwise, a store with nothing selected has its amounts
     * cleared locally, and any other store is sent to the server.
     */
    @Override
    public void onCartGoodsChanged(ShopCartBean cartBean, ShopCartGoodsBean goodsBean) {
        boolean allSelected = ShopCartDataModel.getInstance().isStoreAllSelected(cartBean);
        cartBean.setAllSelected(allSelected);

        if (!editMode) {
            boolean storeSelected = ShopCartDataModel.getInstance().hasSelectedGoodsIn(cartBean);
            if (!storeSelected) {
                ShopCartDataModel.getInstance().clearAmountInfo(cartBean);
                refreshSelectState();
                if (!crossBorderBusiness) {
                    ShopCartBean bean = cartData.getShoppingCartList().get(0);
                    updateAmountBar(bean);
                }
                return;
            }
            updateGoodsInCart(cartBean, goodsBean);
        } else {
            refreshSelectState();
        }
    }

    /**
     * Submits the store's goods as JSON built from their current selection.
     */
    private void updateGoodsInCart(ShopCartBean cartBean, ShopCartGoodsBean goodsBean) {
        String cartItemParams = ShopCartDataModel.getInstance().buildSubmitJsonDefault(cartBean);
        ((ShopCartPresenter) getPresenter()).updateCartGoods(cartBean, cartItemParams, goodsBean);
    }

    /**
     * In edit mode, only items saved in dataMap are sent, and any other item just redraws the
     * list. The JSON is built from dataMap rather than from the live selection.
     */
    private void updateEditedGoods(ShopCartBean cartBean,
                                   ShopCartGoodsBean goodsBean,
                                   SparseArray<String> dataMap) {
        String str = dataMap.get(NumberUtils.toInt(goodsBean.getItemCartId()), "");
        if (StringUtil.isEmpty(str)) {
            cartAdapter.notifyDataSetChanged();
            return;
        }
        String cartItemParams = ShopCartDataModel.getInstance().buildSubmitJson(cartBean, dataMap, false);
        ((ShopCartPresenter) getPresenter()).updateCartGoods(cartBean, cartItemParams, goodsBean);
    }

    /**
     * Redraws after a store update and recomputes the buttons and that store's amount bar.
     */
    @Override
    public void showStoreCart(ShopCartBean bean) {
        cartAdapter.notifyDataSetChanged();
        boolean enableEdit = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList());
        mSettleBtn.setEnabled(enableEdit);
        mFullCheckCb.setChecked(allSelected && enableEdit);
        updateAmountBar(bean);
    }

    /**
     * Toggles one line between "1" and "0" or, with a null item, the whole store. It then
     * recomputes the buttons and redraws the amount bar for that store.
     */
    @Override
    public void updateGoodsSelection(ShopCartBean cartBean, ShopCartGoodsBean goodsBean) {
        if (goodsBean != null) {
            goodsBean.setIsSelected(goodsBean.getIsSelected() ? "0" : "1");
            cartBean.setAllSelected(ShopCartDataModel.getInstance().isStoreAllSelected(cartBean));
        } else {
            boolean selected = cartBean.isAllSelected();
            ShopCartDataModel.getInstance().setStoreSelected(!selected, cartBean);
        }
        cartAdapter.notifyDataSetChanged();
        boolean enableEdit = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList());
        mSettleBtn.setEnabled(enableEdit);
        mFullCheckCb.setChecked(allSelected && enableEdit);
        updateAmountBar(cartBean);
    }

    /**
     * Sends the whole cart in one update.
     */
    private void submitCart() {
        ((ShopCartPresenter) getPresenter()).updateAllCart(cartData);
    }

    /**
     * Recomputes the buttons from the current cartData, but takes the amount bar from the first
     * store of reqBean.
     */
    @Override
    public void showCartError(ShopCartRequestBean reqBean) {
        cartAdapter.notifyDataSetChanged();
        boolean enableEdit = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList());
        mSettleBtn.setEnabled(enableEdit);
        mFullCheckCb.setChecked(allSelected && enableEdit);
        ShopCartBean shopCartBean = reqBean.getShoppingCartList().get(0);
        updateAmountBar(shopCartBean);
    }

    @Override
    public void onCartCleared2() {
        boolean newSelected = !mFullCheckCb.isChecked();
        ShopCartDataModel.getInstance().setAllSelected(newSelected, cartData.getShoppingCartList());
        mFullCheckCb.setChecked(!mFullCheckCb.isChecked());
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Quantity changes carry the same delivery parameters as the last cart request.
     */
    @Override
    public void showGoodsItem(ShopCartGoodsBean goodsBean, String storeId, ShopCartBean bean) {
        ((ShopCartPresenter) getPresenter()).changeGoodsNum(goodsBean, storeId, deliveryTypeId, proxyStoreId, regionCode, orderSource, bean);
    }

    @Override
    public void onGoodsAttributeChanged(ShopCartRequestBean reqBean) {
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the promotions available for this line. showGoodsPromotion shows them in a new
     * dialog.
     */
    @Override
    public void onGoodsUpdated2(ShopCartGoodsBean goodsBean) {
        ((ShopCartPresenter) getPresenter()).getGoodsPromotions(goodsBean, deliveryTypeId);
    }

    @Override
    public void showGoodsPromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean reqBean) {
        buildPromotionDialog().setData(goodsBean, reqBean).show();
    }

    /**
     * Outside edit mode, the changed line is also selected before its store is sent. In edit mode,
     * only lines saved in selectedGoodsMap are sent. Both paths notify ShopCartSyncManager.
     */
    @Override
    public void updateGoodsInCart2(ShopCartBean bean, ShopCartGoodsBean goodsBean) {
        if (!editMode) {
            goodsBean.setIsSelected("1");
            bean.setAllSelected(ShopCartDataModel.getInstance().isStoreAllSelected(bean));
            updateGoodsInCart(bean, goodsBean);
        } else {
            updateEditedGoods(bean, goodsBean, selectedGoodsMap);
        }
        ShopCartSyncManager.getInstance().notifyCartChanged();
    }

    /**
     * When every item is selected, both the button and the box are on. Otherwise the box is off
     * and the button follows whether anything is selected.
     */
    private void refreshSelectState() {
        if (ShopCartDataModel.getInstance().isAllSelected(cartData.getShoppingCartList())) {
            mSettleBtn.setEnabled(true);
            mFullCheckCb.setChecked(true);
        } else {
            boolean enableEdit = ShopCartDataModel.getInstance().hasSelectedGoods(cartData.getShoppingCartList());
            mSettleBtn.setEnabled(enableEdit);
            mFullCheckCb.setChecked(false);
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and appends a page of recommendations. When isLogin is true, the saved list
     * is reset and, if the page has items, a heading item goes in front of them. Load-more state
     * then comes from the server total and the presenter's current page.
     */
    @Override
    public void showRecommend(boolean isLogin, RecommRequestBean recommRequestBean) {
        cartAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        deliveryHeader.setRequestFinish(true);
        if (recommList == null) {
            recommList = new ArrayList<>();
        }
        if (addCartPopup == null) {
            addCartPopup = new AddCartHelper(mContext, "0", "0", this);
            addCartPopup.setOnAddCartListener(new AddCartHelper.AddCartPopupListener() {
                // A successful add from the popup marks a refresh as pending, which the scroll
                // listener later turns into the tip.
                public void onAddCart(int type) {
                    pendingRefresh = true;
                }
            });
            addCartPopup.setSuccessTip("商品已加入购物车");
        }
        if (isLogin) {
            recommList.clear();
        }
        if (!CollectionUtils.isEmpty(recommRequestBean.getItemList())) {
            if (isLogin)
                cartAdapter.addData(new RecommHeadBean());
            cartAdapter.addData(recommRequestBean.getItemList());
            recommList.addAll(recommRequestBean.getItemList());
        }
        cartAdapter.setEnableLoadMore(true);
        updateLoadMoreState(isLogin, cartAdapter,
                NumberUtils.toInt(recommRequestBean.getTotal()),
                ((ShopCartPresenter) getPresenter()).getCurrentPage());
    }

    /**
     * Same ending as showRecommend when no list is shown. A total of 0 makes load-more end.
     */
    @Override
    public void showStatus(boolean isLogin, String status) {
        cartAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        deliveryHeader.setRequestFinish(true);
        cartAdapter.setEnableLoadMore(true);
        updateLoadMoreState(isLogin, cartAdapter, 0, ((ShopCartPresenter) getPresenter()).getCurrentPage());
    }

    /**
     * When isLogin is true, load-more ends with its end view hidden once total is at most curPage.
     * Otherwise it ends when recommList holds at least total items and completes this load when it
     * holds fewer. Example: total 40 with 40 items ends, and with 20 items completes.
     */
    @Override
    protected void updateLoadMoreState(boolean isLogin, BaseQuickAdapter adapter, int total, int curPage) {
        if (adapter == null) {
            throw  new IllegalArgumentException("adapter can no be null");
        }
        if (isLogin) {
            if (total <= curPage) {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (recommList.size() >= total)
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    public void onPageStop() {

    }
}
