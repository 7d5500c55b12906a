/*
 * Declares the view callbacks: parsed download info on success, and an error message on failure.
 */
package app.zalletix.hemao.view.distribution.downloaddgapp;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

public interface DownloadDgContract {

    //region view

    interface DownloadDgView extends MvpView {
        void showDownloadInfo(DownloadDgBean bean);

        void showError(String text);
    }

    //endregion view

}
