/*
 * Receives permission request results in the same shape as Activity.onRequestPermissionsResult.
 */
package com.sylarix.module.permission.handler;

/**
 * 处理运行时权限请求结果
 */
public interface PermissionHandler {

    void handleResult(int requestCode, String[] permissions, int[] grantResults);
}
