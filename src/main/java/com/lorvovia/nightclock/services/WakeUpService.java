package com.lorvovia.nightclock.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;

import com.lorvovia.nightclock.activity.NightClockActivity;
import com.lorvovia.nightclock.constants.Constants;
import com.lorvovia.nightclock.receivers.GenericReceiver;
import com.lorvovia.nightclock.receivers.StopWakeUpReceiver;

/**
 * Proximity clock: while the screen is off, a near reading of the proximity sensor opens the clock.
 * GenericReceiver tells the service when the screen goes off and on, and an ongoing notification
 * offers to switch the feature off through StopWakeUpReceiver.
 */
public class WakeUpService extends Service implements SensorEventListener {
    /**
     * Differs from LockScreenService's id 1, so the two ongoing notifications stay apart.
     */
    private static final int NOTIFICATION_ID = 2;

    private GenericReceiver genericReceiver;
    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        genericReceiver = new GenericReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // The sensor listens only between screen-off and screen-on, as this receiver's starts
        // switch it.
        registerReceiver(genericReceiver, filter);
        LockScreenService.showStopNotification(this, NOTIFICATION_ID, "Proximity clock is on",
                StopWakeUpReceiver.class, StopWakeUpReceiver.REQUEST_CODE);
    }

    /**
     * GenericReceiver's screen-off start asks to listen and its screen-on start to stop; a start
     * with no action (from ClockFragment, at boot, or a restart) changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings a null intent; calling equals on the constant keeps a null
        // action from throwing.
        String action = intent == null ? null : intent.getAction();
        if (Constants.ACTION_REGISTER_LISTENER.equals(action)) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else if (Constants.ACTION_UNREGISTER_LISTENER.equals(action)) {
            sensorManager.unregisterListener(this);
        }
        // After the service is killed, the system restarts it with a null intent, which changes
        // nothing here.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below the sensor's maximum range means something is near it.
        if (event.values[0] < event.sensor.getMaximumRange()) {
            Intent intent = new Intent(this, NightClockActivity.class);
            // Needed to start an activity from a service, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(genericReceiver);
        // Also stops the sensor in case the screen-on start never arrived.
        sensorManager.unregisterListener(this);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
