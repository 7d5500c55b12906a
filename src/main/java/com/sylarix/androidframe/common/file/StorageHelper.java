/*
 * Adds getDirectory, which forwards to FileUtil.getDir, so it resolves and creates the same
 * directory.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;

import java.io.File;

/**
 * 目录工具类，同 FileUtil
 */
public class StorageHelper extends FileUtil {

    public static File getDirectory(Context context, FileConfig config) {
        return getDir(context, config);
    }
}
