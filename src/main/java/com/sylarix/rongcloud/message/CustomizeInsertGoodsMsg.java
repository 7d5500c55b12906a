/*
 * Encodes just the title, as {"title": ...}; while title is null the key is omitted and the
 * encoded body is {}.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product card put into the conversation by the app (UC:InsertItemMessage).
 */
public class CustomizeInsertGoodsMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:InsertItemMessage";
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("title", title);
    }
}
