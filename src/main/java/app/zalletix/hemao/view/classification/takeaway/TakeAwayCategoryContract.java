/*
 * Defines the callbacks a presenter uses to hand results back to the takeaway category screen: the
 * category tree, a page of goods with its refresh flag, and a load failure.
 */
package app.zalletix.hemao.view.classification.takeaway;

import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

public interface TakeAwayCategoryContract {

    /** view 的作用，作为 presenter 的通信协议接口 */
    interface CategoryView extends BaseView {

        /** 展示外卖商品分类数据 */
        void showCategories(TakeAwayGoodsCategoryBean categoryBean);

        /** 展示外卖商品数据 */
        void showGoods(boolean isRefresh, ApiResponse response);

        /** 加载失败 */
        void onLoadFailed();

    }

}
