/*
 * Resolves a FileConfig to a directory and a file, creates them on demand, and measures and
 * formats byte sizes. getDir picks the base directory from the type. getFile joins the config's
 * path and name under it and may create the parent folders, and createFile adds the empty file on
 * top. Each step returns null as soon as the previous one fails.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件与目录工具类
 */
public class FileUtil {
    /** 应用缓存目录 */
    public static final int TYPE_CACHE = 1;
    /** 应用文件目录 */
    public static final int TYPE_FILES = 6;
    /** 图片目录 */
    public static final int TYPE_PICTURES = 10;

    /**
     * @return 配置对应的目录（必要时创建）
     */
    public static File getDir(Context context, FileConfig config) {
        File dir;
        // Only TYPE_CACHE and TYPE_PICTURES are tested; TYPE_FILES and any unknown value fall to
        // the root of the external app files directory.
        if (config.getType() == TYPE_CACHE) {
            dir = context.getCacheDir();
        } else if (config.getType() == TYPE_PICTURES) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir gives null when external storage is not available, so the internal
        // files directory stands in.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return 配置对应的文件(不创建文件本身)，目录无法创建时为 null
     */
    public static File getFile(Context context, FileConfig config) {
        File file = new File(getDir(context, config), relativePath(config));
        File parent = file.getParentFile();
        // With autoCreate off, a missing parent is not created and the file is still returned.
        if (config.isAutoCreate() && parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return file;
    }

    /**
     * @return 配置对应的文件，不存在时创建空文件；创建失败时为 null
     */
    public static File createFile(Context context, FileConfig config) {
        File file = getFile(context, config);
        if (file == null) {
            return null;
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static long getFileSize(File file) {
        return getFolderSize(file);
    }

    /**
     * @return 文件或目录(含子目录)的总字节数，不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be listed, and that folder then counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数显示为 B、KB、MB 或 GB，保留两位小数，如 1536 显示 "1.50KB"
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Below 1024 the plain count is shown, as "999B"; 5242880 divides to 5.0 and shows
        // "5.00MB". DecimalFormat follows the default locale, so the decimal mark may differ.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static String relativePath(FileConfig config) {
        String path = config.getPath() == null ? "" : config.getPath();
        String name = config.getFileName() == null ? "" : config.getFileName();
        // Inserts one slash only when both parts are present: "img" and "a.jpg" give "img/a.jpg",
        // and "img/" is kept as is.
        if (path.length() > 0 && name.length() > 0 && !path.endsWith("/")) {
            path += "/";
        }
        return path + name;
    }
}
