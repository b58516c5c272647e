/*
 * Robolectric tests of MainActivity: its three pager pages and tabs, the toasts and the
 * full-screen clock the tabs give, the popup menu, the about page buttons and the folding
 * instruction heads. setUp builds a fresh activity through setup() for each test and tearDown
 * stops its clock timer with TestClock. tapWord taps an image button through the word laid over
 * it, and id looks up views by resource name.
 */
package com.lorvovia.nightclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvovia.nightclock.activity.MainActivity;
import com.lorvovia.nightclock.activity.NightClockActivity;
import com.lorvovia.nightclock.dialogs.AboutDevDialog;
import com.lorvovia.nightclock.fragment.AboutFragment;
import com.lorvovia.nightclock.fragment.ClockFragment;
import com.lorvovia.nightclock.fragment.InstuctionsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestClock.stop(activity);
    }

    /**
     * Treats the child at position in the tabs view as that tab, so it depends on the tabs being
     * direct children in order.
     */
    private View tab(int position) {
        return ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position);
    }

    @Test
    public void startShowsTheThreePagesInTheTabLayout() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof InstuctionsFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof ClockFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof AboutFragment);
        // The pager starts on the instructions page, whose first head is shown.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.head_one_linear).isShown());
    }

    @Test
    public void tabOneShowsTheStyledHelpToast() {
        tab(0).performClick();
        assertEquals("Help & FAQ", ShadowToast.getTextOfLatestToast());
        // The toast's text is found by the platform's message id; its colour and 50-pixel left
        // padding show the app's styling.
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(Color.parseColor("#80ffffff"), text.getCurrentTextColor());
        assertEquals(50, text.getPaddingLeft());
    }

    @Test
    public void tabTwoOpensTheFullScreenClock() {
        tab(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NightClockActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the clock tab both starts NightClockActivity and moves the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void tabThreeShowsTheVersionToast() {
        tab(2).performClick();
        assertEquals("Night Clock Xtreme v2.1.8", ShadowToast.getTextOfLatestToast());
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The version toast is styled with a smaller left padding of 20.
        assertEquals(20, text.getPaddingLeft());
    }

    @Test
    public void menuButtonShowsTheMenuAndHandlesOnlySettings() {
        // The menu button's frame is the third child of main_content, and the button is that
        // frame's first child.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(2);
        tapWord(frame.getChildAt(0), "Menu");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // onMenuItemClick returns true only for the settings item; any other id, such as the
        // pager's, gives false.
        assertTrue(activity.onMenuItemClick(new RoboMenuItem(R.id.action_settings)));
        assertFalse(activity.onMenuItemClick(new RoboMenuItem(R.id.container)));
    }

    @Test
    public void aboutPageOpensDeveloperStoreAndShare() {
        // Developer opens AboutDevDialog, Rate sends a view intent for the app's store page, and
        // Share wraps a text intent ending in the app's id in a chooser.
        tapWord(activity.findViewById(R.id.dev_Button), "Developer");
        assertEquals(AboutDevDialog.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tapWord(activity.findViewById(R.id.likeIt), "Rate");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvovia.nightclock", rate.getDataString());

        tapWord(activity.findViewById(R.id.shareIt), "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lorvovia.nightclock"));
    }

    @Test
    public void eachInstructionHeadFoldsAndUnfoldsItsText() {
        // Eleven heads, each found as head_<name>_linear with its text in sub_<name>.
        String[] heads = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven"};
        for (String head : heads) {
            View headView = activity.findViewById(id("head_" + head + "_linear"));
            View sub = activity.findViewById(id("sub_" + head));
            assertEquals(View.GONE, sub.getVisibility());
            headView.performClick();
            assertEquals(View.VISIBLE, sub.getVisibility());
            // Opening switches the head to the open background, and closing switches it back to
            // the plain one.
            assertEquals(R.drawable.button_state_open, shadowOf(headView.getBackground()).getCreatedFromResId());
            headView.performClick();
            assertEquals(View.GONE, sub.getVisibility());
            assertEquals(R.drawable.button_state, shadowOf(headView.getBackground()).getCreatedFromResId());
        }
    }

    /** Checks that the image button shows its word over it, and taps the word as a user would. */
    private static void tapWord(View button, String word) {
        // The button and its word share a frame, with the word as the frame's second child.
        ViewGroup frame = (ViewGroup) button.getParent();
        TextView text = (TextView) frame.getChildAt(1);
        assertEquals(word, text.getText().toString());
        // The word must be visible and no wider than its button, so it fits over it.
        assertTrue(text.isShown() && button.getHeight() > 0 && text.getWidth() <= button.getWidth());
        // Coordinates are in the frame's space, since the word is its child; a word at left 10 and
        // 80 wide is tapped at x 50.
        float x = text.getLeft() + text.getWidth() / 2f;
        float y = text.getTop() + text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up go to the frame, not the button, so the tap reaches whichever view handles a
        // touch at the word's centre.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any click the up event posted before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int id(String name) {
        // Resolves an id by its resource name in the app's package; getIdentifier gives 0 when no
        // such name exists.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
