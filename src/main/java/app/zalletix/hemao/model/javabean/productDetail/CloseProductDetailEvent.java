/*
 * Declares an empty serializable type; its instances carry no data beyond their class.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class CloseProductDetailEvent implements Serializable {
}
