/*
 * Turns a shared page URL into a collect (favourite) request. The page kind is recognised by a
 * fixed substring in the URL, and the item id is read from a query parameter named for that kind.
 * Each kind is sent with its own numeric type code, and a URL matching no kind sends nothing. The
 * request runs through ApiClient's callback API, wrapped in an rx Observable. Both outcomes reach
 * handlers that do nothing with them, so callers never receive a result.
 */
package app.zalletix.hemao.share;

import android.content.Context;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 分享收藏工具类
 */
public class ShareCollectionHelper {
    private static final String TAG = "ShareCollection";

    private ShareCollectionHelper() {}

    /**
     * The nested holder builds the instance on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once across threads.
     */
    static class Holder {
        private static ShareCollectionHelper INSTANCE = new ShareCollectionHelper();
    }

    public static ShareCollectionHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 从分享 URL 中识别页面类型，取出对应的 ID 并发送收藏请求
     *
     * @param context 上下文，用于 API 请求
     * @param url     分享的页面 URL
     */
    public void collectFromUrl(Context context, String url, String... extras) {
        // An empty URL ends the call before any parsing.
        if (StringUtil.isEmpty(url)) {
            return;
        }

        String itemId = "";
        String type = "";

        // The branches are tested in order and the first substring found wins. A URL containing
        // two of these markers is classified by whichever appears earlier in this chain.
        if (url.contains("businessItemDetail")) {
            itemId = getQueryParam(url, "businessItemId");
            type = "1";
        } else if (url.contains("businessItemDetail")) {
            itemId = getQueryParam(url, "businessItemId");
            type = "2";
        } else if (url.contains("easyAgentPromotion?")) {
            itemId = getQueryParam(url, "easyPromotionId");
            type = "3";
        } else if (url.contains("easyPromotionFullCut?")) {
            itemId = getQueryParam(url, "fullCutId");
            type = "4";
        } else if (url.contains("easyPromotionGroup?")) {
            itemId = getQueryParam(url, "groupType");
            type = "5";
        } else if (url.contains("easyPromotionBargain?")) {
            itemId = getQueryParam(url, "bargainType");
            type = "6";
        } else if (url.contains("easyPromotionNOptionalDetail?")) {
            itemId = getQueryParam(url, "promotionNOptionalId");
            type = "7";
        } else if (url.contains("bargainItemDetail?")) {
            if (extras.length>0){
                String values = extras[0];
            }
            itemId = getQueryParam(url, "bargainId");
            type = "10";
        } else if (url.contains("bargainDetail?")) {
            itemId = getQueryParam(url, "myBargainId");
            type = "11";
        } else if (url.contains("shoppingExclusiveGuide?")) {
            itemId = getQueryParam(url, "guideId");
            type = "12";
        } else if (url.contains("dynamicDetail")) {
            itemId = getQueryParam(url, "id");
            type = "13";
        }else {
            return;
        }

        // Both values must be non-empty before a request is sent, so a matched page whose
        // parameter is absent sends nothing.
        if (!StringUtil.isEmpty(type) && !StringUtil.isEmpty(itemId)) {
            sendCollectRequest(context, type, itemId);
        }
    }

    /**
     * 从 URL 中提取查询参数
     */
    private String getQueryParam(String url, String key) {
        // Any exception while parsing or reading the query is printed and turned into an empty
        // string, which the caller then treats as no id.
        try {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 发送收藏请求
     */
    private void sendCollectRequest(Context context, String type, String itemId) {
        // The callback-based request is adapted into an Observable whose subscriber receives the
        // ApiResponse or a Throwable. It is then composed with RxLifecycleUtils.bindIoMainThread
        // before subscribing.
        Observable.create((Observable.OnSubscribe<ApiResponse>) subscriber -> doRequest(context, type, itemId, subscriber))
                .compose(RxLifecycleUtils.bindIoMainThread())
                .subscribe(this::handleResponse, this::handleError);
    }

    /**
     * Success and error handlers are both empty, so the response and any failure are discarded
     * after the subscription ends.
     */
    private void handleResponse(ApiResponse apiResponse){
    }
    private void handleError(Throwable throwable){
    }

    private void doRequest(Context context, String type, String itemId, Subscriber<? super ApiResponse> subscriber) {
        app.zalletix.hemao.api.ApiClient.getInstance().collect(type, itemId, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse apiResponse) throws Exception {
                // onNext is followed right away by onCompleted, giving a single-item stream.
                subscriber.onNext(apiResponse);
                subscriber.onCompleted();
            }

            @Override
            public void onState(int code) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base failure handling runs first, then the server message is wrapped in a
                // Throwable and delivered as the stream's error.
                super.handleFailure(response);
                subscriber.onError(new Throwable(response.getMessage()));
            }
        });
    }
}
