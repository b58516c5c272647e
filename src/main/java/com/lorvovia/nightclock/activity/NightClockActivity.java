package com.lorvovia.nightclock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.lorvovia.nightclock.fragment.ClockFragment;

/**
 * Full-screen clock: the clock page shown over the lock screen, with the screen turned and kept on.
 */
public class NightClockActivity extends AppCompatActivity {

    /**
     * The instance created last, so that PowerReceiver can close the clock it opened.
     */
    public static NightClockActivity sNightClockActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so PowerReceiver can reach this instance as soon as it exists; each new
        // instance replaces the last one.
        sNightClockActivity = this;
        // Without these the clock opened from a receiver or the sensor would stay behind the
        // keyguard or on a dark screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A recreated activity gets its retained clock back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ClockFragment()).commit();
        }
    }
}
