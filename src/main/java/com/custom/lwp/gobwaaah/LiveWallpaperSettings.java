/*
 * Shows the settings screen whose "size" and "fps" choices the engine reads from default shared
 * preferences.
 */
package com.custom.lwp.gobwaaah;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
