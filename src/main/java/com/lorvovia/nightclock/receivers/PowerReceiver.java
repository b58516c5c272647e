package com.lorvovia.nightclock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.lorvovia.nightclock.activity.NightClockActivity;

/**
 * Receiver that activates Xtreme clock when power is connected.
 * The clock turns off automatically when power is disconnected but only if it was activated based
 * on power connect.
 */
public class PowerReceiver extends BroadcastReceiver {

    /**
     * Set to 1 only when this receiver opened the clock on power connect, so that disconnecting
     * power closes only a clock opened that way.
     */
    int active = 0;


    public PowerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String action = intent.getAction();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // This preference is written as true on every power broadcast, before the action is
        // checked.
        editor.putBoolean("clock_power_2", true);
        editor.commit();
        // As with the lock screen, the clock is not opened while a call is in progress.
        if (action.equals(Intent.ACTION_POWER_CONNECTED) && audioManager.getMode() != AudioManager.MODE_IN_CALL) {
            Intent intents = new Intent(context, NightClockActivity.class);
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
            active = 1;
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED) && active == 1) {
            // This depends on the static activity reference still pointing to a live activity.
            NightClockActivity.sNightClockActivity.finish();
            active = 0;
        }
    }
}
