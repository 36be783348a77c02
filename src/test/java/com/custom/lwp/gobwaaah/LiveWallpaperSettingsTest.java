/*
 * Checks that the settings screen writes its choices as strings under the "size" and "fps" keys of
 * the default shared preferences, the same keys and form the engine parses.
 */
package com.custom.lwp.gobwaaah;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {
    @Test
    public void chosenSizeAndEnteredFpsAreStoredForTheEngine() {
        LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);
        ListPreference size = (ListPreference) settings.findPreference("size");
        // Index 0 is the entry shown as Small, whose stored value is "50", so the engine would
        // draw frames at half the surface width.
        size.setValueIndex(0);
        ((EditTextPreference) settings.findPreference("fps")).setText("30");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertEquals("Small", size.getEntry());
        assertEquals("50", prefs.getString("size", null));
        assertEquals("30", prefs.getString("fps", null));
    }
}
