/*
 * Adapts Volley's response and error listeners into one callback that passes each JSON reply to
 * onSuccess or an error to onError, then clears loading state through hideLoading. It holds an
 * optional dialog and view, which showLoading shows or disables and hideLoading restores. It also
 * holds weak references to the Context or Fragment given at construction, so the callback does not
 * keep them alive. When a forbidden listener is set, a reply whose ApiResponse reports forbidden
 * goes to that listener instead of onSuccess. In both paths hideLoading runs after the handler
 * returns.
 */
package com.sylarix.module.network;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.base2.BaseFragment;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
@Deprecated
public abstract class ApiCallback implements Response.ErrorListener,
        Response.Listener {

    private Dialog dialog;
    private WeakReference<Context> context;
    private WeakReference<Fragment> fragment;
    private View view;

    protected String method;
    private ForbiddenListener forbiddenListener;

    /**
     * Only the first non-null listener is kept, and later calls are ignored; passing null while
     * none is set leaves the slot open for a later call.
     */
    public void setListener(ForbiddenListener listener) {
        if (this.forbiddenListener == null)
            this.forbiddenListener = listener;
    }

    private View getView() {
        return view;
    }

    public ApiCallback setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * A callback built this way has no Context or Fragment, so getContext returns null and a
     * forbidden listener receives null.
     */
    public ApiCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    public ApiCallback(Context context) {
        this.context = new WeakReference<>(context);
    }

    public ApiCallback(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public Context getContext() {
        if (context != null) {
            Context ctx = context.get();
            if (ctx != null) {
                return ctx;
            }
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragment != null) {
            Fragment fg = fragment.get();
            if (fg != null) {
                return fg;
            }
        }
        return null;
    }

    public ApiCallback setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public void setMethod(String method) {
        this.method = method;
    }


    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver a JSONObject; any other payload type fails with
        // ClassCastException.
        handleResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
        hideLoading();
    }

    /**
     * The forbidden check only runs when a listener is set; without one, every reply, forbidden or
     * not, reaches onSuccess.
     */
    public void handleResponse(JSONObject response) {
        if (forbiddenListener != null) {
            if (new ApiResponse(response).isForbidden())
                forbiddenListener.onForbidden(getContext());
            else
                onSuccess(response);
        } else {
            onSuccess(response);
        }
        hideLoading();
    }

    public void showLoading() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        if (view != null) {
            view.setEnabled(false);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.setEnabled(true);
        }

        // A showing dialog takes precedence. Only without one does it fall back to the fragment's
        // own hideLoading, and only after that to the activity's delayed hide, so the fragment is
        // tried before the context.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (getFragment() != null && getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).hideLoading();
        } else if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoadingDelayed();
        }

    }

    public abstract void onSuccess(JSONObject response);

    public abstract void onError(VolleyError error);

}
