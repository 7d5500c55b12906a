// Stand-in for Umeng share's Config (com.umeng.socialize).
package com.umeng.socialize;

public class Config {
    public static boolean isUmengSina = false;
}
