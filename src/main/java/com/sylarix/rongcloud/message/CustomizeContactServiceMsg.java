/*
 * Encodes only content, as {"content": ...}; when content is null, JSONObject.put drops the key
 * and the body is {}.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to talk to customer service (UC:ContactServiceMessage).
 */
public class CustomizeContactServiceMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:ContactServiceMessage";
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("content", content);
    }
}
