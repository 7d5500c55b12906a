/*
 * build returns the shared JsonParser2 rather than a new one, so the parse mode is shared too.
 */
package com.sylarix.androidframe.utils.json.parser;

import com.sylarix.androidframe.utils.json.JsonParser2;

/**
 * 取得 JSON 解析器
 */
public class JsonParserBuilder {

    public JsonParser2 build() {
        return JsonParser2.getInstance();
    }
}
