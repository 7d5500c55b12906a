/*
 * One boolean callback: true when slow mode begins, false when it ends.
 */
package com.dalrovex.pldroidplayer.shortvideo;

/** The short video entered or left slow mode. */
public interface SpeedListener {
    void onSpeedModeChanged(boolean slowMode);
}
