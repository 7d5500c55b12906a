/*
 * Source-only int constants for selection mode: single is 0, multiple is 1.
 */
package app.zalletix.hemao.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectMode {
    int MODE_SINGLE = 0;
    int MODE_MULTI = 1;
}
