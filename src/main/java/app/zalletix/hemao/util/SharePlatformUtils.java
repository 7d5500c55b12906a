package app.zalletix.hemao.util;

import app.zalletix.hemao.share.SharePlatformHelper;

/**
 * The share panel's platforms as the coupon screens name them (see SharePlatformHelper).
 */
public final class SharePlatformUtils extends SharePlatformHelper {
}
