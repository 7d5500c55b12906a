package app.zalletix.hemao.view.shortvideo;

/**
 * Callbacks for actions on a short video: like or follow, share readiness, and release.
 */
public interface ShortVideoActionListener {

    void onVideoAction(int videoId, boolean isPraise, boolean follow);

    void onShareAction(boolean isReady, int videoId);

    void release();
}
