/*
 * Robolectric test of RenderSurfaceView. It fires the holder's callbacks by hand. It checks that a
 * render thread draws repeatedly while the surface exists, and that surfaceDestroyed stops that
 * thread and drawing. Probe supplies a holder that hands out a real bitmap canvas and records
 * which thread renders and how many frames arrive.
 */
package com.app.browser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RenderSurfaceViewTest {

    /** Robolectric's surface holder locks no canvas (null): this view's holder hands one on a bitmap. */
    static class Probe extends RenderSurfaceView {
        private ShadowSurfaceView.FakeSurfaceHolder holder; // set from super()'s getHolder(): no initializer
        /**
         * Atomic because the render thread increments it while the test thread reads it.
         */
        final AtomicInteger frames = new AtomicInteger();
        /**
         * Volatile so the test thread sees the thread that the renderer stored.
         */
        volatile Thread renderer;

        Probe(Context context) {
            super(context);
        }

        @Override
        public SurfaceHolder getHolder() {
            // The holder is created lazily, because the superclass constructor calls getHolder
            // before this subclass's fields are set; an explicit initializer would run after
            // super() and overwrite the holder the view registered on.
            if (holder == null) {
                holder = new ShadowSurfaceView.FakeSurfaceHolder() {
                    @Override
                    public Canvas lockCanvas() {
                        // Each lock gets a fresh 8×8 bitmap canvas.
                        return new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
                    }
                };
            }
            return holder;
        }

        @Override
        protected void render(Canvas canvas, long millisPassedSinceStart) {
            // Only calls that receive a canvas count as frames.
            if (canvas != null) {
                renderer = Thread.currentThread();
                frames.incrementAndGet();
            }
        }
    }

    @Test
    public void rendersWhileTheSurfaceExistsAndStopsWhenDestroyed() throws Exception {
        Probe view = new Probe(RuntimeEnvironment.getApplication());
        // Robolectric creates no surface, so every registered callback is told about one directly.
        for (SurfaceHolder.Callback callback : view.holder.getCallbacks()) {
            callback.surfaceCreated(view.holder);
        }
        // Waits up to 5 s for two frames, which shows that the view draws repeatedly, not just
        // once.
        for (long end = System.currentTimeMillis() + 5000; view.frames.get() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertTrue(view.frames.get() >= 2);
        // The render thread must still be alive while the surface exists.
        assertTrue(view.renderer.isAlive());

        // surfaceDestroyed joins the render thread: run it aside so a thread that never stops fails, not hangs
        Thread destroy = new Thread(() -> view.holder.getCallbacks().forEach(c -> c.surfaceDestroyed(view.holder)));
        destroy.start();
        // Waits at most 5 s for surfaceDestroyed to return.
        destroy.join(5000);
        assertFalse(destroy.isAlive());
        assertFalse(view.renderer.isAlive());
        // With no frames added over the next 50 ms, rendering has stopped.
        int frames = view.frames.get();
        Thread.sleep(50);
        assertEquals(frames, view.frames.get());
    }
}
