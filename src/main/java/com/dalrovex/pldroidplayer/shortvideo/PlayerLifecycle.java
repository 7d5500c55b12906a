/*
 * Six hooks without arguments that cover host pause, resume and destroy, plus attach, detach and
 * reset.
 */
package com.dalrovex.pldroidplayer.shortvideo;

/** The host screen's lifecycle, as a player follows it. */
public interface PlayerLifecycle {
    void onAttach();

    void onHostPause();

    void onHostResume();

    void onHostDestroy();

    void onReset();

    void onDetach();
}
