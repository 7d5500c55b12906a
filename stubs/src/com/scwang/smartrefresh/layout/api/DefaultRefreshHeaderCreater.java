// Stand-in for SmartRefreshLayout 1.0's DefaultRefreshHeaderCreater: makes the header of every
// refresh layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
