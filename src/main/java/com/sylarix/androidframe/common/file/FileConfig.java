/*
 * Holds the location settings read by FileUtil.getDir and getFile. Fields start as TYPE_FILES with
 * autoCreate on, and setDirType only forwards to setType.
 */
package com.sylarix.androidframe.common.file;

/**
 * 文件位置：type 选目录(见 FileUtil 的 TYPE_*)，path 为目录下的相对路径(可含子目录)，
 * fileName 为文件名；autoCreate 时创建文件所在目录
 */
public class FileConfig {
    private int type = FileUtil.TYPE_FILES;
    /**
     * A null path or fileName counts as empty when FileUtil joins them.
     */
    private String path;
    private String fileName;
    private boolean autoCreate = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDirType(int type) {
        setType(type);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAutoCreate() {
        return autoCreate;
    }

    public void setAutoCreate(boolean autoCreate) {
        this.autoCreate = autoCreate;
    }
}
