/*
 * Wraps a list row holder around a VideoModularItemProvider, so a custom page's list can lay out
 * and bind a video module with the provider's own layout and convert. It then reaches the module's
 * VideoLayout to pause, resume or stop it. The holder is fixed at construction, and every later
 * call looks up that layout by id in the same holder.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.itemprovider.VideoModularItemProvider;
import app.zalletix.hemao.view.video.VideoLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The video card of a custom page (item type 11001): the home page's video module, which the page
 * pauses, resumes and releases as the card leaves and comes back.
 */
public class VideoViewHolder {
    /**
     * One provider per holder, given the holder's context in the constructor before any bind.
     */
    private final VideoModularItemProvider provider = new VideoModularItemProvider();
    private final BaseViewHolder holder;

    VideoViewHolder(BaseViewHolder holder) {
        this.holder = holder;
        provider.mContext = holder.itemView.getContext();
    }

    int layout() {
        return provider.layout();
    }

    void bind(BaseDataBean data) {
        // Hands convert the holder's adapter position at the time of the call.
        provider.convert(holder, data, holder.getAdapterPosition());
    }

    /**
     * Looked up by id on each call rather than kept in a field.
     */
    private VideoLayout videoLayout() {
        return holder.getView(R.id.item_module_video_vl);
    }

    /** The card went full screen (the provider marks its holder when it opens the full screen). */
    public boolean isFullScreen() {
        // Boolean.TRUE.equals is false for null or any other associated object, so a holder that
        // was never marked reads as not full screen.
        return Boolean.TRUE.equals(holder.getAssociatedObject());
    }

    public void pause() {
        videoLayout().pausePlayback();
    }

    public void resume() {
        videoLayout().checkAndPlay();
    }

    public void release() {
        videoLayout().stopPlayback();
    }

    /** Gets the player back from the full screen page. */
    public interface VideoViewHolderListener {
        void onTextureReady(PLVideoTextureView textureView);
    }
}
