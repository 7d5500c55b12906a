/*
 * Keeps strings as UTF-8 files in a SimpleCache folder under the app cache directory, one file per
 * key, named by DigestUtil.digest(key). Instances hold only that folder, so every instance
 * returned by get sees the same entries. put with null removes an entry, and getAsString gives
 * null when the entry is missing or unreadable.
 */
package com.sylarix.androidframe.common.cache;

import android.content.Context;

import com.sylarix.androidframe.common.text.crypto.DigestUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文本缓存，每个键一个文件，存放在应用缓存目录的 SimpleCache 下
 */
public class SimpleCache {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File dir;

    private SimpleCache(File dir) {
        this.dir = dir;
    }

    public static SimpleCache get(Context context) {
        File dir = new File(context.getCacheDir(), "SimpleCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new SimpleCache(dir);
    }

    public void put(String key, String value) {
        File file = new File(dir, DigestUtil.digest(key));
        if (value == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            // A failed write can leave part of the text behind; deleting the file makes the next
            // read return null instead of truncated text.
            file.delete();
        }
    }

    /**
     * @return 缓存的文本，没有时为 null
     */
    public String getAsString(String key) {
        File file = new File(dir, DigestUtil.digest(key));
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so this loops until the buffer fills or the
            // stream ends early.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
