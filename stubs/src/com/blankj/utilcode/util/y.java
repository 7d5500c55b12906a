// Stand-in for AndroidUtilCode's FileUtils under its obfuscated name (y): a(path) = getFileByPath,
// e(file) = createOrExistsFile, e(path) = createOrExistsDir.
package com.blankj.utilcode.util;

import java.io.File;

public final class y {

    private y() {
    }

    public static File a(String filePath) {
        return FileUtils.getFileByPath(filePath);
    }

    public static boolean e(File file) {
        return FileUtils.createOrExistsFile(file);
    }

    public static boolean e(String dirPath) {
        return FileUtils.createOrExistsDir(FileUtils.getFileByPath(dirPath));
    }
}
