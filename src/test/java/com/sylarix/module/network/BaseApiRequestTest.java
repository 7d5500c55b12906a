/*
 * Feeds replies straight into a BaseApiRequest subclass, with no network, and checks how each
 * reply code is routed. The subclass records every call to its success, failure and state hooks in
 * order. Robolectric's toast and broadcast shadows show what the user or the app would see. Code
 * 000 goes to success, 666 broadcasts a logout, 500 and 001 report state 1 then failure, 888 goes
 * to a forbidden listener, and a Volley error reports state 2. The showToast and showDialog flags
 * decide when toasts appear.
 */
package com.sylarix.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

import com.android.volley.VolleyError;
import com.sylarix.module.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiRequestTest {

    /** Records what the request hands to its subclass. */
    private static class Recorder extends BaseApiRequest {
        /**
         * Hook calls in order: success, failure with the reply code, or state with its number.
         */
        final List<String> calls = new ArrayList<>();
        ApiResponse success;
        /**
         * When set, the success hook throws after recording, so the test can see how the request
         * handles a failing subclass.
         */
        boolean failInSuccess;

        Recorder(Context context, boolean showToast, boolean showDialog) {
            super(context, showToast, showDialog);
        }

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            calls.add("success");
            success = response;
            if (failInSuccess) {
                throw new IllegalStateException("bad result");
            }
        }

        @Override
        public void handleFailure(ApiResponse response) {
            calls.add("failure:" + response.getCode());
        }

        @Override
        public void onState(int state) {
            calls.add("state:" + state);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the reply with the Code, Message and Result keys. Result is a string, yet getTotal
     * later reads 7 from it, so the request parses it again.
     */
    private static JSONObject reply(String code, String message, String result) throws Exception {
        return new JSONObject().put("Code", code).put("Message", message).put("Result", result);
    }

    @Test
    public void successHandsOverTheResultAndAFailingHandlerEndsInState() throws Exception {
        Recorder request = new Recorder(app, true, true);
        request.onResponse(reply("000", "", "{\"total\":7}"));
        assertEquals(7, request.success.getTotal());
        assertEquals("[success]", request.calls.toString());

        Recorder failing = new Recorder(app, true, true);
        failing.failInSuccess = true;
        // The thrown exception becomes state 1 without a toast, even with both flags on.
        failing.onResponse(reply("000", "", "{}"));
        assertEquals("[success, state:1]", failing.calls.toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The business id that the logout action carries (the test runs without the app's resources). */
    private Context withBusinessId(final String businessId) {
        // The base resources are read once here. The wrapper then answers only the business id
        // string itself and passes every other id to the real table.
        final Resources base = app.getResources();
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.BUSINESS_ID ? businessId : super.getString(id);
                    }
                };
            }
        };
    }

    @Test
    public void loggedOutBroadcastsTheLogoutWithTheMessageOnly() throws Exception {
        Recorder request = new Recorder(withBusinessId("1001"), true, true);
        request.onResponse(reply("666", "请重新登录", ""));
        // The broadcast goes out through the application, and its action ends with the business
        // id, so a receiver must register the action with that id appended. No hook is called.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.zalletix.action_lgoin_out1001", sent.get(0).getAction());
        assertEquals("请重新登录", sent.get(0).getStringExtra("msg"));
        assertTrue(request.calls.isEmpty());
    }

    @Test
    public void serverErrorsAreAlwaysToastedThenFail() throws Exception {
        Recorder request = new Recorder(app, false, false);
        // Server errors are toasted even with showToast and showDialog both off. State is reported
        // before failure.
        request.onResponse(reply("500", "后台服务异常，错误日志记录ID:42", ""));
        assertEquals("后台服务异常，错误日志记录ID:42", ShadowToast.getTextOfLatestToast());
        assertEquals("[state:1, failure:500]", request.calls.toString());
    }

    @Test
    public void businessFailuresAreToastedOnlyWhenBothFlagsAreOn() throws Exception {
        Recorder quiet = new Recorder(app, true, false);
        // With showToast on but showDialog off, the business failure stays silent, yet state and
        // failure are still reported.
        quiet.onResponse(reply("001", "库存不足", ""));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("[state:1, failure:001]", quiet.calls.toString());

        Recorder loud = new Recorder(app, true, true);
        loud.onResponse(reply("001", "库存不足", ""));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorsToastTheErrorMessageAndReportFailedState() {
        // Nothing is toasted with showDialog off and no message set. The second request has
        // showToast off, showDialog on and its own message, and that message is the one shown.
        Recorder silent = new Recorder(app, true, false);
        silent.onErrorResponse(new VolleyError("timeout"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("[state:2]", silent.calls.toString());

        Recorder request = new Recorder(app, false, true);
        request.setErrorMessage("网络不给力");
        request.onErrorResponse(new VolleyError("timeout"));
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forbiddenRepliesGoToTheForbiddenListenerWhenOneIsSet() throws Exception {
        final List<Context> forbidden = new ArrayList<>();
        Recorder request = new Recorder(app, true, true);
        request.setListener(new ForbiddenListener() {
            @Override
            public void onForbidden(Context context) {
                forbidden.add(context);
            }
        });
        // The listener receives the request's context, and the subclass hooks see nothing.
        request.onResponse(reply("888", "", ""));
        assertEquals(1, forbidden.size());
        assertTrue(request.calls.isEmpty());
    }
}
