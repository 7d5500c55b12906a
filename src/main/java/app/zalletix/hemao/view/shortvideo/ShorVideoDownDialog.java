/*
 * Shows a message and a progress bar while a video is saved; the caller sets the text, pushes
 * progress and closes the dialog itself.
 */
package app.zalletix.hemao.view.shortvideo;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * 保存视频时的进度框
 */
public class ShorVideoDownDialog extends Dialog {

    private final Activity activity;
    private final TextView messageTv;
    private final ProgressBar progressBar;

    public ShorVideoDownDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_short_video_down);
        // Back press cannot close it, so the caller must dismiss it when saving ends or fails.
        setCancelable(false);
        messageTv = (TextView) findViewById(R.id.short_video_down_message_tv);
        progressBar = (ProgressBar) findViewById(R.id.short_video_down_pb);
    }

    /**
     * Sets the view directly, so unlike setProgress it must be called on the main thread.
     */
    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /** Called from the download's thread: the bar is moved on the main thread. */
    public void setProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }
}
