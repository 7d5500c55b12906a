/*
 * Integer KB for progress bars: 1536 bytes give 1 and 1023 give 0.
 */
package com.sylarix.androidframe.Component.download;

/**
 * 下载进度换算
 */
public class DownloadUtil {

    /**
     * 字节数换算为 KB（向下取整），供进度条使用
     */
    public static int convertSize(long bytes) {
        return (int) (bytes / 1024);
    }
}
