/*
 * Drives the engine through BitmapSurfaceHolder with settings written to default shared
 * preferences, then advances the main looper's clock and compares the recorded frames, rectangles
 * and times. Settings committed before startEngine shape the first frame; those committed after it
 * reach the running engine through its listener.
 */
package com.custom.lwp.gobwaaah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    private static void set(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(key, value).commit();
    }

    /**
     * Runs every main-looper task due within the given time, which is how the engine's postDelayed
     * frames get drawn.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void visibleEngineDrawsFramesInTurnAtTheFpsAndSize() {
        set("fps", "10");
        set("size", "50");
        WallpaperService.Engine engine = holder.startEngine();
        // At 10 fps frames fall at 0, 100 and 200 ms; hiding the engine at 250 cancels the one due
        // at 300, so the extra second draws nothing.
        pass(250);
        engine.onVisibilityChanged(false);
        pass(1000);
        assertEquals(Arrays.asList(
                "n01 [120,310][360,490] at 0 ms",
                "n02 [120,310][360,490] at 100 ms",
                "n03 [120,310][360,490] at 200 ms"), holder.drawn);
    }

    @Test
    public void settingsChangeReachesTheRunningEngine() {
        holder.startEngine();
        set("fps", "20");
        set("size", "75");
        // The frame due at 66 ms was queued under the old 15 fps but draws at the new size 75; it
        // then queues the next 50 ms later, at 116.
        pass(116);
        assertEquals(Arrays.asList(
                "n01 [0,220][480,580] at 0 ms",
                "n02 [60,265][420,535] at 66 ms",
                "n03 [60,265][420,535] at 116 ms"), holder.drawn);
    }

    @Test
    public void frameAfterN300IsN01() {
        set("fps", "1000");
        holder.startEngine();
        // At 1000 fps each delay is 1 ms, so frames at 0 to 300 ms make 301 draws and the 301st
        // wraps back to n01.
        pass(300);
        assertEquals(301, holder.drawn.size());
        assertEquals("n300 [0,220][480,580] at 299 ms", holder.drawn.get(299));
        assertEquals("n01 [0,220][480,580] at 300 ms", holder.drawn.get(300));
    }

    @Test
    public void badFpsDrawsAtFifteen() {
        for (String fps : new String[] {"", "0", "2.5"}) {
            set("fps", fps);
            BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
            WallpaperService.Engine engine = holder.startEngine();
            pass(66);
            // Destroying the engine drops its queued frame and unregisters it, so the next loop's
            // preference change and idling reach only the new engine.
            engine.onDestroy();
            assertEquals(fps, "n02 [0,220][480,580] at 66 ms", holder.drawn.get(1));
        }
    }
}
