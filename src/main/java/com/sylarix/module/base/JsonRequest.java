/*
 * A Volley POST request that sends a map of form parameters, decodes the response body as a JSON
 * object, and passes it to an ApiCallback. The callback is held through a weak reference for
 * successful responses and is also handed to the superclass as the error listener.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sylarix.module.network.ApiCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request {
    private WeakReference<ApiCallback> callbackRef;
    private Map<String, String> params;

    @Override
    protected void deliverResponse(Object jsonResponse) {
        // The cast holds because parseNetworkResponse only ever succeeds with a JSONObject.
        deliverJson((JSONObject) jsonResponse);
    }

    public JsonRequest(String url, Map<String, String> params, ApiCallback callback) {
        super(Method.POST, url, callback);
        this.callbackRef = new WeakReference<>(callback);
        this.params = params;
        //重试策略：超时50000ms、重试1次、退避倍数1.0f
        this.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                1,
                1.0F));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and Volley falls back to ISO-8859-1
            // when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Bad encoding and malformed JSON both become a ParseError, which goes to the error
            // listener and not to deliverJson.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverJson(JSONObject response) {
        // If the callback has already been collected, the parsed response is dropped without
        // notice.
        if (callbackRef.get() != null) {
            callbackRef.get().handleResponse(response);
        }
    }

}
