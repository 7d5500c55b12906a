/*
 * Extends PopupWindow with a first ListView, an optional second ListView, and the ToggleButton
 * that opens it. bind ties each list view to an ExpandTabAdapter. Subclasses assign the list views
 * and then call setFirstAdapter and setSecondAdapter. A row click selects the row and closes the
 * popup once the choice is complete. Closing by any route unchecks the tab button, which keeps
 * ExpandTabView's checked state in step with the popup.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

/**
 * 筛选栏的下拉弹窗：一级列表和可选的二级列表，随对应的页签按钮展开、收起
 */
public abstract class PopupWindowBase extends PopupWindow {
    /**
     * Subclasses must set the list views before the adapter setters run; a null list view leaves
     * its adapter stored but not shown.
     */
    protected ToggleButton tabButton;
    protected ListView firstListView;
    protected ListView secondListView;
    private ExpandTabAdapter firstAdapter;
    private ExpandTabAdapter secondAdapter;

    public PopupWindowBase(Context context, ToggleButton tabButton) {
        super(context);
        // Read by the dismiss listener below each time the popup closes.
        this.tabButton = tabButton;
        // Touching outside the popup closes it, which also unchecks the tab through the listener
        // below.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both outside taps and bind's dismiss land here, so the tab button is unchecked
                // whenever the popup closes.
                PopupWindowBase.this.tabButton.setChecked(false);
            }
        });
    }

    /**
     * 两层列表时显示二级列表，否则隐藏
     */
    public void onToggled(boolean isDoubleList) {
        // Does nothing when the subclass has no second list.
        if (secondListView != null) {
            secondListView.setVisibility(isDoubleList ? View.VISIBLE : View.GONE);
        }
    }

    public void setFirstAdapter(ExpandTabAdapter adapter) {
        firstAdapter = bind(adapter, firstListView);
    }

    public void setSecondAdapter(ExpandTabAdapter adapter) {
        secondAdapter = bind(adapter, secondListView);
    }

    public ExpandTabAdapter getFirstAdapter() {
        return firstAdapter;
    }

    public ExpandTabAdapter getSecondAdapter() {
        return secondAdapter;
    }

    /**
     * getParentAdapter and getChildAdapter return the same adapters as the first and second
     * getters.
     */
    public ExpandTabAdapter getParentAdapter() {
        return firstAdapter;
    }

    public ExpandTabAdapter getChildAdapter() {
        return secondAdapter;
    }

    /**
     * 弹窗下方遮罩的颜色
     */
    public void setOverlayColor(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public void show(View anchor) {
        // Drops down from the anchor's bottom-left corner, the PopupWindow default.
        showAsDropDown(anchor);
    }

    /**
     * 点选一行即选中它（由用户点选过）；选完（二级列表的一行，或没有可选的二级分类）时收起
     */
    private ExpandTabAdapter bind(final ExpandTabAdapter adapter, ListView listView) {
        // The adapter gets this popup and the tab button before it is attached to the list.
        adapter.setPopup(this);
        adapter.setTabButton(tabButton);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The selection is recorded before any dismiss, so code that reacts to the
                    // close sees the new row.
                    adapter.setChecked(true);
                    adapter.selectGroup(position);
                    // secondAdapter is read when the click happens, not when bound, so the order
                    // of the two setters does not matter. Example: a first-list click closes the
                    // popup when the second adapter has 0 or 1 rows, but leaves it open at 3 rows
                    // for a second choice.
                    if (adapter == secondAdapter || secondAdapter == null || secondAdapter.getCount() <= 1) {
                        dismiss();
                    }
                }
            });
        }
        return adapter;
    }
}
