/*
 * Process-wide JSON converter that switches between fastjson and Gson on one mutable mode field.
 * Every parse and serialize method reads that field at call time, so a setParseMode call anywhere
 * changes behaviour for every caller of getInstance or get. Blank input returns before either
 * library is touched, and the many alias methods all end in fromJson or fromJsonList.
 */
package com.sylarix.androidframe.utils.json;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析：默认用 fastjson 按属性名填充实体，setParseMode(GSON) 时改用 Gson
 */
public class JsonParser2 {
    public static final int GSON = 0;
    public static final int FASTJSON = 1;

    private static final JsonParser2 INSTANCE = new JsonParser2();

    private final Gson gson = new Gson();
    /**
     * Starts in fastjson mode; any value other than GSON also selects fastjson.
     */
    private int parseMode = FASTJSON;

    public static JsonParser2 getInstance() {
        return INSTANCE;
    }

    public static JsonParser2 get() {
        return INSTANCE;
    }

    public void setParseMode(int parseMode) {
        this.parseMode = parseMode;
    }

    public <T> T fromJson(String json, Class<T> clz) {
        // Null, empty or whitespace-only text gives null instead of a library error.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        if (parseMode == GSON) {
            return gson.fromJson(json, clz);
        }
        return JSON.parseObject(json, clz);
    }

    public <T> T parse(String json, Class<T> clz) {
        return fromJson(json, clz);
    }

    public <T> T parseObject(String json, Class<T> clz) {
        return fromJson(json, clz);
    }

    public <T> List<T> fromJsonList(String json, Class<T> clz) {
        // Blank input gives a new empty list, never null.
        if (json == null || json.trim().length() == 0) {
            return new ArrayList<>();
        }
        if (parseMode == GSON) {
            List<T> list = new ArrayList<>();
            // The text must be a JSON array, because an object or a primitive makes getAsJsonArray
            // throw; each element is then converted on its own, so "[{},{}]" gives two items.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clz));
            }
            return list;
        }
        return JSON.parseArray(json, clz);
    }

    public <T> List<T> parseList(String json, Class<T> clz) {
        return fromJsonList(json, clz);
    }

    public <T> List<T> parseArray(String json, Class<T> clz) {
        return fromJsonList(json, clz);
    }

    /**
     * There is no blank check here; serialization uses whichever library the current mode selects.
     */
    public String toJson(Object object) {
        if (parseMode == GSON) {
            return gson.toJson(object);
        }
        return JSON.toJSONString(object);
    }
}
