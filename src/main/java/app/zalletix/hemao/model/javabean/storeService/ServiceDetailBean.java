/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class ServiceDetailBean implements Serializable {
}
