/*
 * Fetches the download page data and hands it to the view. loadDownloadInfo wraps the
 * callback-style ApiClient request in an Rx Observable, ties it to the activity's lifecycle and
 * subscribes with a ProgressSubscriber built on the view. A successful result is parsed from JSON
 * into a DownloadDgBean for showDownloadInfo, and a failure's message goes to showError.
 */
package app.zalletix.hemao.view.distribution.downloaddgapp;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class DownloadDgPresenter extends BasePresenter<DownloadDgContract.DownloadDgView> {
    DownloadDgPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDetach() {

    }

    void loadDownloadInfo() {
        ApiHelper
            .create(context, new Observable.OnSubscribe<ApiResponse>() {
                @Override
                public void call(final Subscriber<? super ApiResponse> subscriber) {
                    ApiClient.getInstance().request(new BaseApiRequest(context) {
                        @Override
                        public void onState(int state) {
                        }

                        @Override
                        public void handleSuccess(ApiResponse response) {
                            // Success emits the single response and then completes, so the stream
                            // ends after one item.
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void handleFailure(ApiResponse response) {
                            // The server's message becomes the Throwable's message, which
                            // onFailure passes to showError.
                            subscriber.onError(new Throwable(response.getMessage()));
                        }
                    });
                }
            })
            .compose(RxLifecycleUtils.<ApiResponse>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
            .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                @Override
                public void onSuccess(ApiResponse t) {
                    // The result text is parsed as JSON; if the bean comes back null,
                    // showDownloadInfo ignores it.
                    DownloadDgBean bean = new JsonHelper().getParser().fromJson(t.getResult(), DownloadDgBean.class);
                    getView().showDownloadInfo(bean);
                }

                @Override
                public void onFailure(Throwable e) {
                    getView().showError(e.getMessage());
                }
            });
    }
}
