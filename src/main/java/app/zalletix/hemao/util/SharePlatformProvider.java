package app.zalletix.hemao.util;

import app.zalletix.hemao.share.SharePlatformHelper;

/**
 * The share panel's platforms as the guider posts name them (see SharePlatformHelper).
 */
public final class SharePlatformProvider extends SharePlatformHelper {
}
