// Stand-in for RongCloud's TextMessage (io.rong.message): a text, and from the wire its JSON
// ({"content": TEXT, "user": {"id", "name", "portrait", "extra"}}) with the sender's profile.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends MessageContent {
    private String content;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                UserInfo info = new UserInfo(user.optString("id"), user.optString("name"), Uri.parse(user.optString("portrait")));
                info.setExtra(user.optString("extra"));
                setUserInfo(info);
            }
        } catch (JSONException e) {
            content = new String(data, StandardCharsets.UTF_8);
        }
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // encode gives the bare UTF-8 text, unlike RongCloud's TextMessage, which encodes JSON
        // with the content and sender.
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }
}
