// Stand-in for SmartRefreshLayout 1.0's RefreshLayout interface under its obfuscated name
// (layout.a.h): what the obfuscated refresh listener f.d receives.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
