/*
 * Chained setters fill a handled flag, a request code and a result intent; receivers match
 * getRequestCode against their own code and read getData.
 */
package app.zalletix.hemao.model.event;

import android.content.Intent;

/**
 * 把页面的 onActivityResult 转给弹窗等没有回调的对象
 */
public class ActivityResultEvent {
    /**
     * Defaults to false, so an event posted without setHandled(true) reads as not successful.
     */
    private boolean handled;
    private int requestCode;
    private Intent data;

    /**
     * Each setter returns this, so an event can be built in one expression and posted.
     */
    public ActivityResultEvent setHandled(boolean handled) {
        this.handled = handled;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ActivityResultEvent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Intent getData() {
        return data;
    }

    public ActivityResultEvent setData(Intent data) {
        this.data = data;
        return this;
    }

    // A posted result counts as handled, which the receivers read as success.
    public boolean isSuccess() {
        return handled;
    }
}
