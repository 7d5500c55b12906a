/*
 * Immutable value for one extra function button: a display name, an id and an icon value, all
 * fixed at construction.
 */
package com.sylarix.udesk.model;

/** An extra function button of the chat screen. */
public class FunctionMode {
    private final String name;
    private final int id;
    private final int iconSrc;

    public FunctionMode(String name, int id, int iconSrc) {
        this.name = name;
        this.id = id;
        this.iconSrc = iconSrc;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
