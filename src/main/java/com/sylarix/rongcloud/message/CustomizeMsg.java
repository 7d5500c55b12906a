/*
 * Subclasses put their fields into a fresh JSONObject in write, and encode returns the UTF-8 bytes
 * of its JSON text.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's own RongCloud messages: the content travels as JSON.
 */
public abstract class CustomizeMsg extends MessageContent {

    /**
     * Called once per encode, on an empty object; a null value passed to put removes the key
     * instead of writing null.
     */
    protected abstract void write(JSONObject json) throws JSONException;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
        } catch (JSONException e) {
            // Wrapped unchecked, so a failing write ends encode with an exception instead of
            // returning bytes that are only partly written.
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
