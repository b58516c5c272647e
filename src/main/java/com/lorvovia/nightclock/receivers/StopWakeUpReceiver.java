/*
 * Turns off the proximity clock. It stops WakeUpService, commits false to night_gesture_switch,
 * then confirms with a bold white toast at the bottom centre and a 100 ms vibration. Both the
 * service stop and the preference write happen before any feedback, so the feature is off even if
 * the toast styling fails.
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
import com.lorvovia.nightclock.services.WakeUpService;

/**
 * A receiver that has the power to stop background services associated with the WakeUpService.
 * Deactivates the screen wakeup gestures
 */
public class StopWakeUpReceiver extends BroadcastReceiver {
    /**
     * The value 333 is the same as StopLockScreenReceiver.REQUEST_CODE.
     */
    public static final int REQUEST_CODE = 333;

    public StopWakeUpReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intentTime) {

        Intent intent1 = new Intent(context, WakeUpService.class);
        context.stopService(intent1);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // commit writes synchronously, so later preference reads see the gesture switch as off.
        editor.putBoolean("night_gesture_switch", false);
        editor.commit();
        Toast toastwake = Toast.makeText(context, "Night Clock Xtreme : Proximity Clock Deactivated", Toast.LENGTH_SHORT);
        toastwake.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        View toastView = toastwake.getView();
        // This reaches into the toast's default layout for the platform message view; the padding
        // and size that follow are in pixels and scaled text units.
        TextView message = (TextView) toastView.findViewById(android.R.id.message);
        message.setTextSize(10);
        message.setTextColor(Color.parseColor("#ffffff"));
        message.setPadding(20, 5, 20, 5);
        message.setTypeface(Typeface.DEFAULT_BOLD);
        // setBackgroundResource replaces the toast root's default background with the toastBack
        // colour.
        toastView.setBackgroundResource(R.color.toastBack);
        toastwake.show();
        Vibrator vibratorwake = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibratorwake.vibrate(100);
    }
}
