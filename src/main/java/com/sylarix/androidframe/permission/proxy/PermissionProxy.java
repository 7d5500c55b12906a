/*
 * Contract for the object that carries out permission requests: setters that store the context,
 * listener, permission list, dialog flags and callbacks, two request forms, handling of a
 * returning activity result, and release of everything it holds.
 */
package com.sylarix.androidframe.permission.proxy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.base.PermissionCallback;
import com.sylarix.androidframe.permission.base.PermissionFailCallback;
import com.sylarix.androidframe.permission.base.PermissionListener;

import java.util.ArrayList;

/**
 * 权限请求
 *
 */
public interface PermissionProxy
{
    void setContext(Context context);

    void setRequestListener(PermissionListener requestListener);

    /**
     * In PermissionProxyImpl this list is later cleared and refilled by requestPermissions and
     * replaced by onDenied.
     */
    void setPermissions(ArrayList<String> permissions);

    void setShowRationale(boolean showRationale);

    void setShowSettingDialog(boolean showSettingDialog);

    void setCallback(PermissionCallback callback);

    void setFailCallback(PermissionFailCallback failCallback);

    /**
     * 权限请求
     */
    void requestPermissions(@NonNull ArrayList<String> permissions);

    /**
     * 权限请求
     */
    void request(@NonNull String[]... permissions);

    /**
     * 权限返回
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 释放资源
     */
    void release();

}
