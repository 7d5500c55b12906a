/*
 * Fetches data for the short-video screens and hands each result to the attached view: paged video
 * lists, a video's goods, like toggles and share info. Every success callback first checks that a
 * view is still attached, so a response arriving after the view has gone is dropped. Paging state
 * lives in BasePresenter with a page size of 10. The list call is the only one that reads or moves
 * the page index, and searchShortVideo goes through it.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 短视频列表、搜索和播放页的数据：分页的视频（可按关键词），视频带的商品、点赞和分享信息
 */
public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.View2> {

    public ShortVideoPresenter(Context context) {
        super(context);
        setPageSize(10);
    }

    /**
     * A refresh asks for the first page again; each page that arrives moves on to the next.
     * keyword is empty for the whole list.
     */
    public void getShortVideoList(final boolean isRefresh, String keyword) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The page index is read when the request is sent and advanced only on success, so a
        // failed load asks for the same page again next time.
        ApiClient.getInstance().getShortVideoList(String.valueOf(AppConfig.getCustomerId()), keyword, getPageIndex(), getPageSize(), new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() == null) {
                    return;
                }
                increasePageIndex();
                getView().showVideoList(isRefresh, JsonParser2.getInstance().fromJson(response.getResult(), ShortVideoListBean.class));
            }

            @Override
            public void onState(int state) {
                if (getView() != null) {
                    getView().refresh();
                }
            }
        });
    }

    /**
     * Same request as the list, with a keyword, and it shares the same page index. Switching
     * between searching and listing must therefore pass isRefresh true to start again from the
     * first page.
     */
    public void searchShortVideo(boolean isRefresh, String keyword) {
        getShortVideoList(isRefresh, keyword);
    }

    /**
     * position is passed through untouched, so the view can put the goods on the page that asked
     * for them even if the user swiped on meanwhile.
     */
    public void getGoodsList(String shortVideoId, final int position) {
        ApiClient.getInstance().getShortVideoGoods(shortVideoId, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().showGoodsList(JsonParser2.getInstance().fromJson(response.getResult(), ShortVideoGoodsListBean.class), position);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * isLike "1" likes the video, "0" takes the like back; the view gets the new count and state.
     */
    public void reportLike(String shortVideoId, String isLike, final int position) {
        // Unlike the other calls, this request is built with (context, true). The view is shown
        // the server's likeNum and isLike, not a count worked out locally.
        ApiClient.getInstance().likeShortVideo(String.valueOf(AppConfig.getCustomerId()), shortVideoId, isLike, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().showReportResult(response.getResultString("likeNum"), response.getResultString("isLike"), position);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * shortVideo rides along to the callback so the view knows which video the share info belongs
     * to.
     */
    public void getShareInfo(String shortVideoId, final ShortVideoBean shortVideo) {
        ApiClient.getInstance().getShortVideoShareInfo(shortVideoId, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().showShareReady(JsonParser2.getInstance().fromJson(response.getResult(), ShortVideoShareBean.class), shortVideo);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
