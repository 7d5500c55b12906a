/*
 * Joins a base address and a path, and returns absolute http or https paths unchanged.
 */
package com.sylarix.androidframe.common.text.url;

/**
 * 地址拼接
 */
public class UrlUtils {

    /**
     * 以 baseUrl 为前缀拼接 path；path 已是完整地址(http/https)时原样返回。
     * mode 为 1 时保证两段之间只有一个 "/"
     */
    public static String buildUrl(String baseUrl, String path, int mode) {
        if (path == null) {
            return baseUrl;
        }
        // The prefix test is case-sensitive and runs before the null-base check, so an absolute
        // path is returned even when there is no base.
        if (path.startsWith("http://") || path.startsWith("https://") || baseUrl == null) {
            return path;
        }
        // In mode 1, "a/" + "/b" and "a" + "b" both give "a/b". In any other mode the parts are
        // simply joined, so "a/" + "/b" gives "a//b".
        if (mode == 1) {
            boolean baseSlash = baseUrl.endsWith("/");
            boolean pathSlash = path.startsWith("/");
            if (baseSlash && pathSlash) {
                return baseUrl + path.substring(1);
            }
            if (!baseSlash && !pathSlash) {
                return baseUrl + "/" + path;
            }
        }
        return baseUrl + path;
    }
}
