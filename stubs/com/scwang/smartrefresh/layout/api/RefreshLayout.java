// Stand-in for SmartRefreshLayout 1.x, which no registry here serves: the layout type handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
