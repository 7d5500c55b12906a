/*
 * Builds a vertical widget from three parts: a row of equal-width tab labels, a 2-pixel line, and
 * a ListView showing the list for the current tab. Clicking a row names the current tab, clears
 * every later tab and moves to the next one. It then tells the OnItemClickListener, which is
 * expected to call setCities with the next level. Clicking an earlier tab, or the current one,
 * moves back to it and tells the OnTabSelectedListener. currentIndex is the shared state:
 * refreshTabs hides every tab after it and gives only it the selected color.
 */
package com.sylarix.androidframe.customView.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级选择地址：上方为页签(省、市、区)，下方为当前页签的列表。选中一项后该页签显示其名字、
 * 后面的页签清空并切到下一页签，由监听方用 setCities 给出下一级列表
 */
public class AddressSelector extends LinearLayout {
    /**
     * Shown on any tab whose name is null, that is, one with no chosen item yet.
     */
    private static final String EMPTY_TEXT = "请选择";

    private final LinearLayout tabLayout;
    private final View line;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * The items behind the ListView rows; selectItem reads it by row position, and only setCities
     * replaces it, so it stays in step with the adapter.
     */
    private List<? extends AddressItem> items = new ArrayList<>();
    /**
     * Index of the tab whose list is shown. setTabAmount resets it to 0, selectItem advances it
     * and selectTab moves it back.
     */
    private int currentIndex = 0;
    private int textEmptyColor = Color.DKGRAY;
    private int textSelectedColor = Color.RED;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line = new View(context);
        // The line takes the initial selected color here. setTextSelectedColor does not recolor
        // it, so setLineColor changes it separately.
        line.setBackgroundColor(textSelectedColor);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // Three tabs by default; a later setTabAmount call rebuilds them.
        setTabAmount(3);
    }

    /**
     * Replaces all tabs with amount fresh, unnamed ones and returns to the first tab. The shown
     * list is not touched, so callers usually follow with setCities. Each tab gets zero width and
     * weight 1, so the row is split evenly.
     */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        currentIndex = 0;
        refreshTabs();
    }

    /**
     * Takes effect at once because refreshTabs recolors every tab.
     */
    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refreshTabs();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refreshTabs();
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * 设置当前页签显示的列表
     */
    public void setCities(List<? extends AddressItem> cities) {
        // A null list is treated as empty, which gives an empty ListView.
        items = cities == null ? new ArrayList<AddressItem>() : cities;
        List<String> names = new ArrayList<>();
        for (AddressItem item : items) {
            names.add(item.getCityName());
        }
        // A new adapter is built on each call, with rows in the same order as cities.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * Worked case with three tabs, on tab 0: picking row 5 names tab 0, clears tabs 1 and 2, moves
     * to tab 1 and reports index 0 and position 5. On the last tab the name changes but
     * currentIndex stays. The list is left as it was, so the listener must load the next level.
     */
    private void selectItem(int position) {
        AddressItem item = items.get(position);
        // Captured before currentIndex advances, so the listener gets the tab the item was picked
        // on.
        int index = currentIndex;
        tabs.get(index).name = item.getCityName();
        // Later choices depend on this one, so they are wiped even when going back and picking
        // again.
        for (int i = index + 1; i < tabs.size(); i++) {
            tabs.get(i).name = null;
        }
        if (index + 1 < tabs.size()) {
            currentIndex = index + 1;
        }
        refreshTabs();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, item, index, position);
        }
    }

    private void selectTab(Tab tab) {
        // 只能回到已选过的页签或当前页签
        if (tab.index > currentIndex) {
            return;
        }
        // Going back keeps the later tabs' names, but refreshTabs hides them; they are cleared
        // only when a row is picked on the earlier tab. The ListView is not changed here, so the
        // listener supplies the list for that tab.
        boolean reselected = tab.index == currentIndex;
        currentIndex = tab.index;
        refreshTabs();
        if (onTabSelectedListener != null) {
            if (reselected) {
                onTabSelectedListener.onTabReselected(this, tab);
            } else {
                onTabSelectedListener.onTabSelected(this, tab);
            }
        }
    }

    private void refreshTabs() {
        for (Tab tab : tabs) {
            // Tabs after the current one are INVISIBLE rather than GONE, so the row keeps its even
            // spacing.
            boolean shown = tab.index <= currentIndex;
            tab.setVisibility(shown ? VISIBLE : INVISIBLE);
            tab.setText(tab.name == null ? EMPTY_TEXT : tab.name);
            tab.setTextColor(tab.index == currentIndex ? textSelectedColor : textEmptyColor);
        }
    }

    /**
     * 页签
     */
    public static class Tab extends TextView {
        /**
         * Position in the tab row, fixed at creation; it is compared with currentIndex for
         * visibility, color and going back.
         */
        private final int index;
        /**
         * The chosen item's name, or null until an item is picked on this tab.
         */
        private String name;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            setGravity(Gravity.CENTER);
            // Vertical padding in pixels, not dp.
            setPadding(0, 24, 0, 24);
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * onTabSelected fires when moving back to an earlier tab, and onTabReselected when the current
     * tab is clicked again. Tabs after the current one report nothing.
     */
    public interface OnTabSelectedListener {

        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}
