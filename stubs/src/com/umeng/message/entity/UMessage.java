// Stand-in for Umeng push's UMessage (com.umeng.message.entity): a push message built from its
// raw JSON ("body" holds title, text, ticker, custom and builder_id; "extra" the app's keys).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msg_id = raw.optString("msg_id");
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
            custom = body.optString("custom");
            builder_id = body.optInt("builder_id");
        }
        JSONObject extraJson = raw.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
