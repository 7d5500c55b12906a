/*
 * Sorts each reply into outcomes by its code. Success goes to handleSuccess, and a logged-out code
 * sends a broadcast. A server-error message and any other code may be toasted and are then
 * reported through onState and handleFailure. Network errors may toast a default message and
 * report STATE_FAILED. Subclasses implement handleSuccess and onState. The showToast and
 * showDialog flags, set by a constructor or a setter before the reply arrives, decide which toasts
 * appear.
 */
package com.sylarix.module.network;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.module.R;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONObject;

/**
 * api请求基础类
 */
public abstract class BaseApiRequest extends ApiCallback {
    private String TAG = "RequestApi";

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;
    private String errorMessage = "亲，您的网络不太给力哟，稍后再试吧~";
    /**
     * Defaults: the toast for ordinary failures is off (showToast false), and the network-error
     * toast is on (showDialog true).
     */
    private boolean showToast= false;
    private boolean showDialog= true;
    public BaseApiRequest(Context context) {
        super(context);
    }

    @Override
    public ApiCallback setDialog(Dialog dialog) {
        // Routed through withDialog so both setters share one path; withDialog calls
        // super.setDialog, which keeps this override from recursing.
        return withDialog(dialog);
    }

    @Override
    public ApiCallback setView(View view) {
        return withView(view);
    }


    public BaseApiRequest(Context context, boolean showToast) {
        super(context);
        this.showToast = showToast;
    }

    public BaseApiRequest(Context context, boolean showToast, boolean showDialog) {
        super(context);
        this.showToast = showToast;
        this.showDialog = showDialog;
    }

    public BaseApiRequest(Fragment fragment) {
        super(fragment);
    }

    public BaseApiRequest(Fragment fragment, boolean showToast) {
        super(fragment);
        this.showToast = showToast;
    }

    public BaseApiRequest(Fragment fragment, boolean showToast, boolean showDialog) {
        super(fragment);
        this.showToast = showToast;
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        LogUtil.info(TAG, "method: " + method + "\nresponse: " + object);
        ApiResponse response = new ApiResponse(object);
        // When handleSuccess returns normally, this method does not call onState; only a thrown
        // exception leads to onState(STATE_SUCCESS) here.
        if (response.isSuccess()) {
            try {
                handleSuccess(response);
            } catch (Exception e) {
                LogUtil.error(TAG, e);
                onState(STATE_SUCCESS);
            }
        } else if (response.isLoggedOut()) {

            // This branch calls neither onState nor handleFailure. The broadcast carries the
            // message under "msg", and its action ends in the BUSINESS_ID string resource. It is
            // skipped when the context is gone, which includes every fragment-built request.
            if (getContext() != null) {
                Intent intent = new Intent();
                intent.putExtra("msg", response.getMessage());
                intent.setAction("com.zalletix.action_lgoin_out" + getContext().getResources().getString(R.string.BUSINESS_ID));
                getContext().sendBroadcast(intent);
            }
        } else if (response.isServerError()) {
            // Server-error messages are toasted whatever showToast and showDialog say, using the
            // stored Context first and otherwise the fragment's activity.
            if (getContext() != null) {
                ToastUtil.show(getContext(), "" + response.getMessage());
            } else if (getFragment() != null && getFragment().getActivity() != null) {
                ToastUtil.show(getFragment().getActivity(), "" + response.getMessage());
            }
            onState(STATE_SUCCESS);
            handleFailure(response);
        } else {
            // Ordinary failures toast only when both flags are true. For example, the two-argument
            // constructor with showToast true leaves showDialog at its default true, so the toast
            // appears.
            if (showDialog&&showToast){
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "" + response.getMessage());
                } else if (getFragment() != null && getFragment().getActivity() != null) {
                    ToastUtil.show(getFragment().getActivity(), "" + response.getMessage());
                }
            }

            // onState runs before handleFailure, so a subclass sees the state change before its
            // failure hook.
            onState(STATE_SUCCESS);
            handleFailure(response);
        }
    }

    /**
     * Empty by default; override it to react to failed replies other than logged-out.
     */
    public void handleFailure(ApiResponse response) {

    }

    @Override
    public final void onError(VolleyError error) {
        // The network-error toast depends on showDialog alone; showToast plays no part.
        if (showDialog){
            showErrorMessage();
        }
        onState(STATE_FAILED);
        if (null != error)
            LogUtil.error(TAG, error);
    }

    public BaseApiRequest withView(View view) {
        super.setView(view);
        return this;
    }

    public BaseApiRequest withDialog(Dialog dialog) {
        super.setDialog(dialog);
        return this;
    }

    /**
     * Prefers the stored Context. For a fragment-built request it falls back to the fragment's
     * activity, and it shows nothing if both are gone.
     */
    private void showErrorMessage() {
        if (getContext() != null) {
            ToastUtil.show(getContext(), errorMessage);
        } else if (getFragment() != null && getFragment().getActivity() != null) {
            ToastUtil.show(getFragment().getActivity(), errorMessage);
        }
    }

    public abstract void handleSuccess(ApiResponse response) throws Exception;

    public abstract void onState(int state);

}
