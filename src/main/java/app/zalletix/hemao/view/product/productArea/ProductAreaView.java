/*
 * Declares a single callback that hands a view the list of first-level categories to display.
 */
package app.zalletix.hemao.view.product.productArea;

import app.zalletix.hemao.model.javabean.productList.FirstCategoryBean;

import java.util.List;

/**
 * A product zone that shows the category tree CategoryPresenter loaded for it.
 */
public interface ProductAreaView {

    void showCategories(List<FirstCategoryBean> categories);
}
