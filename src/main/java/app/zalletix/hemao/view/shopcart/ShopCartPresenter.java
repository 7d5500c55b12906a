/*
 * Each request goes through ShopCartRepository as an rx Observable, except checkout, which goes
 * straight through ApiClient. Each outcome reaches the cart view through the Result subscriber,
 * which drops it once the view has detached. The cart field keeps the last loaded cart so that
 * failed amount or quantity requests can redraw it. Section selection and amounts are built and
 * merged by the shared ShopCartDataModel. The usual path is getShopCartList, then checkCartGoods
 * on the loaded cart, whose selection feeds updateCartGoods. Recommendation paging uses
 * BasePresenter's page state.
 */
package app.zalletix.hemao.view.shopcart;

import android.content.Context;
import android.util.SparseArray;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The cart tab's requests: delivery types, the cart, amounts of the selected goods, quantities,
 * promotions, deletions, recommendations and the checkout. Results go to the view; a view that
 * has left gets nothing.
 */
public class ShopCartPresenter extends BasePresenter<ShopCartContract.ShopCartView> {

    /**
     * Made once per presenter with its context; every Observable request goes through it.
     */
    private ShopCartRepository repository;
    /**
     * The cart last loaded, redrawn when a change to it fails.
     */
    private ShopCartRequestBean cart;

    public ShopCartPresenter(Context context) {
        super(context);
        repository = new ShopCartRepository(context);
    }

