/*
 * List adapter that keeps its data in BaseListAdapter and leaves each row view to a pluggable
 * provider.
 */
package com.sylarix.module.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.BaseListAdapter;

/**
 * 由 ViewProvider 提供条目视图的列表适配器
 */
public class SimpleListAdapter<T> extends BaseListAdapter<T> {
    private ViewProvider viewProvider;

    public void setViewProvider(ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setViewProvider must be called before the list asks for views, because the provider is
        // used without a null check.
        return viewProvider.getView(position, convertView, parent);
    }

    /**
     * Receives the same arguments as Adapter.getView, so it can reuse convertView.
     */
    public interface ViewProvider {
        View getView(int position, View convertView, ViewGroup parent);
    }
}
