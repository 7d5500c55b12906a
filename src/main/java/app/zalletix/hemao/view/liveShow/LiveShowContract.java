/*
 * Declares the callbacks a live-show screen implements, so the presenter can push room details,
 * notice details, goods pages and load results into it.
 */
package app.zalletix.hemao.view.liveShow;

import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveNoticeDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

public interface LiveShowContract {


    interface LiveShowView extends BaseView {
        void showLive(LiveBean liveBean);

        void showNoticeDetail(LiveNoticeDetailBean data);

        /**
         * isRefresh receives the presenter's showLoading flag, and liveGoodsCount is the server's
         * total, passed as text.
         */
        void showGoods(boolean isRefresh, List<GoodsBean> liveBeans,String liveGoodsCount);
        void onSuccess();
        void onLoadFailed();
    }
}
