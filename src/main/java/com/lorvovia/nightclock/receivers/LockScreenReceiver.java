package com.lorvovia.nightclock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lorvovia.nightclock.activity.NightClockActivity;

/**
 * Receiver that detects when the screen is switched OFF and, if no call is in progress,
 * starts the Night Clock Activity.
 */
public class LockScreenReceiver extends BroadcastReceiver {
    public LockScreenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The clock is never opened over an active call.
        if (action.equals(Intent.ACTION_SCREEN_OFF) && audioManager.getMode() != AudioManager.MODE_IN_CALL) {
            Intent intents = new Intent(context, NightClockActivity.class);
            // A receiver has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
        }
    }
}
