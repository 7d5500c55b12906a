// Stand-in for SmartRefreshLayout 1.0's RefreshLayout interface under its real name; the same
// interface as the obfuscated layout.a.h.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;

public interface RefreshLayout extends h {
}
