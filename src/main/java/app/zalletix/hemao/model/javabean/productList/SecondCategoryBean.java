/*
 * A second-level product category: its id, its name and the third-level categories under it,
 * Serializable so it can go into an Intent or Bundle extra.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

public class SecondCategoryBean implements Serializable {
    /**
     * The setter keeps the list it is given, not a copy, so later changes to that list show
     * through the getter; it is null until set.
     */
    private List<ThirdCategoryBean> thirdLevelList;
    private String secondLevelName;
    private String secondLevelId;

    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }

    public void setThirdLevelList(List<ThirdCategoryBean> thirdLevelList) {
        this.thirdLevelList = thirdLevelList;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }
}
