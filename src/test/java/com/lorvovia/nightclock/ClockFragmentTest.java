/*
 * Robolectric tests of the clock page inside MainActivity: a test may store preferences, then
 * builds the activity with start(), drives ticks through TestClock and checks the clock text, its
 * colours and size, the page's buttons and the services a tick starts or stops. setUp moves the
 * default time zone to one where it is 15 o'clock, and tearDown stops the page's timer through
 * TestClock and then restores the zone. pick and collectSeekBars drive the colour picker, and
 * services drains the shadow application's record of started or stopped services.
 */
package com.lorvovia.nightclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.lorvovia.nightclock.activity.MainActivity;
import com.lorvovia.nightclock.activity.MyPreferencesActivity;
import com.lorvovia.nightclock.dialogs.FontDialog;
import com.lorvovia.nightclock.fragment.ClockFragment;
import com.lorvovia.nightclock.services.LockScreenService;
import com.lorvovia.nightclock.services.PowerService;
import com.lorvovia.nightclock.services.WakeUpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockFragmentTest {
    /**
     * Saved before setUp changes the zone, so tearDown can put the original zone back for later
     * tests.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private Application app;
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() {
        // A zone in which it is now 15 o'clock tells the 12-hour clock from the 24-hour one.
        int offset = Math.floorMod(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        // Offsets above 14 are turned negative, keeping the id between GMT-9 and GMT+14; at 20
        // UTC, floorMod(15 - 20, 24) is 19, which becomes GMT-5, and at 3 UTC it is 12, giving
        // GMT+12, and in both zones it is 15 o'clock.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        // Each test sets activity, so the timer of the page it built is stopped before the zone
        // goes back.
        TestClock.stop(activity);
        TimeZone.setDefault(defaultZone);
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible, so the clock page
        // is built and its views laid out and clickable.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView clockText() {
        return (TextView) activity.findViewById(R.id.clock_text);
    }

    private int background() {
        // Casts the background to ColorDrawable, so any other kind of background fails the test
        // with a ClassCastException.
        return ((ColorDrawable) activity.findViewById(R.id.clock_back).getBackground()).getColor();
    }

    private ClockFragment clockFragment() {
        // Searches the activity's support fragments by type and throws an AssertionError rather
        // than returning null when none is a ClockFragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClockFragment) {
                return (ClockFragment) fragment;
            }
        }
        throw new AssertionError("no clock page");
    }

    /** Picks a colour in the picker that the button opened, through its sliders and OK. */
    private void pick(int red, int green, int blue) {
        // Relies on the picker being the latest dialog shown and on its first three SeekBars, in
        // view order, being red, green and blue.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collectSeekBars(dialog.getWindow().getDecorView(), bars);
        bars.get(0).setProgress(red);
        bars.get(1).setProgress(green);
        bars.get(2).setProgress(blue);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that any work queued by the OK click runs before the dialog is
        // checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks the view tree depth-first in child order, so the bars come out in the order the layout
     * holds them; ScreensTest reuses it on a settings row.
     */
    static void collectSeekBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeekBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void withNothingStoredTheClockShowsTheDefaultLook() {
        start();
        TestClock.tick();
        TextView clock = clockText();
        // At 15 o'clock the 12-hour default shows 03; 04 is also accepted in case the hour turns
        // between setUp and the tick.
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("0[34]:\\d\\d"));
        assertEquals(0.75f, clock.getAlpha(), 0.001f);
        // 70 is the size with size_seekbar unset; the stored 63 in the next test gives 125.
        assertEquals(70f, clock.getTextSize(), 0.001f);
        assertSame(Typeface.SANS_SERIF, clock.getTypeface());
        assertEquals(Color.parseColor("#70ffffff"), clock.getCurrentTextColor());
        assertEquals(Color.BLACK, background());
    }

    @Test
    public void storedLookIsAppliedAtOnceAndOnEveryTick() {
        // The alpha is stored as a percent string and shown as a fraction: "50" gives 0.5 below.
        prefs.edit().putBoolean("twenty_clock", true).putString("list_night_alpha_text", "50")
                .putInt("size_seekbar", 63).putString("FontNightClock", "digital-7.ttf")
                .putString("TextColor", "#FF0000").putString("BackColor", "#00FF00").commit();
        start();
        TextView clock = clockText();
        // These hold before any tick, so the stored look is applied as soon as the page is built.
        assertEquals(0.5f, clock.getAlpha(), 0.001f);
        assertEquals(Color.RED, clock.getCurrentTextColor());
        assertEquals(Color.GREEN, background());
        assertNotSame(Typeface.SANS_SERIF, clock.getTypeface());

        prefs.edit().putString("TextColor", "#0000FF").commit();
        // The blue stored after start can only come in through this tick, and the 24-hour text and
        // the size are checked only from here on.
        TestClock.tick();
        assertEquals(Color.BLUE, clock.getCurrentTextColor());
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("1[56]:\\d\\d"));
        assertEquals(125f, clock.getTextSize(), 0.001f);
    }

    @Test
    public void backgroundButtonStoresAndAppliesThePickedColour() {
        start();
        activity.findViewById(R.id.defaultAndNoImage).performClick();
        // The click marks the background button selected as well as opening the picker.
        assertTrue(activity.findViewById(R.id.defaultAndNoImage).isSelected());
        pick(0x12, 0x34, 0x56);
        assertEquals(Color.parseColor("#123456"), background());
        // The colour is stored as upper-case #RRGGBB, and the tick that follows keeps the picked
        // colour rather than resetting it.
        assertEquals("#123456", prefs.getString("BackColor", null));
        TestClock.tick();
        assertEquals(Color.parseColor("#123456"), background());
    }

    @Test
    public void textColourButtonStoresAndAppliesThePickedColour() {
        start();
        activity.findViewById(R.id.timeNightTextColor).performClick();
        pick(0xAB, 0xCD, 0xEF);
        assertEquals(Color.parseColor("#ABCDEF"), clockText().getCurrentTextColor());
        assertEquals("#ABCDEF", prefs.getString("TextColor", null));
    }

    @Test
    public void fontButtonOpensTheFontList() {
        start();
        activity.findViewById(R.id.btnRadio).performClick();
        // Selecting the font button deselects the background button.
        assertTrue(activity.findViewById(R.id.btnRadio).isSelected());
        assertFalse(activity.findViewById(R.id.defaultAndNoImage).isSelected());
        assertEquals(FontDialog.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        start();
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(MyPreferencesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTickStartsOrStopsTheServicesByTheirSwitches() {
        // clock_power is never stored here, yet PowerService is started below, so an unset power
        // switch counts as on.
        prefs.edit().putBoolean("clock_lock", true).putBoolean("night_gesture_switch", true).commit();
        start();
        TestClock.tick();
        Set<String> services = new HashSet<>(Arrays.asList(LockScreenService.class.getName(),
                WakeUpService.class.getName(), PowerService.class.getName()));
        // Compared as sets, so a service started more than once still counts once.
        assertEquals(services, services(true));

        prefs.edit().putBoolean("clock_lock", false).putBoolean("night_gesture_switch", false)
                .putBoolean("clock_power", false).commit();
        TestClock.tick();
        // With all three switches stored off, the next tick stops each of the three services.
        assertEquals(services, services(false));
    }

    private Set<String> services(boolean started) {
        Set<String> names = new HashSet<>();
        // Pulls intents one at a time until the shadow returns null, which empties its queue.
        for (Intent intent; (intent = started ? shadowOf(app).getNextStartedService()
                : shadowOf(app).getNextStoppedService()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void releasingBackCancelsTheTimer() {
        start();
        TestClock.tick();
        TestClock.stop(activity);
        prefs.edit().putString("TextColor", "#0000FF").commit();
        TestClock.tick();
        // After stop, the later tick does not apply the stored blue, so the text keeps the default
        // colour.
        assertEquals(Color.parseColor("#70ffffff"), clockText().getCurrentTextColor());
    }

    @Test
    public void aRotationLeavesOneTimerAndATickAfterLeavingIsDropped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys the first activity and builds a new one with its own clock page, so
        // each of the two views may have started a timer.
        activity = controller.recreate().get();
        // Back stops the new view's timer; the one that the first view started must be gone too.
        TestClock.stop(activity);
        prefs.edit().putString("TextColor", "#0000FF").commit();
        TestClock.tick();
        assertEquals(Color.parseColor("#70ffffff"), clockText().getCurrentTextColor());

        // A tick posted just before the page leaves runs after it, with no activity to read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A tick is queued and the activity torn down before the looper runs it; the test passes
        // as long as idling throws nothing.
        TestClock.post();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fontListDialogClosesOnATap() {
        start();
        // dialog() shows the list of 34 fonts; tapping item 3 must close it once the looper has
        // idled.
        clockFragment().dialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(34, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adBannerGoesIntoItsContainer() {
        start();
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_container_fb);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The empty banner keeps to its 50 dp, so the button row above it shows its words.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        for (int id : new int[] {R.id.defaultAndNoImage, R.id.timeNightTextColor, R.id.btnRadio, R.id.btnSettings}) {
            TextView button = (TextView) activity.findViewById(id);
            // Every button needs text and a non-zero laid-out width and height, so none is
            // squeezed out by the banner.
            assertTrue(button.getText().length() > 0 && button.getWidth() > 0 && button.getHeight() > 0);
        }
    }
}
