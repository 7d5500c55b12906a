/*
 * Serializes and deserializes single objects and lists of T with either Gson or fastjson, chosen
 * by a mode field that defaults to Gson. Every method reads the mode on each call, so setMode
 * affects later calls on the same instance.
 */
package com.sylarix.module.network;

import android.support.annotation.IntRange;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Gson序列化，反序列化的帮助类
 */
@Deprecated
public class JsonHelper<T> {

    public final static int GSON = 0;

    Gson gson = new Gson();

    public final static int FASTJSON = 1;

    private int mode = GSON;

    /**
     * Any value other than GSON, not only FASTJSON, selects the fastjson branches.
     */
    public void setMode(@IntRange(from = GSON, to = FASTJSON) int mode) {
        this.mode = mode;
    }

    public String toJson(T t) {
        if (mode == GSON)
            return gson.toJson(t);
        else
            return JSONObject.toJSONString(t);
    }

    public T fromJson(String json, Class<? extends T> clz) {
        if (mode == GSON)
            return gson.fromJson(json, clz);
        else
            return JSONObject.parseObject(json, clz);
    }

    public String toJsonList(List<T> list) {
        if (mode == GSON)
            return gson.toJson(list, new TypeToken<List<T>>() {
            }.getType());
        else
            return JSONObject.toJSONString(list);
    }

    @SuppressWarnings("unchecked")
    public List<T> fromJsonList(String json, Class<? extends T> clz) {
        if (mode == GSON) {
            List<T> lst = new ArrayList<>();
            JsonParser parser = new JsonParser();
            // The input must be a JSON array, or Gson rejects it here. Each element is converted
            // with clz, so list items take the class passed in.
            JsonArray array = parser.parse(json).getAsJsonArray();
            for (JsonElement jsonElement : array) {
                T value = gson.fromJson(jsonElement, clz);
                lst.add(value);
            }
            return lst;
        } else
            return (List) JSONArray.parseArray(json, clz);
    }

}
