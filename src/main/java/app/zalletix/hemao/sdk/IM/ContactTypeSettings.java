/*
 * Reads, via AppConfig2, whether the contact buttons open customer service by default; otherwise
 * they open the guider chat.
 */
package app.zalletix.hemao.sdk.IM;

import app.zalletix.hemao.utils.AppConfig2;

/**
 * Which chat the contact buttons open, as the shop set it: customer service (Udesk), or the guider
 * chat (RongCloud). The buttons check on their own whether customer service is switched on.
 */
public final class ContactTypeSettings {
    /**
     * Private so the class is used only through its static method.
     */
    private ContactTypeSettings() {
    }

    /**
     * Returns whatever AppConfig2 holds at call time, so a later change to the setting shows on
     * the next call.
     */
    public static boolean isDefaultContactTypeService() {
        return AppConfig2.isContactTypeService();
    }
}
