package com.sylarix.androidframe.common.file;

/**
 * 目录位置，同 FileConfig
 */
public class CacheDirConfig extends FileConfig {
}
