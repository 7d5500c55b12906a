/*
 * Wraps a single exchageCode String, which stays null until its setter runs.
 */
package app.zalletix.hemao.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeResultBean implements Serializable {
    private String exchageCode;

    public String getExchageCode() {
        return exchageCode;
    }

    public void setExchageCode(String exchageCode) {
        this.exchageCode = exchageCode;
    }
}
