/*
 * Serializable type with no fields or methods.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class OrderCouponBean implements Serializable {
}
