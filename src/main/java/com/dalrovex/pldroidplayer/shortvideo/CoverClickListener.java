/*
 * A single callback without arguments; the tap carries no position or view.
 */
package com.dalrovex.pldroidplayer.shortvideo;

/** A tap on the cover image of a short video. */
public interface CoverClickListener {
    void onCoverClick();
}
