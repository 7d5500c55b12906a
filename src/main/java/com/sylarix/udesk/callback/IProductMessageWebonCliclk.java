/*
 * Receives the link as a string and returns nothing.
 */
package com.sylarix.udesk.callback;

/** A tap on the link of a product message. */
public interface IProductMessageWebonCliclk {
    void productMsgOnclick(String url);
}
