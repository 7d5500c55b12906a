/*
 * Toggles a page's favorite state from the web view. Unless no customer is bound or the request
 * guard blocks, it sends the customer id, the page id as an int and a type flag to
 * ApiClient.updateFavorite. The response callback then flips the bean's store flag and sets the
 * title bar visibility from the new value.
 */
package app.zalletix.hemao.presenter.H5;

import android.net.Uri;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.guard.RequestGuard;
import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 收藏管理
 */

public class FavoritePresenter {

	private U1CityWebViewActivity webViewActivity;

	private RequestGuard requestGuard =  new RequestGuard();

	public FavoritePresenter(U1CityWebViewActivity activity) {
		this.webViewActivity = activity;
	}

	public void toggleFavorite(final WebPageBean webPage) {
		if (!AppConfig.isCustomerBound()) return;

		if (requestGuard.isBlocked()) return;

		int customerId = AppConfig.getCustomerId();
		int itemId = NumberUtil.toInt(webPage.getId());
		// The type comes from the state before the toggle: 0 when the page is already marked
		// stored, 1 when it is not.
		int type = webPage.isStore() ? 0 : 1;

		try {   // 可能url不合法
			NumberUtil.toInt(Uri.parse(webPage.getWebPageUrl()).getQueryParameter("storeId"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiClient.getInstance().updateFavorite(customerId, itemId,
				type, new BaseApiRequest(webViewActivity) {
					@Override
					public void onState(int state) {

					}

					@Override
					public void handleSuccess(ApiResponse response) throws Exception {
						// The flag flips only inside this callback, so the bean keeps its old
						// state until the response handler runs.
						webPage.setStore(!webPage.isStore());
						webViewActivity.setTitleBarVisible(webPage.isStore());
					}
				});

	}
}
