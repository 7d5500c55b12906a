/*
 * Encodes only its title, as {"title": ...}; a null title leaves the key out, so the body is {}.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product card (UC:ItemMessage).
 */
public class CustomizeGoodsMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:ItemMessage";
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
