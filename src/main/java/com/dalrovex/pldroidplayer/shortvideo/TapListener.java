/*
 * A callback without arguments; the interface itself holds no timing logic.
 */
package com.dalrovex.pldroidplayer.shortvideo;

/** Two taps on the video within 500 ms. */
public interface TapListener {
    void onDoubleTap();
}
