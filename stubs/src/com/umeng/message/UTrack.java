// Stand-in for Umeng push's UTrack (com.umeng.message): click tracking is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        // This stub only logs; Umeng reports the click to its servers.
        Log.d("UTrack", "click " + message.msg_id);
    }

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
