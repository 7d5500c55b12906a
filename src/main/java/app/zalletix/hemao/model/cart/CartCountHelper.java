/*
 * Fetches the current user's cart item count from the server and writes it into the given text
 * view once the reply arrives.
 */
package app.zalletix.hemao.model.cart;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 购物车图标上的商品数量
 */
public class CartCountHelper {

    /**
     * 向服务端取当前用户购物车的商品数，显示在 countView 上
     */
    public static void loadCount(Activity activity, final TextView countView) {
        // Sends the customer id as a string, the user's store id and an empty third argument;
        // AppConfig.getUser must not return null here.
        ApiClient.getInstance().getCartCount(String.valueOf(AppConfig.getCustomerId()), AppConfig.getUser().getStoreId(), "", new BaseApiRequest(activity) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The reply's num field is read as an int and turned into text, so 3 gives "3";
                // ProductNavigator then decides how it is shown.
                ProductNavigator.setCountText(countView, response.getInt("num") + "");
            }

            // State changes of this request get no handling here.
            @Override
            public void onState(int state) {
            }
        });
    }
}
