/*
 * Carries whether the replay goods list should be open; the flag is false until setOpen is called.
 */
package app.zalletix.hemao.model.event;

/**
 * 直播回放商品列表开关
 */
public class LiveGoodsSwitchEvent {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
