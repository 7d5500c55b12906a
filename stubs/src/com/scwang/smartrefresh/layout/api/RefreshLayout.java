// Stand-in for SmartRefreshLayout 1.0's RefreshLayout interface: what the refresh listener
// receives.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
