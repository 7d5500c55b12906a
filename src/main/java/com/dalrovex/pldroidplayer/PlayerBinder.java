/*
 * Builds a fresh AVOptions on each call, writes a key only for values the caller set, and passes
 * the result to the view with setAVOptions. PlayerOptions is a fluent holder whose setters return
 * the same instance, so calls can be chained. bind reads the holder's private fields directly,
 * which Java allows because the class is nested.
 */
package com.dalrovex.pldroidplayer;

import android.text.TextUtils;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Turns PlayerOptions into the player's AVOptions and hands them to a video view.
 */
public final class PlayerBinder {
    private PlayerBinder() {
    }

    public static void bind(PLVideoTextureView videoView, PlayerOptions options) {
        AVOptions avOptions = new AVOptions();
        // timeout, codecMode and bufferTime are boxed, so null means never set; an explicit 0 is
        // still written.
        if (options.timeout != null) {
            avOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, options.timeout);
        }
        if (options.playerType == PlayerController.TYPE_LIVE) {
            avOptions.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        }
        // A zero or negative start position writes no key, so the player keeps its own start.
        if (options.startPosition > 0) {
            avOptions.setInteger(AVOptions.KEY_START_POSITION, options.startPosition);
        }
        if (options.codecMode != null) {
            avOptions.setInteger(AVOptions.KEY_MEDIACODEC, options.codecMode);
        }
        if (options.bufferTime != null) {
            avOptions.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, options.bufferTime);
        }
        // TextUtils.isEmpty skips both a null and a zero-length directory.
        if (!TextUtils.isEmpty(options.cacheDir)) {
            avOptions.setString(AVOptions.KEY_CACHE_DIR, options.cacheDir);
        }
        videoView.setAVOptions(avOptions);
    }

    /**
     * Another name for bind; both produce the same AVOptions.
     */
    public static void applyOptions(PLVideoTextureView videoView, PlayerOptions options) {
        bind(videoView, options);
    }

    /**
     * Player settings; unset values keep the player's defaults.
     */
    public static class PlayerOptions {
        private Integer timeout;
        /**
         * -1 marks that no type was chosen; bind compares this field only with
         * PlayerController.TYPE_LIVE.
         */
        private int playerType = -1;
        private int startPosition;
        private Integer codecMode;
        private Integer bufferTime;
        private String cacheDir;
        private int logLevel;

        public PlayerOptions setTimeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
        }

        /**
         * Writes the same field as setTimeout, so whichever of the two is called last wins.
         */
        public PlayerOptions setPrepareTimeout(int timeoutMs) {
            return setTimeout(timeoutMs);
        }

        public PlayerOptions setPlayerType(int playerType) {
            this.playerType = playerType;
            return this;
        }

        public PlayerOptions setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public PlayerOptions setCodecMode(int codecMode) {
            this.codecMode = codecMode;
            return this;
        }

        public PlayerOptions setBufferTime(int bufferTime) {
            this.bufferTime = bufferTime;
            return this;
        }

        public PlayerOptions setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public PlayerOptions setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
