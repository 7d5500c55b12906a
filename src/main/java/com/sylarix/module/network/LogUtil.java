/*
 * Forwards log text to the Logger library at each level, with and without a tag. Text longer than
 * 4000 characters is cut into pieces of at most 4000 characters, which are logged one by one.
 * Tagged pieces get their chunk index appended to the tag, so they can be told apart and ordered.
 * The remaining helpers unescape JSON text before debug logging, log XML, reset Logger settings,
 * dump objects through fastjson and provide short aliases.
 */
package com.sylarix.module.network;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

/**
 * 开发日志调试工具
 */
public class LogUtil {

    /**
     * Worked example: 9000 characters give i = 0, 4000 and 8000, logged under TAG(0), TAG(1) and
     * TAG(2) with 4000, 4000 and 1000 characters. Exactly 4000 characters is not split and keeps
     * the plain tag.
     */
    public static void verbose(String TAG, String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                // The strict comparison sends the final piece, even a full 4000-character one, to
                // the branch that cuts at the string's end. For example, 8000 characters end with
                // substring(4000, 8000).
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").v(content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").v(content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).v(content);
    }

    /**
     * Untagged pieces carry no index, so consecutive pieces of one message have no tag to mark
     * their order.
     */
    public static void verbose(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.v(content.substring(i, i + 4000));
                else
                    Logger.v(content.substring(i, content.length()));
            }
        } else
            Logger.v(content);
    }

    /**
     * content must not be null, since its length is read before anything is logged; the same holds
     * for every splitting method here.
     */
    public static void debug(String TAG, String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").d(content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").d(content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).d(content);
    }

    public static void debug(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.d(content.substring(i, i + 4000));
                else
                    Logger.d(content.substring(i, content.length()));
            }
        } else
            Logger.d(content);
    }

    public static void info(String TAG, String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").i(content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").i(content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).i(content);
    }

    public static void info(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.i(content.substring(i, i + 4000));
                else
                    Logger.i(content.substring(i, content.length()));
            }
        } else
            Logger.i(content);
    }

    public static void warn(String TAG, String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").w(content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").w(content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).w(content);
    }

    public static void warn(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.w(content.substring(i, i + 4000));
                else
                    Logger.w(content.substring(i, content.length()));
            }
        } else
            Logger.w(content);
    }

    public static void error(String TAG, String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").e(content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").e(content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).e(content);
    }

    /**
     * The cause is passed with every piece, so a message longer than 4000 characters logs the
     * throwable once per piece.
     */
    public static void errorWithCause(String TAG, String content, Throwable cause) {

        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").e(cause, content.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").e(cause, content.substring(i, content.length()));
            }
        } else
            Logger.t(TAG).e(cause, content);

    }

    public static void error(String content) {
        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.e(content.substring(i, i + 4000));
                else
                    Logger.e(content.substring(i, content.length()));
            }
        } else
            Logger.e(content);
    }

    /**
     * Same splitting as errorWithCause but without a tag, so repeated causes are not labelled by
     * index.
     */
    public static void error(String content, Throwable cause) {

        if (content.length() > 4000) {
            for (int i = 0; i < content.length(); i += 4000) {
                if (i + 4000 < content.length())
                    Logger.e(cause, content.substring(i, i + 4000));
                else
                    Logger.e(cause, content.substring(i, content.length()));
            }
        } else
            Logger.e(cause, content);

    }

    /**
     * Unescaping happens first, so the 4000-character split is applied to the shortened text.
     */
    public static void debugUnescaped(String TAG, String s) {
        debug(TAG, unescape(s));
    }

    /**
     * Replaces each backslash-quote with a plain quote and each backslash-slash with a slash; for
     * example a\/b becomes a/b. Other escapes are left as they are.
     */
    public static String unescape(String s) {
        return s.replace("\\\"", "\"").replace("\\/", "/");
    }

    public static void debugUnescaped(String s) {
        debug(unescape(s));
    }

    /**
     * Pieces are cut by character count alone, with no regard to element boundaries, before each
     * is handed to Logger.xml.
     */
    public static void xml3(String TAG, String xml) {
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.t(TAG + "(" + i / 4000 + ")").xml(xml.substring(i, i + 4000));
                else
                    Logger.t(TAG + "(" + i / 4000 + ")").xml(xml.substring(i, xml.length()));
            }
        } else
            Logger.t(TAG).xml(xml);
    }

    public static void xml2(String xml) {
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.xml(xml.substring(i, i + 4000));
                else
                    Logger.xml(xml.substring(i, xml.length()));
            }
        } else
            Logger.xml(xml);
    }

    /**
     * Delegates to Logger.resetSettings, discarding Logger's current configuration for all later
     * calls.
     */
    public static void clear() {
        Logger.resetSettings();
    }

    /**
     * Serializes with fastjson and always logs at error level, with no tag and no splitting.
     */
    public static void logObject(Object object) {
        Logger.e(JSON.toJSONString(object));
    }

    /** 同 error(TAG, content) */
    public static void e(String TAG, String content) {
        error(TAG, content);
    }

    /** 同 info(TAG, content) */
    public static void log(String TAG, String content) {
        info(TAG, content);
    }

    /** 同 debug(content) */
    public static void d(String content) {
        debug(content);
    }

    /** 记录异常 */
    public static void exception(String TAG, Throwable cause) {
        // String.valueOf turns the throwable into its toString text, or into "null" for a null
        // cause, and that text becomes the message.
        errorWithCause(TAG, String.valueOf(cause), cause);
    }
}
