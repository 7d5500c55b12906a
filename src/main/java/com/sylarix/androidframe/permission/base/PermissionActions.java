package com.sylarix.androidframe.permission.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 运行时权限
 *
 */
public interface PermissionActions
{
    /**
     * 设置上下文
     */
    void setContext(Context context);

    /**
     * 设置权限回调监听
     */
    void setRequestListener(PermissionListener requestListener);

    /**
     * 设置权限列表
     */
    void setPermissions(ArrayList<String> permissions);

    /**
     * 设置是否解释权限请求
     */
    void setShowRationale(boolean showRationale);

    /**
     * 设置显示权限设置
     */
    void setShowSettingDialog(boolean showSettingDialog);

    /**
     * 设置权限回调
     */
    void setCallback(PermissionCallback callback);

    /**
     * 设置权限失败回调
     */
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
     * 权限请求返回
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 释放权限请求处理实现类资源
     */
    void release();

}
