/*
 * Shows the preference screen defined in preferences.xml, inside a preference fragment that
 * replaces the activity's content, with a theme chosen by platform version. After loading the
 * screen, the fragment copies two stored booleans, clock_lock and night_gesture_switch, back onto
 * their switches. ClockFragment reads these same keys every second, so a change made here reaches
 * the services it starts and stops within one tick.
 */
package com.lorvovia.nightclock.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.lorvovia.nightclock.R;

public class MyPreferencesActivity extends PreferenceActivity {
    private static SwitchPreference switch_onlySpeak;
    private static SwitchPreference switchSpeak;
    private static PreferenceCategory nightPrefsCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and preference views are built with
        // it: Lollipop and newer get DialogThemePref, older versions get the device default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTheme(R.style.DialogThemePref);
        } else {
            this.setTheme(android.R.style.Theme_DeviceDefault);
        }
        super.onCreate(savedInstanceState);
        // Each onCreate puts a new fragment into the content container.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MyPreferencesFragment()).commit();

    }

    /**
     * Public and static so the platform can recreate the fragment through its no-argument
     * constructor.
     */
    public static class MyPreferencesFragment extends PreferenceFragment {

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            SwitchPreference mSwitch = (SwitchPreference) findPreference("clock_lock");

            SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            // Defaults to true, so with no stored value (for example on a fresh install)
            // isChecked1 is true and the lock switch shows checked.
            boolean isChecked1 = sharedPrefs.getBoolean("clock_lock", true);

            if (!isChecked1) {
                mSwitch.setChecked(false);

            } else {
                mSwitch.setChecked(true);
            }
            SwitchPreference mSwitch2 = (SwitchPreference) findPreference("night_gesture_switch");

            SharedPreferences sharedPrefs2 = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            // Defaults to false, so the gesture switch stays unchecked until the user turns it on.
            boolean isChecked2 = sharedPrefs2.getBoolean("night_gesture_switch", false);

            if (!isChecked2) {
                mSwitch2.setChecked(false);
            } else {
                mSwitch2.setChecked(true);
            }

        }

    }

}
