/*
 * Maps a CacheKey to a FileConfig with the same type and path but a digested file name, then lets
 * FileUtil resolve or create the file. As a result, one key always maps to the same file name.
 */
package com.sylarix.androidframe.common.cache;

import android.content.Context;

import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;

import java.io.File;

/**
 * 缓存文件：按缓存键的 MD5 命名
 */
public class CacheFileHelper extends FileUtil {

    /**
     * @return 缓存文件，尚未缓存过时为 null
     */
    public static File getFile(Context context, CacheKey key) {
        File file = FileUtil.getFile(context, toConfig(key));
        // A resolved path whose file does not exist yet is returned as null, meaning nothing is
        // cached for that key.
        return file != null && file.exists() ? file : null;
    }

    public static File createFile(Context context, CacheKey key) {
        return FileUtil.createFile(context, toConfig(key));
    }

    private static FileConfig toConfig(CacheKey key) {
        FileConfig config = new FileConfig();
        config.setType(key.getType());
        config.setPath(key.getPath());
        config.setFileName(DigestUtil.digest(key.getFileName()));
        return config;
    }
}
