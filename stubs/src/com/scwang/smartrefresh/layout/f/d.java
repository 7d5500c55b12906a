// Stand-in for SmartRefreshLayout 1.0's OnRefreshListener under its obfuscated name (layout.f.d):
// a_ is onRefresh.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

public interface d {
    void a_(h refreshLayout);
}
