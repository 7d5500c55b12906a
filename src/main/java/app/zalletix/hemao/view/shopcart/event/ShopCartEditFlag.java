/*
 * Event payload with one public switch, enabled, which is true unless the constructor is given
 * false.
 */
package app.zalletix.hemao.view.shopcart.event;

public class ShopCartEditFlag {

    public boolean enabled;

    public ShopCartEditFlag() {
        enabled = true;
    }

    public ShopCartEditFlag(boolean enabled) {
        this.enabled = enabled;
    }

}
