/*
 * setName stores the cache key as the file name, which CacheFileHelper later digests.
 */
package com.sylarix.androidframe.common.cache;

import com.sylarix.androidframe.common.file.FileConfig;

/**
 * 缓存文件位置，name 为缓存键，转成文件名时取其 MD5
 */
public class CacheKey extends FileConfig {

    public void setName(String name) {
        setFileName(name);
    }
}
