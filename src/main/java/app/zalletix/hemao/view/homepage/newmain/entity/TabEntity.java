/*
 * A serializable holder for a home tab's icon pair. IconUrlBean carries the selected and normal
 * icon addresses as plain get and set fields with no defaults, so either may be null until set.
 */
package app.zalletix.hemao.view.homepage.newmain.entity;

import java.io.Serializable;

/**
 * A home page tab as the server sends it; its icons are read as IconUrlBean.
 */
public class TabEntity implements Serializable {
    /** The tab's icon when selected and when not. */
    public static class IconUrlBean implements Serializable {
        private String selectedIconUrl;
        private String normalUrl;

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public void setSelectedIconUrl(String selectedIconUrl) {
            this.selectedIconUrl = selectedIconUrl;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }
    }
}
