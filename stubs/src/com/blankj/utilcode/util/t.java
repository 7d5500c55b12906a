// Stand-in for the obfuscated AndroidUtilCode class whose a() the app calls at start to set up its
// activity manager: Utils already keeps the activity stack, so a() only makes sure it runs.
package com.blankj.utilcode.util;

public final class t {

    private t() {
    }

    public static void a() {
        Utils.getApp();
    }
}
