/*
 * Handles the result of sharing a product. A finished share, event 0, reports the customer id, a
 * numeric platform code, the shared item and the share scene to the server, then shows a toast
 * that mentions any points earned. Event 8 asks the hosting detail screen to show a share poster,
 * and event 3 confirms that a link was copied. setShareType and setItemId only forward to
 * setShareScene and setShareContent.
 */
package app.zalletix.hemao.sdk.share;

import android.app.Activity;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.bargain.product.BarginProDetailActivity;
import app.zalletix.hemao.view.productDetail.GiftProDetailActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

public class ProductShareListener implements ShareCallback {
    /**
     * The scene code sent with the share report; setShareType writes it as well.
     */
    private int shareScene;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * The item id sent with the share report; setItemId writes it as well.
     */
    private String shareContent;
    private Activity activity;

    public ProductShareListener(Activity activity) {
        this.activity = activity;
    }

    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }

    /** The same as setShareScene: 1 is a product share. */
    public void setShareType(int shareType) {
        setShareScene(shareType);
    }

    /** The same as setShareContent: the shared item's id. */
    public void setItemId(String itemId) {
        setShareContent(itemId);
    }

    @Override
    public void onResult(int eventCode, Platform platform) {
        if (eventCode == 0) {
            String customerId = String.valueOf(AppConfig.getCustomerId());

            ApiClient.getInstance().shareProduct(customerId,
                    toPlatformCode(platform), shareContent, shareScene, new BaseApiRequest(activity) {
                        @Override
                        public void onState(int stateCode) {
                        }

                        @Override
                        public void handleSuccess(ApiResponse apiResponse) throws Exception {
                            // Reads the points awarded from the response. When integralNum is 5,
                            // the toast shows the share message and the 5 points on two lines; a
                            // value of 0 or less shows the share message alone.
                            int integralNum = apiResponse.getInt("integralNum");
                            // getContext can be null here, and in that case no toast is shown.
                            if (getContext() != null) {
                                if (integralNum > 0) {
                                    ToastUtil.show(getContext(), "分享成功\n获得" + integralNum + "积分");
                                } else {
                                    ToastUtil.show(getContext(), "分享成功");
                                }
                            }
                        }
                    });
        } else if (eventCode == 8) {
            // Only the three detail screens checked below can show a poster; any other activity
            // ignores event 8.
            if (activity instanceof ProDetailActivity) {
                ((ProDetailActivity)activity).showSharePoster();
            } else if (activity instanceof BarginProDetailActivity) {
                ((BarginProDetailActivity)activity).showSharePoster();
            } else if (activity instanceof GiftProDetailActivity) {
                ((GiftProDetailActivity)activity).showSharePoster();
            }
        } else if(eventCode == 3)
            ToastUtil.showMessage(activity, "链接已复制");
    }

    /**
     * Maps the share platform to the server's code: WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3, QZONE 4 and
     * SINA 5. Any other platform, or null, gives -1, and that value is still sent.
     */
    private int toPlatformCode(Platform platform) {
        if (Platform.WEIXIN.equals(platform)) {
            return 1;
        } else if (Platform.WEIXIN_CIRCLE.equals(platform)) {
            return 2;
        } else if (Platform.QQ.equals(platform)) {
            return 3;
        } else if (Platform.QZONE.equals(platform)) {
            return 4;
        } else if (Platform.SINA.equals(platform)) {
            return 5;
        }
        return -1;
    }

}
