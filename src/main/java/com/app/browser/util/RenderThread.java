/*
 * Background loop that draws one frame per pass onto a RenderSurfaceView's surface while running
 * is set, then sleeps about 16 ms. Each pass holds the static RenderSurfaceView.renderLock and
 * blocks on it while paused is set. The view is held through a weak reference, so this thread does
 * not keep it alive. Once the view or its holder is gone, running is cleared and the loop idles
 * until stopped is set.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {
    /**
     * A 16 ms sleep allows at most about 62 passes a second (1000 / 16), and draw time makes it
     * fewer.
     */
    private static final long FRAME_DELAY_MS = 16L;
    boolean running = false;
    //设置是否停止
    boolean stopped = false;
    //设置是否暂停
    boolean paused = false;

    private WeakReference<RenderSurfaceView> renderViewRef;

    public RenderThread(RenderSurfaceView renderView) {
        super(Base64Utils.decodeBase64Text(""));
        renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {
        if (getRenderView() != null) {
            return getRenderView().getHolder();
        }
        return null;
    }

    private RenderSurfaceView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // stopped is checked once per pass, so a stop takes effect only after the current frame
        // and sleep finish.
        while (!stopped) {
            synchronized (RenderSurfaceView.renderLock) {
                //如果暂停等待锁的释放
                while (paused) {
                    try {
                        // wait releases renderLock, so other code can take it, clear paused and
                        // notify. After an interrupt, the while loop checks paused again.
                        RenderSurfaceView.renderLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //处于运行状态才进行渲染UI
                if (running) {
                    if (getSurfaceHolder() != null && getRenderView() != null) {
                        // lockCanvas can return null when the surface is not ready, and the frame
                        // is then skipped.
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        // 如果canvas不为null才渲染并展示出来
                        if (canvas != null) {
                            // 绘制背景图
                            getRenderView().doDrawBackground(canvas);
                            // 如果可以渲染则绘制当前帧
                            if (getRenderView().shouldRender) {
                                // The time passed is milliseconds since run began, e.g. 1000 one
                                // second after the thread started.
                                getRenderView().render(canvas, System.currentTimeMillis() - startTime); //核心渲染，动画帧逻辑
                            }
                            // 提交canvas并展示
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        // Later passes then draw nothing until setRun(true) is called again.
                        running = false;
                    }
                }
            }

            try {
                Thread.sleep(FRAME_DELAY_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean p) {
        this.running = p;
    }
}
