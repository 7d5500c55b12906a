/*
 * Holds the list the tag views come from. TagFlowLayout.setAdapter calls attach, and after that
 * setData makes the layout rebuild every tag.
 */
package app.zalletix.hemao.view.productList;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout: one view a data item; setData redraws the layout's tags.
 */
public abstract class FlowTagAdapter<T> {

    private List<T> data;
    private TagFlowLayout layout;

    public FlowTagAdapter(List<T> data) {
        // A null list becomes empty, so getCount returns 0 instead of failing; a non-null list is
        // kept as given, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract View getView(TagFlowLayout parent, int position, T item);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (layout != null) {
            layout.refresh();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
