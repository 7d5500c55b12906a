/*
 * Holds a spacing height and a spacing color as raw strings. Neither is parsed into a number or
 * color value here, so callers must convert them.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;

public class SpaceItemBean implements Serializable {
    private String spacingHeight;
    private String spacingColor;

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }
}
