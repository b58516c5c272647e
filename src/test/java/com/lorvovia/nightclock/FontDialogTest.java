/*
 * Robolectric tests of FontDialog, the font list screen: a tap stores the chosen font's file name
 * and the list's scroll position and closes the screen, and reopening highlights the stored font
 * and scrolls back. button finds the index-th font button through its id name, "f" followed by the
 * index.
 */
package com.lorvovia.nightclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.lorvovia.nightclock.dialogs.FontDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FontDialogTest {
    /**
     * Default shared preferences of the test application, written by the dialog and read back by
     * the tests.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private Button button(FontDialog dialog, int index) {
        return (Button) dialog.findViewById(dialog.getResources()
                .getIdentifier("f" + index, "id", dialog.getPackageName()));
    }

    @Test
    public void tapStoresTheFontAndScrollAndCloses() {
        FontDialog dialog = Robolectric.buildActivity(FontDialog.class).setup().get();
        // Each of the 34 buttons needs a non-empty label and a typeface.
        for (int i = 0; i < 34; i++) {
            assertNotEquals("", button(dialog, i).getText().toString());
            assertNotNull(button(dialog, i).getTypeface());
        }
        assertEquals("Cyberchild CE", button(dialog, 5).getText().toString());

        ((ScrollView) dialog.findViewById(R.id.scrollView3)).scrollTo(0, 200);
        button(dialog, 5).performClick();
        // The stored name is the button's label with .ttf added, and the scroll offset of 200 is
        // stored with it.
        assertEquals("Cyberchild CE.ttf", prefs.getString("FontNightClock", null));
        assertEquals(200, prefs.getInt("diagScrollPos", 0));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void reopeningHighlightsTheSavedFontAndScrollsBack() {
        prefs.edit().putString("FontNightClock", "digital-7.ttf").putInt("diagScrollPos", 300).commit();
        FontDialog dialog = Robolectric.buildActivity(FontDialog.class).setup().get();
        // The scroll back is checked only after a second's worth of queued main-looper work has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, dialog.findViewById(R.id.scrollView3).getScrollY());
        for (int i = 0; i < 34; i++) {
            // Only button 6, whose font is the stored digital-7.ttf, gets the selected background;
            // every other button keeps the plain one.
            assertEquals(i == 6 ? R.drawable.button_state_selected : R.drawable.button_statef,
                    shadowOf(button(dialog, i).getBackground()).getCreatedFromResId());
        }
    }
}
