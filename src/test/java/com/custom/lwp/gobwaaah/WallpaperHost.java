/*
 * Prints what a user would meet: the wallpaper service found through the platform's wallpaper
 * intent, its label, description and settings activity from the manifest metadata, then each
 * setting with its summary and stored value, then the frames one engine draws in a second. It
 * follows the host's order: the service is discovered, its settings activity is created from the
 * class name the metadata gives, and the engine runs on a BitmapSurfaceHolder.
 */
package com.custom.lwp.gobwaaah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start example: does Android's part under Robolectric, as the wallpaper picker and the host do. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is needed for WallpaperInfo to read the description and settings activity;
        // the first matching service is taken.
        WallpaperInfo info = new WallpaperInfo(context, pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        System.out.println("Wallpaper: " + info.loadLabel(pm));
        System.out.println("Description: " + info.loadDescription(pm));
        System.out.println("Settings activity: " + info.getSettingsActivity());

        Class<? extends Activity> settingsClass =
                Class.forName(info.getSettingsActivity()).asSubclass(Activity.class);
        PreferenceScreen screen = ((PreferenceActivity) Robolectric.setupActivity(settingsClass)).getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            // Values come from the same default shared preferences the engine reads, keyed by each
            // preference's key; a key never written shows as null.
            System.out.println("  " + preference.getTitle() + " (" + preference.getSummary() + "): "
                    + PreferenceManager.getDefaultSharedPreferences(context).getAll().get(preference.getKey()));
        }

        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        holder.startEngine();
        // Running the looper for a second draws each frame that the engine queues in turn, at the
        // stored fps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Frames drawn on a 480x800 surface in one second:");
        for (String frame : holder.drawn) {
            System.out.println("  " + frame);
        }
    }
}
