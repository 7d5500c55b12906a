/*
 * An all-categories tab item whose first-level id "0" is the same value that resolveCategoryId
 * uses for no category filter.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import app.zalletix.hemao.model.javabean.productList.FirstCategoryBean;

/**
 * The "all categories" tab that comes before the loaded categories (id "0").
 */
public class SelectAllCategory extends FirstCategoryBean {

    public SelectAllCategory() {
        setFirstLevelId("0");
        setFirstLevelName("全部");
    }
}
