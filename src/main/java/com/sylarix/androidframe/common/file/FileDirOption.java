package com.sylarix.androidframe.common.file;

/**
 * 文件位置，同 FileConfig
 */
public class FileDirOption extends FileConfig {
}
