/*
 * Turns off auto launch. It stops LockScreenService, writes false to the clock_lock preference,
 * shows a small white-on-toastBack toast at the bottom centre, and vibrates for 100 ms as
 * feedback. The preference is saved with commit, which writes synchronously, so the flag is stored
 * before the toast appears.
 */
package com.lorvovia.nightclock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovia.nightclock.R;
import com.lorvovia.nightclock.services.LockScreenService;

/**
 * A receiver that has the power to stop background services associated with LockScreenService.
 */
public class StopLockScreenReceiver extends BroadcastReceiver {

    /**
     * The value 333 is the same as StopWakeUpReceiver.REQUEST_CODE.
     */
    public static final int REQUEST_CODE = 333;

    public StopLockScreenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intentlock) {

        Intent intent1 = new Intent(context, LockScreenService.class);
        context.stopService(intent1);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("clock_lock", false);
        editor.commit();
        Toast toastwake = Toast.makeText(context, "Night Clock Xtreme : Auto Launch Deactivated", Toast.LENGTH_SHORT);
        toastwake.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        View toastView = toastwake.getView();
        // The styling finds the platform message TextView inside the toast's own view, so it
        // relies on getView returning the standard toast layout.
        TextView message = (TextView) toastView.findViewById(android.R.id.message);
        message.setTextColor(Color.parseColor("#ffffff"));
        message.setTextSize(10);
        message.setPadding(20, 5, 20, 5);
        message.setTypeface(Typeface.DEFAULT_BOLD);
        toastView.setBackgroundResource(R.color.toastBack);
        toastwake.show();
        Vibrator vibratorlock = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The single-argument vibrate takes the duration in milliseconds.
        vibratorlock.vibrate(100);

    }
}
