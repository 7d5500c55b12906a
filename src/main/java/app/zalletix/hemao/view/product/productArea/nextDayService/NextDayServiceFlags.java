/*
 * Source-only annotation holding the next-day service status constants: 0 off, 1 on, and -1 not
 * yet initialized.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NextDayServiceFlags {

    /**
     * 次日达服务未开启
     */
    int STATUS_OFF = 0;
    /**
     * 次日达服务开启
     */
    int STATUS_ON = 1;
    /**
     * 未初始化
     */
    int STATUS_UNKNOWN = -1;

}
