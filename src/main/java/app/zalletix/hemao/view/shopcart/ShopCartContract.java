/*
 * Holds the cart screen's MVP contract; only the view side is declared here, as ShopCartView,
 * which extends the framework's BaseView. Its methods carry several kinds of data to the view:
 * whole cart responses and single store carts, changes to one goods item's selection, and
 * promotions. They also carry disabled goods, recommendations, the checkout authorization JSON,
 * status text, loading state, and delivery-type changes.
 */
package app.zalletix.hemao.view.shopcart;

import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

/**
 * 购物车业务协议接口
 */
public interface ShopCartContract {
    /**
     * 购物车视图
     */
    interface ShopCartView extends BaseView {
        /**
         * 显示购物车视图
         */
        void onCartUpdated(ShopCartRequestBean cartBean);

        /**
         * Receives the unavailable goods as one DisableGoodsBean rather than as a list of goods.
         */
        void showDisableGoods(DisableGoodsBean disableGoods);

        void showRecommend(boolean isUp, RecommRequestBean recommBean);

        /**
         * The checkout is accepted: authInfo is the server's JSON holding authToken, list the goods
         * checked out.
         */
        void onCheckoutAuthLoaded(String authInfo, List<ShopCartGoodsBean> list);

        /**
         * Carries a single store's cart, whereas onCartUpdated carries the whole cart response.
         */
        void showStoreCart(ShopCartBean cartBean);

        /**
         * 显示视图状态
         */
        void showStatus(boolean visible, String state);

        /**
         * 停止刷新
         */
        void onRefreshComplete();

        /**
         * 购物车清空
         */
        void onCartCleared();

        /**
         * 显示空页面
         */
        void onCartListLoaded(boolean emptyCart, boolean clear);

        void onLoadFailed();

        /**
         * 更新选中状态
         */
        void updateGoodsSelection(ShopCartBean cartBean, ShopCartGoodsBean goodsBean);

        void updateGoodsInCart2(ShopCartBean cartBean, ShopCartGoodsBean goodsBean);

        /**
         * 显示购物车概要信息
         */
        void onGoodsAttributeChanged(ShopCartRequestBean requestBean);

        void showGoodsPromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean promotionBean);

        void showCartError(ShopCartRequestBean requestBean);

        /**
         * Select-all could not be saved: the local selection flips back.
         */
        void onCartCleared2();

        void restoreDeliveryHeader();

        /**
         * Matches ShopCartCallback.onMessage exactly, so an implementation of both can share it.
         */
        void onMessage(String message);

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();

        /**
         * 配送方式变化
         */
        void onDeliveryTypeChanged(DeliveryTypeBean typeBean);
    }
}
