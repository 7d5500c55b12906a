// Stand-in for TinyPinyin's CnCityDict: the dictionary of Chinese city names that the app hands
// to Pinyin's config (nothing in the app converts text to pinyin).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

public final class CnCityDict {

    private static CnCityDict instance;

    private CnCityDict() {
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            // The context is ignored and the instance holds no city names, unlike TinyPinyin's
            // dictionary, which reads them from the app's assets.
            instance = new CnCityDict();
        }
        return instance;
    }
}
