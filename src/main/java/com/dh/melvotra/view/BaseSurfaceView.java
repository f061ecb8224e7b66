/*
 * Transparent surface view placed above its window that starts a RenderThread for each surface it
 * gets. Every surfaceCreated builds and starts a new thread with this view and the holder.
 * surfaceDestroyed clears that thread's running flag while holding lock, so a later surface gets a
 * fresh thread rather than a restarted one. Subclasses override drawFrame, which does nothing
 * here, and setVolume keeps a smoothed level in volume.
 */
package com.dh.melvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import common.RenderThread;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public final Object lock;
    public RenderThread renderThread;
    public float volume;

    public void drawFrame(Canvas canvas) {
    }

    public BaseSurfaceView(Context context) {
        this(context, null);
    }

    public BaseSurfaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.lock = new Object();
        getHolder().addCallback(this);
        // Placing the surface on top and giving it a transparent pixel format lets undrawn areas
        // show the content beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.renderThread = new RenderThread(this, surfaceHolder);
        this.renderThread.start();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        synchronized (this.lock) {
            this.renderThread.running = false;
        }
    }

    public void setVolume(float level) {
        // Squaring the level makes rises take effect at once, while falls shrink the gap by one
        // eighth per call. Example: volume 1.0 and level 0 give 0.875, then 0.765625 on the next
        // call.
        float target = level * level;
        float current = this.volume;
        if (current > target) {
            this.volume = current - ((current - target) / 8.0f);
        } else {
            this.volume = target;
        }
    }
}
