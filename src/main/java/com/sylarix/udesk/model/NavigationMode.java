/*
 * Immutable pair of a display name and an id for one navigation entry, fixed at construction.
 */
package com.sylarix.udesk.model;

/** A navigation entry above the input of the chat screen. */
public class NavigationMode {
    private final String name;
    private final int id;

    public NavigationMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
