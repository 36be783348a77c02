/*
 * Runs a looping animation as a live wallpaper: each engine decodes one numbered drawable per
 * frame, scales it to a percentage of the surface width, centres it on black and reschedules
 * itself on a Handler at the chosen frame rate. Settings come from the default shared preferences
 * and are reread whenever any of them changes. The host must call onCreate, then onSurfaceChanged,
 * then onVisibilityChanged(true), because drawing needs the stored holder. Hiding the wallpaper,
 * losing the surface or destroying the engine cancels the pending frame.
 */
package com.custom.lwp.gobwaaah;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LiveWallpaper extends WallpaperService {
    /**
     * The drawable ids from n01 to n300 are taken as one consecutive run, so n01 plus the frame
     * index names each frame, 300 in all.
     */
    private static final int FRAMES = R.drawable.n300 - R.drawable.n01 + 1;
    private static final int DEFAULT_FPS = 15;

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            public void run() {
                drawFrame();
            }
        };
        private SharedPreferences prefs;
        private SurfaceHolder holder;
        private boolean visible;
        /**
         * frame is the next index from n01, fps the frames per second, size the image width as a
         * percentage of the surface width, and width and height the surface size.
         */
        private int frame, fps, size, width, height;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            prefs = PreferenceManager.getDefaultSharedPreferences(LiveWallpaper.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            // Passing a null key loads both settings before the first frame; the key is never
            // read, since every change rereads both.
            onSharedPreferenceChanged(prefs, null);
        }

        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // An empty, non-integer or decimal value such as "2.5" ends at 0, and any rate of zero
            // or below is then replaced by 15.
            try {
                fps = Integer.parseInt(sharedPreferences.getString("fps", ""));
            } catch (NumberFormatException e) {
                fps = 0;
            }
            if (fps <= 0) {
                fps = DEFAULT_FPS;
            }
            // size is a percentage of the surface width, 100 when unset.
            size = Integer.parseInt(sharedPreferences.getString("size", "100"));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            holder = surfaceHolder;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            handler.removeCallbacks(drawRunner);
        }

        private void drawFrame() {
            // lockCanvas can give null while the surface is not ready; then nothing is drawn and
            // the index stays, but the next attempt is still scheduled.
            Canvas c = holder.lockCanvas();
            if (c != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n01 + frame);
                // Example: on a 480x800 surface at size 50, w = 240, and a frame three quarters as
                // tall as wide gives h = 180, left = 120 and top = 310.
                int w = width * size / 100;
                int h = w * bitmap.getHeight() / bitmap.getWidth();
                int left = (width - w) / 2;
                int top = (height - h) / 2;
                c.drawColor(Color.BLACK);
                c.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
                holder.unlockCanvasAndPost(c);
                // Each frame is decoded anew and its bitmap released once posted, so only one
                // frame's pixels are held at a time.
                bitmap.recycle();
                frame = (frame + 1) % FRAMES;
            }
            // Removing any queued runner first keeps at most one pending frame, so a call from
            // onVisibilityChanged while a frame is already queued does not double the rate.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                // Integer division: 15 fps waits 66 ms, 20 waits 50, and above 1000 the delay is
                // 0.
                handler.postDelayed(drawRunner, 1000 / fps);
            }
        }
    }
}
