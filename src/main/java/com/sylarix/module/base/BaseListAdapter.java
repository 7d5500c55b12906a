/*
 * Abstract BaseAdapter that holds its rows in one list; every mutator changes that list and then
 * calls notifyDataSetChanged so the attached view redraws. Subclasses supply only getView. A list
 * passed to the constructor or to setData is kept as is, not copied, so later changes made through
 * the adapter also change the caller's list.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，数据保存在 dataList 中
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Never null: the constructors and setData replace a null list with an empty one.
     */
    protected List<T> dataList = new ArrayList<>();

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            dataList = list;
        }
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return dataList;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored without a refresh, while an empty list still triggers one.
     */
    public void addData(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        // Position must be between 0 and the current size, or the list throws
        // IndexOutOfBoundsException.
        dataList.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item; a missing item leaves the list unchanged
        // but still triggers a refresh.
        dataList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows move.
        return position;
    }
}
