/*
 * Holds three template settings, two ids and one type, as strings in a serializable bean.
 */
package app.zalletix.hemao.model.javabean.custompage;

import java.io.Serializable;

public class CustomerLayoutTypeBean implements Serializable {
    /**
     * homeTemplateId and foundTemplateId are kept as given; nothing here checks them against
     * categoryTemplateType or any fixed list.
     */
    private String homeTemplateId;
    private String foundTemplateId;
    /** The category tab's template: "1" normal, "2" take-away. */
    private String categoryTemplateType;

    public String getHomeTemplateId() {
        return homeTemplateId;
    }

    public void setHomeTemplateId(String homeTemplateId) {
        this.homeTemplateId = homeTemplateId;
    }

    public String getFoundTemplateId() {
        return foundTemplateId;
    }

    public void setFoundTemplateId(String foundTemplateId) {
        this.foundTemplateId = foundTemplateId;
    }

    public String getCategoryTemplateType() {
        return categoryTemplateType;
    }

    /**
     * Accepts any string, not only the values listed on the field, so callers must handle other
     * values.
     */
    public void setCategoryTemplateType(String categoryTemplateType) {
        this.categoryTemplateType = categoryTemplateType;
    }
}
