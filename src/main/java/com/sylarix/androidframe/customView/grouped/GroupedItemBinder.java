/*
 * Callback contract that binds untyped data to a group's header, item or footer row.
 */
package com.sylarix.androidframe.customView.grouped;

/**
 * 分组列表条目：分别绑定组头、条目和组尾
 */
public interface GroupedItemBinder {

    void bindHeader(Object data);

    void bindItem(Object data);

    void bindFooter(Object data);
}
