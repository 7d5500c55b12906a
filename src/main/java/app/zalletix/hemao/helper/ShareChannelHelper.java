package app.zalletix.hemao.helper;

import app.zalletix.hemao.share.SharePlatformHelper;

/**
 * The share panel's platforms as the H5 pages' js bridge names them (see SharePlatformHelper).
 */
public final class ShareChannelHelper extends SharePlatformHelper {
}
