/*
 * Declares the view side of the short video MVP contract. Through View2 a presenter delivers
 * loaded videos, goods lists, report outcomes and prepared share data, and can ask the view to
 * refresh.
 */
package app.zalletix.hemao.view.shortvideo;

import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

public interface ShortVideoContract {

    interface View2 extends MvpView {
        void showVideoList(boolean shownewer, ShortVideoListBean shortVideo);
        void showGoodsList(ShortVideoGoodsListBean goodsList,int size);
        void showReportResult(String videoId, String reason, int type);
        void showShareReady(ShortVideoShareBean shareBean,ShortVideoBean shortVideo);

        void refresh();
    }

}
