/*
 * Source-only int constants telling first-level items (0) from second-level items (1) in the
 * classification.
 */
package app.zalletix.hemao.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 两级 classification item 区分
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {
    int ITEM_FIRST = 0;
    int ITEM_SECOND = 1;
}
