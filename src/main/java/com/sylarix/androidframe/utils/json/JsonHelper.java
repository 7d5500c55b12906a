/*
 * Singleton front for JSON parsing that hands every call to the shared JsonParser2, so the parse
 * mode set on that parser decides which library does the work. fromJson gives null and parseList
 * gives an empty list for blank input.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * JSON 解析帮助类，解析交给 JsonParser2
 */
public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    /**
     * getParser and create both return the same shared instance, not a new parser.
     */
    public JsonParser2 getParser() {
        return JsonParser2.getInstance();
    }

    public JsonParser2 create() {
        return JsonParser2.getInstance();
    }

    public <T> T fromJson(String json, Class<T> clz) {
        return getParser().fromJson(json, clz);
    }

    public <T> List<T> parseList(String json, Class<T> clz) {
        return getParser().fromJsonList(json, clz);
    }
}
