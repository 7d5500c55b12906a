/*
 * CategoryFilterView implements this: refresh rebuilds its check boxes, and setAllChecked sets its
 * "all" box.
 */
package app.zalletix.hemao.view.productList.adapter;

/**
 * The view of a category picker (CategoryContract): redraws its tree from the presenter's nodes,
 * and marks whether "all categories" is chosen.
 */
public interface RouteStepAdapter {

    void refresh();

    void setAllChecked(boolean allChecked);
}
