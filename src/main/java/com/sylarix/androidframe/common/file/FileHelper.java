package com.sylarix.androidframe.common.file;

/**
 * 文件工具类，同 FileUtil
 */
public class FileHelper extends FileUtil {
}
