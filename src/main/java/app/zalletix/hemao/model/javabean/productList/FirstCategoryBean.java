/*
 * Holds one first-level category with its id, its name and a list of SecondCategoryBean children,
 * which in turn hold third-level entries.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

public class FirstCategoryBean implements Serializable {
    /**
     * The getter returns this same list object, so adding to the returned list changes this bean.
     */
    private List<SecondCategoryBean> secondLevelList;
    private String firstLevelId;
    private String firstLevelName;

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }

    public void setSecondLevelList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }
}
