package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.a.h1.f_2;
import c.b.b.a.l0;
import c.b.b.a.t0;

/**
 * Stand-in for the player's view (a renderer, not rebuilt): it draws no video. A tap shows the
 * controller until the timeout, and asks the preparer to prepare again when the player stopped on
 * an error.
 */
public class PlayerView extends FrameLayout {

    public t0 player;
    public int resizeMode;
    private l0 preparer;
    private f_2.d_2 visibilityListener;
    private int showTimeoutMs = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideController = () -> {
        if (visibilityListener != null) {
            visibilityListener.c(GONE);
        }
    };

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each tap shows the controller in this stub, whereas ExoPlayer's view hides a controller
        // that is already showing.
        setOnClickListener(view -> {
            if (player != null && player.error != null && player.state == 1 && preparer != null) {
                preparer.e();
            }
            if (visibilityListener != null) {
                visibilityListener.c(VISIBLE);
            }
            handler.removeCallbacks(hideController);
            handler.postDelayed(hideController, showTimeoutMs);
        });
    }

    public void setPlayer(t0 player) {
        this.player = player;
    }

    public void setPlaybackPreparer(l0 preparer) {
        this.preparer = preparer;
    }

    /**
     * Ignored here; ExoPlayer's view uses this setting to decide when to show its buffering
     * spinner.
     */
    public void setShowBuffering(int showBuffering) {
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setControllerVisibilityListener(f_2.d_2 listener) {
        visibilityListener = listener;
    }

    public void setControllerShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    /** Pause. */
    public void e() {
    }

    /** Resume. */
    public void f() {
    }
}
