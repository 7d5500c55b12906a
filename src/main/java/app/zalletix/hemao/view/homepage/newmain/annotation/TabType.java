/*
 * Declares five integer tab type constants, 0 to 4, in an annotation kept only in source, not in
 * compiled classes.
 */
package app.zalletix.hemao.view.homepage.newmain.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    int TAB_TYPE_0 = 0;
    int TAB_TYPE_1 = 1;
    int TAB_TYPE_2 = 2;
    int TAB_TYPE_3 = 3;
    int TAB_TYPE_4 = 4;
}
