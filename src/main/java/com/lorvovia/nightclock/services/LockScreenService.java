package com.lorvovia.nightclock.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lorvovia.nightclock.receivers.LockScreenReceiver;
import com.lorvovia.nightclock.receivers.StopLockScreenReceiver;

/**
 * Auto launch: while it runs, LockScreenReceiver opens the clock each time the screen goes off, and
 * an ongoing notification offers to switch auto launch off through StopLockScreenReceiver.
 */
public class LockScreenService extends Service {
    /**
     * Differs from WakeUpService's id 2, so both notifications can show at once and each onDestroy
     * cancels only its own.
     */
    private static final int NOTIFICATION_ID = 1;

    private LockScreenReceiver lockScreenReceiver;

    /**
     * Runs once per service instance, so the every-second starts from ClockFragment register the
     * receiver only once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        lockScreenReceiver = new LockScreenReceiver();
        // Screen-off is only delivered to receivers registered at run time.
        registerReceiver(lockScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        showStopNotification(this, NOTIFICATION_ID, "Auto launch is on",
                StopLockScreenReceiver.class, StopLockScreenReceiver.REQUEST_CODE);
    }

    /**
     * Shows an ongoing notification whose action broadcasts to the given stop receiver.
     */
    static void showStopNotification(Service service, int id, String text, Class<?> stopReceiver,
                                     int requestCode) {
        // With the same receiver and request code, a later call updates the existing pending
        // intent instead of adding another.
        PendingIntent stop = PendingIntent.getBroadcast(service, requestCode,
                new Intent(service, stopReceiver), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManagerCompat.from(service).notify(id, new NotificationCompat.Builder(service)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle("Night Clock")
                .setContentText(text)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Turn off", stop)
                .build());
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a receiver never outlives its service.
        unregisterReceiver(lockScreenReceiver);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
