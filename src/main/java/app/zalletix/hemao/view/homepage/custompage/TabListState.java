/*
 * Plain state of a tab list and the selected position; the index is not checked against the list
 * size and starts at 0 until set.
 */
package app.zalletix.hemao.view.homepage.custompage;

import app.zalletix.hemao.model.javabean.custompage.TabListBean;

import java.util.List;

public class TabListState {

    private List<TabListBean> tabs;
    private int selectedIndex;

    public List<TabListBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabListBean> tabs) {
        this.tabs = tabs;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
