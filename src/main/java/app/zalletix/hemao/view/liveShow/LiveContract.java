/*
 * Groups the two interfaces of the live room. Model returns each server request as an rx
 * Observable. HostController is the screen side: it receives the results and is also asked for its
 * FragmentManager and to finish. A presenter between the two subscribes to Model and calls
 * HostController with what arrives.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

import rx.Observable;

/**
 * 直播间（直播与回放）的页面、其上的各视图与数据之间的约定
 */
public interface LiveContract {

    /**
     * 直播间页面：接收 LiveShowPresenter 的数据，并响应各子视图的操作
     */
    interface HostController extends BaseView {

        /** 播放地址、封面和心跳间隔（回放为 0）已取得 */
        void onPlayInfoReady(String playUrl, String coverUrl, int heartBeatIntervals);

        /** 不能播放时的提示，显示在加载画面上 */
        void onLoadingMessage(String message);

        /**
         * Receives the LiveBean of the room being shown.
         */
        void onLiveBeanLoaded(LiveBean liveBean);

        void onCustomerInfoLoaded(NewCustomerMineInfoBean customerInfo);

        /** goodsCount 为在售商品总数 */
        void onGoodsLoaded(List<GoodsBean> goodsList, String goodsCount);

        /** 主播正在讲解的商品，没有时为 null */
        void onGoodsPlay(GoodsBean goods);

        /** 商品列表加载失败时结束刷新 */
        void onGoodsRefresh();

        /** 打开商品面板（true）或收起 */
        void setGoodsVisible(boolean visible);

        /** 转为悬浮小窗播放；callback 得知小窗是否打开，可为 null */
        void onShowWindow(LiveShowManager.WindowCallback callback);

        /**
         * Declared here so a holder of this interface can show fragments; a support
         * FragmentActivity already has this method.
         */
        FragmentManager getSupportFragmentManager();

        /**
         * Matches Activity.finish, so an implementing activity needs no extra code for it;
         * LiveShowFinishView calls it from its close icon.
         */
        void finish();
    }

    /**
     * 直播数据：各请求的结果以 Observable 给出
     */
    interface Model {

        /** 进入直播：播放地址 rtmpPlayUrl、封面 liveCoverPic 和心跳间隔 heartBeatIntervals */
        Observable<ApiResponse> subscribe(Context context, String liveId);

        /** 回放地址 vodPlayUrl；不能观看时以服务端的应答（JSON）为错误消息 */
        Observable<ApiResponse> unsubscribe(Context context, String liveId);

        Observable<LiveBean> loadLive(Context context, String liveId);

        Observable<NewCustomerMineInfoBean> loadMineInfo(Context context);

        /**
         * Goods come in pages, selected by pageSize and page in that parameter order.
         */
        Observable<ApiResponse> loadGoodsPage(Context context, String liveId, int pageSize, int page);

        /**
         * Emits the room's status as an Integer code.
         */
        Observable<Integer> loadLiveStatus(Context context, String liveId);

        Observable<ApiResponse> reportWatch(Context context, String liveId);
    }
}
