/*
 * Exposes the camera and storage groups from PermissionBase; the fields share the very same array
 * objects.
 */
package com.sylarix.androidframe.permission;

import com.sylarix.androidframe.permission.base.PermissionBase;

/**
 * 常用权限组
 */
public class Permissions {
    public static final String[] CAMERA = PermissionBase.CAMERA;
    public static final String[] STORAGE = PermissionBase.STORAGE;
}
