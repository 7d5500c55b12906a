/*
 * Callback interface reporting when full-screen mode turns on or off.
 */
package app.zalletix.hemao.view.video;

public interface FullScreenListener {

    void onFullScreenChanged(boolean fullScreen);

}
