/*
 * Exposes the camera and location groups from PermissionBase under longer names; these are the
 * same array objects, so an element changed here changes everywhere.
 */
package com.sylarix.androidframe.permission;

import com.sylarix.androidframe.permission.base.PermissionBase;

/**
 * 常用权限组
 */
public class PermissionGroups {
    public static final String[] CAMERA_PERMISSIONS = PermissionBase.CAMERA;
    public static final String[] LOCATION_PERMISSIONS = PermissionBase.LOCATION;
}
