/*
 * The view and its MediaController arrive together, so one callback can handle both without
 * looking either up.
 */
package com.dalrovex.pldroidplayer.shortvideo;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import app.zalletix.hemao.view.video.MediaController;

/** The full screen button was tapped; the listener moves the video view and its controller. */
public interface FullScreenListener {
    void onFullScreen(PLVideoTextureView videoView, MediaController controller);
}
