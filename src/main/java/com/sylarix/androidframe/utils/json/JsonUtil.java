/*
 * Subclass of JsonHelper with its own singleton; its getInstance hides JsonHelper's, but both
 * reach the same JsonParser2.
 */
package com.sylarix.androidframe.utils.json;

/**
 * JSON 解析帮助类，同 JsonHelper
 */
public class JsonUtil extends JsonHelper {
    private static final JsonUtil INSTANCE = new JsonUtil();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }
}
