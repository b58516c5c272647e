package com.lorvovia.nightclock.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lorvovia.nightclock.receivers.PowerReceiver;

/**
 * Power launch: while it runs, one PowerReceiver hears both power connected and disconnected, so
 * that its flag lets a disconnect close only the clock that a connect opened.
 */
public class PowerService extends Service {
    private PowerReceiver powerReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both actions must reach this one instance, so the connect and disconnect share one flag.
        powerReceiver = new PowerReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Without this the receiver would keep opening and closing the clock after power launch is
        // switched off.
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
