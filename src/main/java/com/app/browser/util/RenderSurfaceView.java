/*
 * Abstract surface view whose RenderThread follows the surface's lifetime: surfaceCreated starts a
 * new thread, and surfaceDestroyed stops it and waits for it to exit. Subclasses supply render,
 * and doDrawBackground fills the canvas white unless it is overridden.
 */
package com.app.browser.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 由 RenderThread 逐帧绘制的 SurfaceView, 子类实现 render
 */
public abstract class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so a single lock object is shared by every instance of every subclass.
     */
    static final Object renderLock = new Object();
    public boolean shouldRender = true;
    private RenderThread renderThread;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the holder callback, so surface creation and destruction start and
        // stop the thread.
        getHolder().addCallback(this);
    }

    /** 绘制背景 */
    protected void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    /** 绘制一帧, millisPassedSinceStart 为开始渲染后经过的毫秒数 */
    protected abstract void render(Canvas canvas, long millisPassedSinceStart);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is created each time, because a Java Thread cannot be started twice.
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both stop flags are set, and then join blocks until the thread exits, because the
        // surface must not be used once this callback returns.
        renderThread.setRun(false);
        renderThread.stopped = true;
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared so that the next surfaceCreated begins with a new thread.
        renderThread = null;
    }
}
