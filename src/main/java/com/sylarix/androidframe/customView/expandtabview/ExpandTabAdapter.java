/*
 * Base adapter that keeps a list of items plus a selected group and a selected child, each stored
 * both as a position and as the item resolved from it. Setting a position through setGroupPosition
 * or setChildPosition re-resolves the cached item at once. selectGroup adds a redraw and then the
 * subclass hook notifySelection, in that order. The tab button, popup and checked flag are held
 * here for subclasses and the popup to read, and a block of aliases exposes the group as the
 * "selected" item.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import java.util.List;

public abstract class ExpandTabAdapter<T> extends BaseAdapter {
    /**
     * アダプターのデータ
     */
    private List<T> items;
    private T groupItem;
    /**
     * 当前的选中项的内容
     */
    private T childItem;

    /**
     * 当前选中的群组
     */
    private int groupPosition = 0;
    /**
     * 选中状态的正负, true代表选中, false代表未选中
     */
    private boolean checked = false;

    /**
     * 当前选中
     */
    private int childPosition = -1;
    /**
     * 是否已展开
     */
    private boolean expanded = false;

    /**
     * 对应的弹出按钮
     */
    private ToggleButton tabButton;

    /**
     * 上下文
     */
    protected Context context;
    /**
     * 所在的弹窗
     */
    protected PopupWindowBase popup;

    public ExpandTabAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 是否展开
     * 
     * @return true: 是
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * @param expanded
     *            true: 展开
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public T getChildItem() {
        return childItem;
    }

    public void setChildPosition(int selectItemPosition) {
        this.childPosition = selectItemPosition;
        updateChildItem(selectItemPosition);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public PopupWindowBase getPopup() {
        return popup;
    }

    public void setPopup(PopupWindowBase popup) {
        this.popup = popup;
    }

    public T getGroupItem() {
        return groupItem;
    }

    /**
     * Positions past the end or below zero, such as the default -1, resolve to null.
     */
    private void updateChildItem(int selectItemPosition) {
        if (selectItemPosition < 0 || selectItemPosition > getCount() - 1) {
            childItem = null;
            return;
        }
        childItem = getItem(selectItemPosition);
    }

    private void updateGroupItem(int selectGroupPosition) {
        // Only positions past the end resolve to null, so callers must pass a non-negative index,
        // which getItem hands straight to the list. getCount dispatches to any subclass override,
        // so resolving also runs that override's side effects.
        if (selectGroupPosition > getCount() - 1) {
            groupItem = null;
            return;
        }
        groupItem = getItem(selectGroupPosition);
    }

    public ToggleButton getTabButton() {
        return tabButton;
    }

    public void setTabButton(ToggleButton tabButton) {
        this.tabButton = tabButton;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGroupPosition(int groupIndex) {
        this.groupPosition = groupIndex;
        updateGroupItem(groupIndex);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so with no items both bounds checks resolve every position
        // to null without touching the list.
        return items == null ? 0 : items.size();
    }

    public void selectGroup(int groupIndex) {
        // The position is set first so that the redraw and notifySelection both see the new group
        // item.
        setGroupPosition(groupIndex);
        notifyDataSetChanged();
        notifySelection();
    }

    @Override
    public final T getItem(int position) {
		// Null elements are rejected here, so a cached group or child item is non-null whenever
		// its position is in range.
		T t = items.get(position);
		if (t == null) {
			throw new NullPointerException("列表的item不能为空，否则会导致其他地方的错误");
		}
		return t;
	}

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids follow row order, not item identity, across setItems
        // calls.
        return position;
    }

    // 以下为页面使用的叫法：选中项即当前群组

    public int getSelectedPosition() {
        return getGroupPosition();
    }

    public void setSelectedPosition(int position) {
        setGroupPosition(position);
    }

    public T getSelectedItem() {
        return getGroupItem();
    }

    public void restoreSelection(int position) {
        selectGroup(position);
    }

    /**
     * 是否由用户点选过
     */
    public boolean hasChecked() {
        return isChecked();
    }

    public void setInitialized(boolean checked) {
        setChecked(checked);
    }

    /**
     * 选中项变化后通知所在的弹窗更新
     */
    public abstract void notifySelection();

    public interface ExpandTabAdapterListener {
        void onAdapterChanged(ExpandTabAdapter adapter);
    }
}
