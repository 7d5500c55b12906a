// Stand-in for SmartRefreshLayout 1.0's DensityUtil under its obfuscated name (layout.g.c):
// a(dp) is dp2px.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class c {
    public static int a(float dpValue) {
        return DensityUtil.dp2px(dpValue);
    }
}
