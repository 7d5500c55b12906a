/*
 * Exposes the camera and location groups from PermissionBase under short names; the fields hold
 * the same array objects, so changing an element here changes it everywhere.
 */
package com.sylarix.androidframe.permission;

import com.sylarix.androidframe.permission.base.PermissionBase;

/**
 * 常用权限组
 */
public class PermissionConstants {
    public static final String[] CAMERA = PermissionBase.CAMERA;
    public static final String[] LOCATION = PermissionBase.LOCATION;
}
