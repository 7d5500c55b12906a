/*
 * Callback interface with one method, onCallback, taking no arguments.
 */
package app.zalletix.hemao.view.video;

public interface VideoCallback {
    void onCallback();
}
