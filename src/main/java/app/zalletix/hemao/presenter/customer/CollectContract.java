package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import rx.Observable;

/**
 * Contract for the favourites screen, grouping the view, presenter and model interfaces.
 */
public interface CollectContract {

    /**
     * The view receives the list together with the refresh flag so it can choose between replacing
     * and appending; after a failed request it receives null.
     */
    public interface CollectView extends BaseView {

        /**
         * 显示收藏数据
         *
         * @param isRefresh          是否刷新
         * @param serviceCollectList 收藏列表数据
         */
        void showCollectList(boolean isRefresh, ServiceCollectListBean serviceCollectList);

        /**
         * 取消收藏成功回调
         */
        void onCancelSuccess();
    }

    /**
     * Paging is handled by the presenter; a refresh starts again from the first page.
     */
    public interface CollectPresenter {
        /**
         * 加载收藏列表数据
         *
         * @param isRefresh 是否刷新
         * @param uid       uid
         */
        void loadCollectList(boolean isRefresh, String uid);

        /**
         * 取消收藏
         *
         * @param collectId 收藏商品id
         * @param catalogId 商品分类id
         */
        void cancelCollect(String collectId, String catalogId);
    }

    /**
     * Both requests are Observables that emit one value and then complete, or fail with the server
     * message.
     */
    public interface CollectModel {
        /**
         * 请求收藏列表数据
         *
         * @param context    上下文对象
         * @param customerId customerId
         * @param pageIndex  pageIndex
         * @param pageSize   pageSize
         * @return 收藏列表
         */
        Observable<ServiceCollectListBean> requestCollectList(Context context, String customerId, String pageIndex, String pageSize);

        /**
         * 取消收藏
         *
         * @param context    上下文对象
         * @param customerId customerId
         * @param collectId  collectId
         * @param catalogId  catalogId
         * @return 请求结果
         */
        Observable<String> requestCancelCollect(Context context, String customerId, String collectId, String catalogId);

    }
}
