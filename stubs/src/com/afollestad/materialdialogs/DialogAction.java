// Stand-in for material-dialogs' DialogAction: which button of the dialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
