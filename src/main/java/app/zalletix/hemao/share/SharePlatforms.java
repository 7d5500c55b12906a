package app.zalletix.hemao.share;

/**
 * The share panel's platforms as the H5 share menu names them (see SharePlatformHelper).
 */
public final class SharePlatforms extends SharePlatformHelper {
}
