package app.zalletix.hemao.common;

import app.zalletix.hemao.share.SharePlatformHelper;

/**
 * The share panel's platforms as the quick delivery zone names them (see SharePlatformHelper).
 */
public final class SharePlatformConfig extends SharePlatformHelper {
}
