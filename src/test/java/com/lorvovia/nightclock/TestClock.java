package com.lorvovia.nightclock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lorvovia.nightclock.fragment.ClockFragment;

/**
 * Drives the clock page's real one-second timer from the tests.
 */
final class TestClock {
    private TestClock() {
    }

    /** Waits for the timer's next tick and runs it on the main looper. */
    static void tick() {
        post();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the timer has posted its next tick to the main looper. */
    static void post() {
        try {
            // 1100 ms is the one-second period plus 100 ms of slack, because the timer counts real
            // time.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test rather than returning early.
            throw new AssertionError(e);
        }
    }

    /** Releases back on each clock page of the activity, which cancels its timer once it has focus. */
    static void stop(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A page without a view has nothing to send the key to.
            if (fragment instanceof ClockFragment && fragment.getView() != null) {
                fragment.getView().requestFocus();
                fragment.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        }
    }
}
