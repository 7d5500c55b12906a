// Stand-in for BaseRecyclerViewAdapterHelper 2.9's IExpandable: a list item whose sub items the
// adapter's expand/collapse insert below it or take away.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
