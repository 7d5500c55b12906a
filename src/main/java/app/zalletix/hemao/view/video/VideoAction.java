/*
 * Single-method interface for a video action run through perform().
 */
package app.zalletix.hemao.view.video;

public interface VideoAction {
    void perform();
}
