/*
 * Turns screen and boot broadcasts into requests to WakeUpService: screen off sends the
 * register-listener action, screen on sends unregister, and boot completion starts the service
 * with no action set. Any other action matches no case, so nothing is started.
 */
package com.lorvovia.nightclock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvovia.nightclock.constants.Constants;
import com.lorvovia.nightclock.services.WakeUpService;

/**
 * Generic receiver for screen switch and wakeup
 *
 */
public class GenericReceiver extends BroadcastReceiver {
    public GenericReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intenta = new Intent(context, WakeUpService.class);
        // A switch on a String throws NullPointerException when the intent has no action.
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                intenta.setAction(Constants.ACTION_REGISTER_LISTENER);
                context.startService(intenta);
                break;
            case Intent.ACTION_SCREEN_ON:
                intenta.setAction(Constants.ACTION_UNREGISTER_LISTENER);
                context.startService(intenta);
                break;
            case Intent.ACTION_BOOT_COMPLETED:
                context.startService(intenta);
                break;
        }
    }
}
