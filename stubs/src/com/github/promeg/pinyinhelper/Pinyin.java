// Stand-in for TinyPinyin's Pinyin: init keeps the config with its dictionaries (nothing in the
// app converts text to pinyin).
package com.github.promeg.pinyinhelper;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static Config config;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        // Only stores the config, whereas TinyPinyin's init builds its lookup from the given
        // dictionaries.
        Pinyin.config = config;
    }

    public static final class Config {
        final List<CnCityDict> dicts = new ArrayList<>();

        public Config with(CnCityDict dict) {
            dicts.add(dict);
            return this;
        }
    }
}
