package com.sylarix.androidframe.common.file;

/**
 * 目录工具类，同 FileUtil
 */
public class DirUtils extends FileUtil {
}
