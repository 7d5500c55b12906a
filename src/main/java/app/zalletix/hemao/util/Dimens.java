/*
 * Converts a 40 dp dialog side margin to pixels once, at class load, from the system display
 * density; for example, density 3.0 gives 120 px.
 */
package app.zalletix.hemao.util;

import android.content.res.Resources;

/**
 * Sizes in px shared by the dialogs: the side margin that they leave to the screen edge.
 */
public final class Dimens {
    public static final int DIALOG_MARGIN = Math.round(40 * Resources.getSystem().getDisplayMetrics().density);
    public static final int dialogMargin = DIALOG_MARGIN;
    public static final int dialogSideMargin = DIALOG_MARGIN;

    private Dimens() {
    }
}
