// Stand-in for material-dialogs' Theme: the dialog's colour scheme.
package com.afollestad.materialdialogs;

/**
 * The library also has DARK.
 */
public enum Theme {
    LIGHT
}
