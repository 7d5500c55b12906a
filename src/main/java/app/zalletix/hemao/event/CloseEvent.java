/*
 * Immutable event carrying an int set at construction; receivers compare getType to decide whether
 * to close.
 */
package app.zalletix.hemao.event;

/**
 * Asks open screens to close; the type says which ones (0: the offline activity sign-up form).
 */
public class CloseEvent {
    private final int type;

    public CloseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
