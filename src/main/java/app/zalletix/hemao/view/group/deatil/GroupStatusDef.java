/*
 * Source-only annotation holding four int constants, 0 to 3, for group status values; nothing
 * remains at runtime.
 */
package app.zalletix.hemao.view.group.deatil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述 拼团关键点
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GroupStatusDef {
	int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
}
