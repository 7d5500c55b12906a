// Stand-in for Matisse under its obfuscated name (b_2): a(activity) = from,
// b(data) = obtainPathResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public final class b_2 {

    private b_2() {
    }

    public static Matisse a(Activity activity) {
        return Matisse.from(activity);
    }

    public static List<String> b(Intent data) {
        return Matisse.obtainPathResult(data);
    }
}
