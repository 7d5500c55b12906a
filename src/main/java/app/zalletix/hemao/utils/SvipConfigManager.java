/*
 * A stateless eager singleton that asks AppConfig's instance for the icon URL on every call.
 */
package app.zalletix.hemao.utils;

/**
 * The super member (svip) look of prices.
 */
public final class SvipConfigManager {
    private static final SvipConfigManager INSTANCE = new SvipConfigManager();

    private SvipConfigManager() {
    }

    public static SvipConfigManager getInstance() {
        return INSTANCE;
    }

    public String getSvipIconUrl() {
        return AppConfig.getInstance().getSvipIconUrl();
    }
}
