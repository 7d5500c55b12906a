/*
 * Receives all the chosen products at once, as one ArrayList of Udesk's Product.
 */
package com.sylarix.udesk.callback;

import java.util.ArrayList;

import udesk.core.model.Product;

/** Products picked in the chat screen. */
public interface IUdeskProductSelectCallBack {
    void selectGoods(ArrayList<Product> products);
}
