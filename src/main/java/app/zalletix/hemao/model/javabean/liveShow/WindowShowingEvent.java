/*
 * Serializable type with no fields or methods, so only its class identifies it.
 */
package app.zalletix.hemao.model.javabean.liveShow;

import java.io.Serializable;

public class WindowShowingEvent implements Serializable {
}
