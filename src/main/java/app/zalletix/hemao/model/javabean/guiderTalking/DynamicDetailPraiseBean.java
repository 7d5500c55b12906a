/*
 * One praise entry on a post detail, holding only a logo URL string that is stored and returned
 * unchanged.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailPraiseBean implements Serializable {
    private String praiseLogo;

    public String getPraiseLogo() {
        return praiseLogo;
    }

    public void setPraiseLogo(String praiseLogo) {
        this.praiseLogo = praiseLogo;
    }
}
