// Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message): a click on a
// notification with a custom action goes to dealWithCustomAction.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        // Unlike Umeng's handler, every click comes here, whatever its after_open action.
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
