/*
 * Single callback for a permission the user has refused permanently; the implementer gets only the
 * request code.
 */
package com.sylarix.androidframe.permission.base;

/**
 * 权限被永久拒绝时回调，requestCode 用于从设置页返回
 */
public interface PermissionFailCallback {

    void onAlwaysDenied(int requestCode);
}
