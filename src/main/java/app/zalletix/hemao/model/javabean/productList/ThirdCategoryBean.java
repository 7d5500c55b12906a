/*
 * Holds one third-level category as a name and id pair. Both are plain strings with no defaults,
 * so each stays null until its setter runs.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class ThirdCategoryBean implements Serializable {
    private String thirdLevelName;
    private String thirdLevelId;

    public String getThirdLevelName() {
        return thirdLevelName;
    }

    public void setThirdLevelName(String thirdLevelName) {
        this.thirdLevelName = thirdLevelName;
    }

    public String getThirdLevelId() {
        return thirdLevelId;
    }

    public void setThirdLevelId(String thirdLevelId) {
        this.thirdLevelId = thirdLevelId;
    }
}
