/*
 * Lifecycle callbacks a video player view receives from its host.
 */
package app.zalletix.hemao.view.video;

public interface VideoPlayerControl {

    void onShow();

    void onHide();

    void onPrepared();

    void onPause();

    void onDetach();

    void onStop();
}
