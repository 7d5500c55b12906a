/*
 * Registers itself as its own SurfaceHolder callback. Each time the surface is created, a worker
 * thread plays the resource frames in order, decoding and drawing one per step and sleeping
 * gapTime between them. onStart and onFinished are posted to the main thread around the run.
 * surfaceDestroyed clears the shared running flag, and the thread then stops before its next frame
 * without reporting onFinished. Ids, gap time and listener should be set before the surface
 * appears.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 在 SurfaceView 上依次绘制一组图片的帧动画，每帧间隔 gapTime 毫秒；开始和播完时回调
 */
public class SurfaceViewAnimation extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Listener calls are posted here so they always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty by default, in which case a run reports onStart and onFinished back to back.
     */
    private int[] bitmapResourceIds = new int[0];
    /**
     * Milliseconds, read before every sleep, so a change applies to the next gap. Example: 20
     * frames at 50 ms take at least one second.
     */
    private long gapTime = 50;
    private FrameFinishedListener listener;
    /**
     * Volatile because the UI thread writes it and the worker thread reads it.
     */
    private volatile boolean running;

    public SurfaceViewAnimation(Context context) {
        this(context, null);
    }

    public SurfaceViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * A running loop keeps the array it started with, so a new array applies to the next run.
     */
    public void setBitmapResoursID(int[] ids) {
        bitmapResourceIds = ids;
    }

    public void setGapTime(int gapTime) {
        this.gapTime = gapTime;
    }

    public void setOnFrameFinisedListener(FrameFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reported before the first frame is decoded.
                post(true);
                for (int id : bitmapResourceIds) {
                    // Checked before each frame, so a destroyed surface stops the run within one
                    // frame and one gap.
                    if (!running) {
                        return;
                    }
                    drawFrame(holder, id);
                    try {
                        Thread.sleep(gapTime);
                    } catch (InterruptedException e) {
                        // An interrupt ends the run quietly, without onFinished.
                        return;
                    }
                }
                // Reached only after every frame has been drawn or skipped.
                post(false);
            }
        }).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    private void drawFrame(SurfaceHolder holder, int id) {
        // Each frame is decoded fresh on the worker thread, which keeps decoding off the UI
        // thread.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null when the surface is not ready; the frame is skipped, but the loop
        // still sleeps.
        if (canvas == null) {
            return;
        }
        try {
            // Clearing first stops the transparent parts of a frame from showing the frame before
            // it.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (bitmap != null) {
                // Stretched to the view's full size, ignoring the bitmap's aspect ratio.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
        } finally {
            // In finally so the canvas is always handed back, even if drawing throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void post(final boolean start) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (start) {
                        listener.onStart();
                    } else {
                        listener.onFinished();
                    }
                }
            }
        });
    }

    public interface FrameFinishedListener {

        void onStart();

        void onFinished();
    }
}
