package app.zalletix.hemao.sdk.IM;

import app.zalletix.hemao.utils.AppConfig2;

/**
 * Which chat the contact buttons open: customer service (Udesk) when the business has it
 * switched on, the guider chat (RongCloud) otherwise.
 */
public final class ContactTypeSettings {
    private ContactTypeSettings() {
    }

    public static boolean isDefaultContactTypeService() {
        return AppConfig2.isUdeskEnabled();
    }
}
