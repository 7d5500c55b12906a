/*
 * Fetches one page of template data and emits it as an Observable of PageDataBean. Subscribing
 * sends the page request. On a non-empty result the JSON is parsed into pageData, and the
 * homeDataList part is handed to a CustomAdapterLoader. That loader calls back onDataParsed with
 * the built item list, and only then is the completed page emitted. The subscriber and the page
 * object live in fields shared between the request callback and that later callback.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterCallback;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterLoader;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.PageDataBean;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PageDataModelImpl implements CustomAdapterCallback, PageDataContract.PageDataModel {

    /**
     * Holds the subscriber of the latest subscription; onDataParsed and handleFailure emit to
     * whatever is stored here.
     */
    private Subscriber<? super PageDataBean> subscriber;
    /**
     * Created on the first non-empty response and reused by later requests, with this model as its
     * callback.
     */
    private CustomAdapterLoader adapter;
    private PageDataBean pageData;

    @Override
    public Observable<PageDataBean> requestPageData(final Context context, final String templateId, final double longitude, final double latitude, final String customerId
            , final int pageNum, final int pageSize, final int itemType) {
        return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
            @Override
            public void call(Subscriber<? super PageDataBean> subscriber) {
                subscribePageData(subscriber);
            }

            public void subscribePageData(final Subscriber<? super PageDataBean> subscriber) {
                PageDataModelImpl.this.subscriber = subscriber;
                ApiClient.getInstance().getPageData(templateId, String.valueOf(itemType), String.valueOf(longitude), String.valueOf(latitude), customerId, pageNum, pageSize, new BaseApiRequest(context) {

                    @Override
                    public void handleSuccess(ApiResponse baseResponse) throws Exception {
                        if (baseResponse != null && !StringUtil.isEmpty(baseResponse.getResult())) {
                            // pageData must be set before parseData runs, because onDataParsed
                            // writes the parsed items into it.
                            pageData = JsonParser2.getInstance().fromJson(baseResponse.getResult(), PageDataBean.class);
                            if (adapter == null) {
                                adapter = new CustomAdapterLoader(context, PageDataModelImpl.this);
                            }
                            adapter.parseData(baseResponse.getResultString("homeDataList"), "0");
                        } else {
                            // A null or empty result still completes the stream, emitting null
                            // instead of a page.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        PageDataModelImpl.this.subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }

    @Override
    public void onDataParsed(List<BaseDataBean> datas) {
        pageData.setData(datas);
        subscriber.onNext(pageData);
        subscriber.onCompleted();
    }

    @Override
    public void onDataParsed(boolean isPer, final List<BaseDataBean> datas) {
    }

    @Override
    public void onParseFinished() {

    }
}
