/*
 * Extends the library's item drag-and-swipe callback with two switches. When dragging is switched
 * on, every move onto a target is accepted without asking the parent class. Separately, an item is
 * locked when one of its child views holds a tag equal to a chosen value. That tag is stored under
 * the child view's own id as the key. The lock only takes effect after setDragTag is called with a
 * nonzero id and a non-empty value.
 */
package app.zalletix.hemao.drag;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.sylarix.androidframe.common.text.StringUtil;

public class DragSwipeCallback extends ItemDragAndSwipeCallback {
    private boolean dragEnabled = false;
    private String tagValue;
    private @IdRes
    int dragViewId;

    public DragSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    public void setDragEnabled(boolean isEnable) {
        dragEnabled = isEnable;
    }

    public void setDragTag(@IdRes int id, String hasTagValue) {
        dragViewId = id;
        tagValue = hasTagValue;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // When the flag is set, any source and target pair is reported as moved, so the parent
        // class's own move logic is skipped.
        if (dragEnabled) {
            return true;
        }
        return super.onMove(recyclerView, source, target);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // 指定控件的 tag 与设定值相同的条目不可拖动、不可滑动
        if (dragViewId != 0 && !StringUtil.isEmpty(tagValue)) {
            // The tag is read with the same id used both to find the view and as the tag key. An
            // item lacking that view falls through to the default flags.
            View v = ((BaseViewHolder) holder).itemView.findViewById(dragViewId);
            if (v != null) {
                String tag = (String) v.getTag(dragViewId);
                if (tagValue.equals(tag)) {
                    // Zero drag and zero swipe directions lock this item in place.
                    return makeMovementFlags(0, 0);
                }
            }
        }

        return super.getMovementFlags(recyclerView, holder);
    }

}
