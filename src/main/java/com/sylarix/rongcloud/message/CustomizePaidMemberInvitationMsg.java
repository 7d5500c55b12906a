/*
 * Encodes only title, as {"title": ...}; with a null title org.json omits the key and the body is
 * {}.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An invitation to the paid membership (UC:BlackCardMessage).
 */
public class CustomizePaidMemberInvitationMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:BlackCardMessage";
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
