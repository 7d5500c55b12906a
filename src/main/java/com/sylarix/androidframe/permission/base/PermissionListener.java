/*
 * Result listener for a runtime permission request, with one method for granted and one for
 * denied.
 */
package com.sylarix.androidframe.permission.base;

/**
 * 运行时权限请求结果
 */
public interface PermissionListener {

    void onGranted();

    void onDenied();
}
