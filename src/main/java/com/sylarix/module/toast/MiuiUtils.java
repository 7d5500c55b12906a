/*
 * Detects MIUI by reading three system properties and parses the MIUI version from the
 * version-name property. The presence of any one of the three counts as MIUI.
 */
package com.sylarix.module.toast;

@Deprecated
public final class MiuiUtils {
    private static final String PROP_UI_VERSION_CODE  = "ro.miui.ui.version.code";
    private static final String PROP_UI_VERSION_NAME  = "ro.miui.ui.version.name";
    private static final String PROP_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static boolean isMiui() {
        SystemProperty systemProperty = SystemProperty.getInstance();

        return systemProperty != null && ((systemProperty.get(PROP_UI_VERSION_CODE, null) != null)
                || (systemProperty.get(PROP_UI_VERSION_NAME, null) != null)
                || (systemProperty.get(PROP_INTERNAL_STORAGE, null) != null));
    }

    public static long getMiuiVersion() {
        try {
            SystemProperty systemProperty = SystemProperty.getInstance();

            if (systemProperty != null) {
                // Strips V or v before parsing, so "V10" gives 10; a name such as "V9.5" throws
                // NumberFormatException and yields 0.
                return Integer.parseInt(systemProperty.get(PROP_UI_VERSION_NAME, null).replace("V", "").replace("v", ""));
            }
        } catch (NumberFormatException ignore) {
        }

        return 0;
    }

	public static boolean isMiuiAboveV9() {
		// The check is strictly above 9, so "V9" gives false and "V10" gives true.
		return isMiui() && getMiuiVersion() > 9;
	}
}
