/*
 * Wraps the version check and the package download as cold Observables, so nothing runs until
 * something subscribes. checkUpdate adapts one VersionInfoRequest callback into a single value or
 * an error. downloadUpdate builds its dialog as soon as it is called, but starts the download only
 * on subscription, and AppUtils gets the downloaded file. Every subscription sends its own check
 * or starts its own download.
 */
package app.zalletix.hemao.model.modelwork.login;

import android.app.ProgressDialog;
import android.content.Context;

import app.zalletix.hemao.model.api.VersionInfoRequest;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * The start screen's update check and download.
 */
public class LoginModel {

    /**
     * Emits the server's version info once, or fails when the check could not be made.
     */
    public Observable<UpdataInfoModel> checkUpdate(final Context context, final boolean isSilent) {
        return Observable.create(new Observable.OnSubscribe<UpdataInfoModel>() {
            @Override
            public void call(final Subscriber<? super UpdataInfoModel> subscriber) {
                BaseApiRequest request = new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The reply's result is parsed straight into UpdataInfoModel; a parse
                        // exception is thrown out of handleSuccess before onNext runs.
                        subscriber.onNext(JsonHelper.getInstance().fromJson(response.getResult(), UpdataInfoModel.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // A refusal from the server ends the stream with the server's own message.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                        // A failed request state reports the request's getErrorMessage() instead
                        // of a server message.
                        if (state == STATE_FAILED) {
                            subscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }
                };
                // With isSilent set, the check shows no loading dialog.
                request.setShowDialog(!isSilent);
                new VersionInfoRequest().getVersionInfo(context, request);
            }
        });
    }

    /**
     * Downloads the new package on its own thread with a progress dialog, then hands it to the
     * installer; emits true once it is handed on, or fails with the download's error.
     */
    public Observable<Boolean> downloadUpdate(final RxAppCompatActivity activity, final UpdataInfoModel model) {
        // made here on the caller's (main) thread: the subscription runs on the io scheduler
        final ProgressDialog progress = new ProgressDialog(activity);
        // The dialog is horizontal and cannot be cancelled, so the user cannot dismiss it while
        // the download thread runs; only the finally block below closes it.
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载更新");
        progress.setCancelable(false);
        progress.show();
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Each subscription starts another thread and another download, and they all share
                // this one dialog.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The dialog is passed along with the url to ApkDownloader.
                            File download = ApkDownloader.download(model.getUpdateUrl(), progress);
                            AppUtils.installApp(activity, download, 999);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Any exception, from the download or from the installer hand-off,
                            // becomes this fixed message, and the original exception is dropped.
                            subscriber.onError(new Throwable("下载新版本失败"));
                        } finally {
                            // Runs on success and on failure alike.
                            progress.dismiss();
                        }
                    }
                }.start();
            }
        });
    }
}
