/*
 * Loops on its own thread, locking the surface canvas, having the view draw one frame and posting
 * it, until running turns false.
 */
package common;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.dh.melvotra.view.BaseSurfaceView;

/**
 * Draws a BaseSurfaceView's frames on its surface until the view clears running.
 */
public final class RenderThread extends Thread {
    public final BaseSurfaceView view;
    public final SurfaceHolder holder;
    public boolean running = true;

    public RenderThread(BaseSurfaceView view, SurfaceHolder holder) {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void run() {
        while (true) {
            // running is checked inside view.lock, so a frame already being drawn finishes before
            // the loop sees the flag; a null canvas, when no surface is ready, just skips that
            // pass.
            synchronized (view.lock) {
                if (!running) {
                    return;
                }
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    view.drawFrame(canvas);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
