/*
 * Gives the engine a surface to draw on: startEngine drives a new engine through the host's
 * callbacks, and every lockCanvas hands out a canvas over one 480x800 bitmap whose drawBitmap
 * records each frame before drawing it. Tests and the start example read drawn to check which
 * frame was drawn, where and when.
 */
package com.custom.lwp.gobwaaah;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Android's part under Robolectric, for the tests and the start example: a surface backed by a bitmap,
 * handed to the wallpaper's engine as the host does, that notes each frame drawn on it.
 */
class BitmapSurfaceHolder implements SurfaceHolder {
    /**
     * Each entry reads like "n01 [120,310][360,490] at 0 ms": resource name, destination
     * rectangle, and milliseconds since this holder was made.
     */
    final List<String> drawn = new ArrayList<>();
    private final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    /**
     * Times count from this holder's creation, so a holder made just before startEngine records
     * the first frame at 0 ms.
     */
    private final long start = SystemClock.uptimeMillis();

    /** Starts the service, creates its engine on this surface and makes it visible. */
    WallpaperService.Engine startEngine() {
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        // The order matters: onCreate loads the settings, onSurfaceChanged gives the engine this
        // holder and the bitmap's size, and becoming visible draws the first frame at once and
        // queues the next on the main looper.
        engine.onCreate(this);
        engine.onSurfaceCreated(this);
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    public Canvas lockCanvas() {
        return new Canvas(bitmap) {
            @Override
            public void drawBitmap(Bitmap frame, Rect src, Rect dst, Paint paint) {
                // Robolectric's shadow remembers which resource id a decoded bitmap came from, and
                // that id is turned back into its entry name such as n01.
                String name = RuntimeEnvironment.getApplication().getResources()
                        .getResourceEntryName(shadowOf(frame).getCreatedFromResId());
                drawn.add(name + " " + dst.toShortString() + " at " + (SystemClock.uptimeMillis() - start) + " ms");
                super.drawBitmap(frame, src, dst, paint);
            }
        };
    }

    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    /**
     * Nothing to post: the canvas already drew straight into the bitmap.
     */
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    public Rect getSurfaceFrame() {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Surface getSurface() {
        return null;
    }

    public void addCallback(Callback callback) {
    }

    public void removeCallback(Callback callback) {
    }

    public boolean isCreating() {
        return false;
    }

    public void setType(int type) {
    }

    public void setFixedSize(int width, int height) {
    }

    public void setSizeFromLayout() {
    }

    public void setFormat(int format) {
    }

    public void setKeepScreenOn(boolean screenOn) {
    }
}
