/*
 * Callback delivering a ready texture video view with its media controller.
 */
package app.zalletix.hemao.view.video;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public interface VideoViewReadyListener {

    void onViewReady(PLVideoTextureView videoTextureView,MediaController mediaController);

}
