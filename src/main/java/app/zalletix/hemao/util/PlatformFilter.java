package app.zalletix.hemao.util;

import app.zalletix.hemao.share.SharePlatformHelper;

/**
 * The share panel's platforms as the bargain screen names them (see SharePlatformHelper).
 */
public final class PlatformFilter extends SharePlatformHelper {
}
