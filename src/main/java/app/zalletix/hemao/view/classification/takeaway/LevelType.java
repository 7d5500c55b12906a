/*
 * Source-only int constants for three item levels, first 0, second 1, third 2, not kept at
 * runtime.
 */
package app.zalletix.hemao.view.classification.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description item 多类型（一级、二级、三级）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LevelType {

    // 0、1、2

    int LEVEL_FIRST = 0;

    int LEVEL_SECOND = 1;

    int LEVEL_THIRD = 2;

}
