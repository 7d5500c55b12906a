package app.zalletix.hemao.util;

/**
 * Opens the app's screens (goods, orders, pay, bargains, groups, services, live shows...) with
 * an Intent to their activity and the extras that the activity reads. Each screen's method comes
 * with the screen.
 */
public final class ProductNavigator {

    private ProductNavigator() {
    }
}
