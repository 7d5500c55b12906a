/*
 * Carries one int type; setType returns the event itself, so it can be built and posted in one
 * expression.
 */
package app.zalletix.hemao.view.storeService.order;

/**
 * Posted (sticky) when a screen sends the customer on to the service order list; type 1: an order
 * was just made or found waiting, so the list loads afresh.
 */
public class ServiceEvent {
    private int type;

    public int getType() {
        return type;
    }

    public ServiceEvent setType(int type) {
        this.type = type;
        return this;
    }
}
