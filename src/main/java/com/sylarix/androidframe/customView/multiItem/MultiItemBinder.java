/*
 * Generic callback contract that binds typed data to header, goods and footer rows.
 */
package com.sylarix.androidframe.customView.multiItem;

/**
 * 多段条目：分别绑定头部、商品和尾部
 */
public interface MultiItemBinder<T> {

    void bindHeader(T data);

    void bindGoods(T data);

    void bindFooter(T data);
}
