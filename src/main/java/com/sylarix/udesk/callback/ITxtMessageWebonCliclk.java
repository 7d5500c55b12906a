/*
 * Receives the tapped link as a string and returns nothing.
 */
package com.sylarix.udesk.callback;

/** A tap on a link in a text message. */
public interface ITxtMessageWebonCliclk {
    void txtMsgOnclick(String url);
}
