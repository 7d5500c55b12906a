package app.zalletix.hemao.model.javabean.custompage;

import java.io.Serializable;

public class CustomerLayoutTypeBean implements Serializable {
    private String homeTemplateId;
    private String foundTemplateId;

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
}
