/*
 * Source-retained int constants naming the two address modes: default (0) and alternate (1).
 */
package app.zalletix.hemao.view.customer.addressmanage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地址类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AddressMode {
    int MODE_DEFAULT = 0;
    int MODE_ALTERNATE = 1;
}
