/*
 * Robolectric tests of the smaller screens: the settings list against stored switches and the size
 * slider, the full-screen NightClockActivity and its window flags, AboutDevDialog closing on back,
 * and SettingsFragment in a plain host. Each test builds its own activity and checks what it
 * shows.
 */
package com.lorvovia.nightclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvovia.nightclock.activity.MyPreferencesActivity;
import com.lorvovia.nightclock.activity.NightClockActivity;
import com.lorvovia.nightclock.dialogs.AboutDevDialog;
import com.lorvovia.nightclock.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsShowTheSwitchesAsStored() {
        // Only two switches are stored; clock_power is left unset and still shows checked, so its
        // default is on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("clock_lock", false).putBoolean("night_gesture_switch", true).commit();
        MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        PreferenceFragment fragment =
                (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertFalse(((SwitchPreference) fragment.findPreference("clock_lock")).isChecked());
        assertTrue(((SwitchPreference) fragment.findPreference("night_gesture_switch")).isChecked());
        assertTrue(((SwitchPreference) fragment.findPreference("clock_power")).isChecked());

        // The size slider starts at its default of 35, and a move by the user is stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The test never stores size_seekbar, yet it reads 35 once the settings screen is built.
        assertEquals(35, prefs.getInt("size_seekbar", -1));
        List<SeekBar> bars = new ArrayList<>();
        // The row as the settings list binds it, whether or not it is scrolled into view.
        ClockFragmentTest.collectSeekBars(fragment.findPreference("size_seekbar").getView(null, null), bars);
        SeekBar bar = bars.get(0);
        assertEquals(35, bar.getProgress());
        // One D-pad right press moves the slider up, and the new progress must be stored at once.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(bar.getProgress(), prefs.getInt("size_seekbar", -1));
        assertTrue(bar.getProgress() > 35);
    }

    @Test
    public void nightClockShowsTheTickingClockOverTheLockScreen() {
        NightClockActivity activity = Robolectric.buildActivity(NightClockActivity.class).setup().get();
        // sNightClockActivity must point at this instance once onCreate has run.
        assertSame(activity, NightClockActivity.sNightClockActivity);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        TestClock.tick();
        TextView clock = (TextView) activity.findViewById(R.id.clock_text);
        assertTrue(clock.isShown());
        // Either time format passes, since only two digits, a colon and two digits are required.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        // Stops the clock timer here, as this class has no tearDown to do it.
        TestClock.stop(activity);
    }

    @Test
    public void aboutDevDialogNamesTheMakerAndClosesOnBack() {
        AboutDevDialog activity = Robolectric.buildActivity(AboutDevDialog.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("Lorvovia"));
        activity.onBackPressed();
        // Back finishes the dialog-styled screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsFragmentShowsItsLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        // commitNow adds the fragment at once, so its view exists for the check.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().isShown());
    }
}
