/*
 * Abstract base for permission requests that declares the shared runtime permission groups; each
 * group is a String array of Manifest permission names that is requested together.
 */
package com.sylarix.androidframe.permission.base;

import android.Manifest;

/**
 * 权限请求基类，并提供常用权限组
 */
public abstract class PermissionBase implements PermissionActions {

    /**
     * Read and write storage access are paired, so both are asked for in one request.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Fine and coarse location are asked for together.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};
}