    /**
     * On success the header is restored before the new types are handed over; a failure shows the
     * status view with the message.
     */
    public void getDeliveryType(String lng, String lat, String sortType) {
        repository.fetchDeliveryType(lng, lat, sortType).subscribe(new Result<DeliveryTypeBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, DeliveryTypeBean bean) {
                view.restoreDeliveryHeader();
                view.onDeliveryTypeChanged(bean);
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.showStatus(true, message);
            }
        });
    }

    public void getShopCartList(SparseArray<String> selected, String deliveryTypeId, String proxyStoreId, String regionCode, String orderSource) {
        repository.fetchShopCart(deliveryTypeId, proxyStoreId, regionCode, orderSource).subscribe(new Result<ShopCartRequestBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, ShopCartRequestBean bean) {
                // Stored before the view sees the cart, so a later failed amount or quantity
                // request redraws this cart.
                cart = bean;
                view.onCartUpdated(bean);
                // An empty cart skips the goods check: only the empty view and recommendations show.
                if (bean != null && CollectionUtils.isEmpty(bean.getShoppingCartList())) {
                    view.onCartListLoaded(true, true);
                }
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                // A failed load still ends the refresh state after showing the message.
                view.onMessage(message);
                view.onRefreshComplete();
            }
        });
    }

    /**
     * Shows the loaded cart, then the amounts of the first section that has goods selected. The
     * section is read before the view shows the cart: in edit mode it unticks the goods (keeping
     * the selection to put back on 完成, which shows these amounts).
     */
    public void checkCartGoods(ShopCartRequestBean bean, String deliveryTypeId) {
        // With no view attached, nothing is shown and no amount is requested.
        if (getView() == null) {
            return;
        }
        ShopCartBean selected = null;
        // Only the first section whose trade type is at most 3 and that holds a selected goods
        // counts; later sections are not priced here. Example: sections of trade types 4, 1 and 2,
        // with selections in the last two, pick the section of type 1.
        for (ShopCartBean cartBean : bean.getShoppingCartList()) {
            if (cartBean.getCartItemTradeType() <= 3 && ShopCartDataModel.getInstance().hasSelectedGoodsIn(cartBean)) {
                selected = cartBean;
                break;
            }
        }
        // Built before onCartListLoaded, for the reason given above; it stays null when no section
        // qualifies.
        String cartItemParams = selected == null ? null : ShopCartDataModel.getInstance().buildSubmitJsonDefault(selected);
        // The first flag is true when ShopCartDataModel finds no valid cart.
        getView().onCartListLoaded(!ShopCartDataModel.getInstance().hasValidCart(bean), true);
        if (selected != null) {
            // The goods argument is null because the whole section is priced, not a single goods
            // change.
            updateCartGoods(selected, cartItemParams, null);
        }
    }

    /**
     * Saves the section's selection (cartItemParams, the selected cart ids as JSON) and shows its
     * amounts; nothing selected clears them.
     */
    public void updateCartGoods(final ShopCartBean cartBean, String cartItemParams, ShopCartGoodsBean goodsBean) {
        // An empty or null selection clears the amounts locally without a request, so the view
        // redraws the section without totals.
        if (StringUtil.isEmpty(cartItemParams)) {
            ShopCartDataModel.getInstance().clearAmountInfo(cartBean);
            if (getView() != null) {
                getView().showStoreCart(cartBean);
            }
            return;
        }
        repository.fetchAmount(cartItemParams).subscribe(new Result<ShopCartAmountRequestBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, ShopCartAmountRequestBean amount) {
                // The amount is stored on the section and its activities are merged in before the
                // redraw; the view gets back the same section object.
                cartBean.setAmountBean(amount);
                ShopCartDataModel.getInstance().mergeAmountActivities(cartBean);
                view.showStoreCart(cartBean);
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.onMessage(message);
                // cart stays null until a getShopCartList success; before that only the message
                // shows.
                if (cart != null) {
                    view.showCartError(cart);
                }
            }
        });
    }

    /**
     * Select-all: the first section's goods, all selected, are saved and priced.
     */
    public void updateAllCart(ShopCartRequestBean bean) {
        // Needs a cart with at least one section. The JSON comes from the same default builder
        // that checkCartGoods uses.
        final ShopCartBean cartBean = bean.getShoppingCartList().get(0);
        repository.fetchAmount(ShopCartDataModel.getInstance().buildSubmitJsonDefault(cartBean)).subscribe(new Result<ShopCartAmountRequestBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, ShopCartAmountRequestBean amount) {
                cartBean.setAmountBean(amount);
                ShopCartDataModel.getInstance().mergeAmountActivities(cartBean);
                view.showStoreCart(cartBean);
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.onMessage(message);
                // A failure here is reported through onCartCleared2 instead of redrawing from
                // cart.
                view.onCartCleared2();
            }
        });
    }

    /**
     * Sets the goods' quantity on the server; the line it answers replaces the goods' values.
     */
    public void changeGoodsNum(final ShopCartGoodsBean goodsBean, String num, String deliveryTypeId, String proxyStoreId,
                               String regionCode, String orderSource, final ShopCartBean cartBean) {
        // Compares the numbers rather than the strings to tell the server which way the quantity
        // moved. From "2", a change to "3" gives "1", a change to "1" gives "0", and an unchanged
        // number also gives "0".
        String increase = NumberUtils.toInt(num) > NumberUtils.toInt(goodsBean.getItemNum()) ? "1" : "0";
        // The promotion argument is empty here. changeGoodsPromotion uses the same call with the
        // SKU, quantity and store left empty instead.
        repository.fetchGoodsItem(goodsBean.getSkuId(), goodsBean.getItemCartId(), num, "", increase, proxyStoreId)
                .subscribe(new Result<ShopCartGoodsBean>() {
                    @Override
                    void onResult(ShopCartContract.ShopCartView view, ShopCartGoodsBean line) {
                        // Only the quantity and price are copied from the answer onto the goods
                        // shown; the row keeps its other fields.
                        goodsBean.setItemNum(line.getItemNum());
                        goodsBean.setPrice(line.getPrice());
                        view.updateGoodsInCart2(cartBean, goodsBean);
                    }

                    @Override
                    void onFailed(ShopCartContract.ShopCartView view, String message) {
                        view.onMessage(message);
                        // Redraws the last loaded cart, so the row drops the quantity that failed.
                        view.onGoodsAttributeChanged(cart);
                    }
                });
    }

    /**
     * itemCartIds is sent as given; removeStoreCart builds it from a whole section. A success
     * calls onCartCleared, the same signal used after a promotion change.
     */
    public void deleteCartGoods(String itemCartIds) {
        repository.removeCartItem(itemCartIds).subscribe(new Result<String>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, String result) {
                view.onCartCleared();
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.onMessage(message);
            }
        });
    }

    /**
     * Clears a section of invalid goods.
     */
    public void removeStoreCart(ShopCartBean bean) {
        // The ids come from every goods in the section, selected or not.
        deleteCartGoods(ShopCartDataModel.getInstance().getAllCartItemIds(bean));
    }

    public void getGoodsPromotions(final ShopCartGoodsBean goodsBean, String deliveryTypeId) {
        repository.fetchGoodsPromotion(goodsBean.getItemCartId(), deliveryTypeId).subscribe(new Result<ShopCartGoodsPromotionRequestBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, ShopCartGoodsPromotionRequestBean bean) {
                // The goods the request was made for goes back with the promotions, so the view
                // knows which row they belong to.
                view.showGoodsPromotion(goodsBean, bean);
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.onMessage(message);
            }
        });
    }

    public void changeGoodsPromotion(String itemCartId, String promotionId, String promotionType) {
        repository.fetchGoodsItem("", itemCartId, "", promotionId, promotionType, "").subscribe(new Result<ShopCartGoodsBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, ShopCartGoodsBean line) {
                // The changed line in the answer is not used; the view is sent onCartCleared
                // instead of a row update.
                view.onCartCleared();
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                view.onMessage(message);
            }
        });
    }

    /**
     * Submits the selected goods for an order. The server answers the order's authToken, or,
     * when some goods can't be bought, those goods.
     */
    public void requestCheckout(String cartItemParams, String deliveryTypeId, String proxyStoreId, String regionCode,
                                String orderSource, final List<ShopCartGoodsBean> goods) {
        // All five values go in as given, nulls included, as the form map for checkCartOrder.
        Map<String, String> params = new HashMap<>();
        params.put("cartItemParams", cartItemParams);
        params.put("deliveryTypeId", deliveryTypeId);
        params.put("proxyStoreId", proxyStoreId);
        params.put("regionCode", regionCode);
        params.put("orderSource", orderSource);
        // This request bypasses the repository and Result, so each callback checks the view
        // itself.
        ApiClient.getInstance().checkCartOrder(params, new BaseApiRequest(context, false, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                if (ShopCartPresenter.this.getView() != null) {
                    // The raw result string is passed on together with the caller's goods list.
                    ShopCartPresenter.this.getView().onCheckoutAuthLoaded(response.getResult(), goods);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (ShopCartPresenter.this.getView() == null) {
                    return;
                }
                // An empty failure body means there is no goods list; any other body is parsed as
                // DisableGoodsBean.
                DisableGoodsBean disabled = StringUtil.isEmpty(response.getResult()) ? null
                        : JsonParser2.getInstance().fromJson(response.getResult(), DisableGoodsBean.class);
                // Only a non-empty list of goods opens the disabled-goods display; any other
                // failure shows the server's message.
                if (disabled != null && !CollectionUtils.isEmpty(disabled.getCartItemList())) {
                    ShopCartPresenter.this.getView().showDisableGoods(disabled);
                } else {
                    ShopCartPresenter.this.getView().onMessage(response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Recommendations, page by page; first starts again from the first page.
     */
    public void getRecommendGoods(final boolean first) {
        if (first) {
            // The reset must come before the request so that the request reads the first page.
            resetPage();
        }
        repository.fetchRecommend(getPageIndex(), getPageSize()).subscribe(new Result<RecommRequestBean>() {
            @Override
            void onResult(ShopCartContract.ShopCartView view, RecommRequestBean bean) {
                // nextPage is called only on success, so a later call with first false asks again
                // for a page that failed.
                nextPage();
                view.showRecommend(first, bean);
            }

            @Override
            void onFailed(ShopCartContract.ShopCartView view, String message) {
                // first tells the view whether the failure hit a first load or a later page.
                view.showStatus(first, message);
            }
        });
    }

    /**
     * Exposes BasePresenter's page index to the view.
     */
    public int getCurrentPage() {
        return getPageIndex();
    }

    /**
     * One request's outcome, handed to the view while it is attached.
     */
    private abstract class Result<T> extends Subscriber<T> {

        abstract void onResult(ShopCartContract.ShopCartView view, T value);

        abstract void onFailed(ShopCartContract.ShopCartView view, String message);

        @Override
        public void onNext(T value) {
            // Results and errors are delivered only while a view is attached; the view is read at
            // delivery time, not when the request starts.
            if (getView() != null) {
                onResult(getView(), value);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (getView() != null) {
                // The message is the Throwable's getMessage, which may be null.
                onFailed(getView(), e.getMessage());
            }
        }

        /**
         * Completion does nothing; all the work happens in onNext and onError.
         */
        @Override
        public void onCompleted() {
        }
    }
}
