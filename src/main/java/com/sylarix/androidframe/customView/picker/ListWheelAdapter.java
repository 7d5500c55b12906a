package com.sylarix.androidframe.customView.picker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The simplest realization of WheelAdapter, that works with a list of strings
 */
public class ListWheelAdapter implements WheelAdapter {
    private List<String> items;

    public ListWheelAdapter(List<String> items){
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // Always -1, so lookups by value never find an item.
        return -1;
    }
}
