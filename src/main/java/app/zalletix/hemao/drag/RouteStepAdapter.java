/*
 * Draggable list adapter base with Object rows; it passes a null list to the library constructor,
 * so the adapter starts with no rows and subclasses bind each row.
 */
package app.zalletix.hemao.drag;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List adapter whose rows can be reordered by dragging (see DragSwipeCallback); rows of any type,
 * bound by the subclass.
 */
public abstract class RouteStepAdapter extends BaseItemDraggableAdapter<Object, BaseViewHolder> {

    public RouteStepAdapter(int layoutResId) {
        super(layoutResId, null);
    }
}
