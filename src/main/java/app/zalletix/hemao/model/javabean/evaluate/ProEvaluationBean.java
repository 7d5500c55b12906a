/*
 * Declares a serializable type with no fields or methods, so instances carry no data.
 */
package app.zalletix.hemao.model.javabean.evaluate;

import java.io.Serializable;

public class ProEvaluationBean implements Serializable {
}
