/*
 * Declares source-retained int constants for a left and a right item style.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemStyle {
    int STYLE_LEFT = 0;
    int STYLE_RIGHT = 1;
}
