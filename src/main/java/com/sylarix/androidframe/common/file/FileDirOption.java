package com.sylarix.androidframe.common.file;

/**
 * 文件位置，同 FileConfig
 */
public class FileDirOption extends FileConfig {

    public void setDirType(int type) {
        setType(type);
    }
}
