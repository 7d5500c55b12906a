package app.zalletix.hemao.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the app's screens (goods, orders, pay, bargains, groups, services, live shows...) with
 * an Intent to their activity and the extras that the activity reads, and shows the cart count
 * that links to the cart. Each screen's method comes with the screen.
 */
public final class ProductNavigator {
    private static final int MAX_COUNT = 99;

    private ProductNavigator() {
    }

    /**
     * Shows the number of goods in the cart on its badge: hidden at 0, "99+" above 99.
     */
    public static void setCountText(TextView badge, String count) {
        int number;
        try {
            number = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (badge == null) {
            return;
        }
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        badge.setText(number > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(number));
    }

    public static void setCartCount(TextView badge, String count) {
        setCountText(badge, count);
    }
}
