/*
 * These Robolectric tests check the app's background services by building each service, sending
 * system broadcasts to the application and checking the results. The results checked are which
 * receivers are registered, which clock activity is launched and what lands in preferences,
 * notifications, toasts and the vibrator. The helpers share the fields set in setUp. broadcast
 * sends an intent and drains the main looper so receivers have run before any assertion. nextClock
 * pops the next started activity and checks that it is a new-task NightClockActivity. registered
 * counts live receivers of one class. The two notification tests share
 * assertStopsFromItsNotification.
 */
package com.lorvovia.nightclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.lorvovia.nightclock.activity.NightClockActivity;
import com.lorvovia.nightclock.constants.Constants;
import com.lorvovia.nightclock.receivers.GenericReceiver;
import com.lorvovia.nightclock.receivers.LockScreenReceiver;
import com.lorvovia.nightclock.receivers.PowerReceiver;
import com.lorvovia.nightclock.receivers.StopLockScreenReceiver;
import com.lorvovia.nightclock.receivers.StopWakeUpReceiver;
import com.lorvovia.nightclock.services.LockScreenService;
import com.lorvovia.nightclock.services.PowerService;
import com.lorvovia.nightclock.services.WakeUpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private Application app;
    private SharedPreferences prefs;
    private AudioManager audioManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Draining the main looper runs the receiver calls that sendBroadcast queued; without it,
        // onReceive may not have run yet when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextClock() {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // launch or null; this is how a test proves exactly one launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        // A null result is returned unchecked, so callers assert null to mean no clock was opened.
        if (started != null) {
            assertEquals(NightClockActivity.class.getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        return started;
    }

    private int registered(Class<? extends BroadcastReceiver> type) {
        int count = 0;
        // This counts every registered receiver that is an instance of the type, including any
        // Robolectric registered from the manifest, so tests compare against a count taken
        // beforehand.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.getBroadcastReceiver())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void screenOffOpensTheClockUnlessACallIsInProgress() {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        // Start ids 1 and 2 deliver two start commands, yet the count below must stay 1, so a
        // repeated start must not register a second LockScreenReceiver.
        service.startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, registered(LockScreenReceiver.class));
        broadcast(Intent.ACTION_SCREEN_OFF);
        // The non-null launch followed by null proves one screen-off opens the clock once.
        assertTrue(nextClock() != null);
        assertNull(nextClock());

        // With the audio mode set to in-call, the same broadcast must open nothing.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(nextClock());

        service.destroy();
        // Destroying the service must unregister its receiver, bringing the count back to 0.
        assertEquals(0, registered(LockScreenReceiver.class));
    }

    @Test
    public void powerConnectOpensTheClockAndDisconnectClosesIt() {
        Robolectric.buildService(PowerService.class).create().startCommand(0, 1);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // After connect, the test expects the preference clock_power_2 to be true, as a record
        // that connect opened the clock.
        assertTrue(prefs.getBoolean("clock_power_2", false));
        // The activity is built from the launched intent so that the following disconnect can be
        // seen finishing it.
        NightClockActivity clock = Robolectric.buildActivity(NightClockActivity.class, nextClock()).setup().get();
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(clock.isFinishing());
        // This cancels the clock page's timer so it does not outlive the test.
        TestClock.stop(clock);
    }

    @Test
    public void disconnectClosesOnlyAClockThatConnectOpened() {
        ServiceController<PowerService> service = Robolectric.buildService(PowerService.class).create();
        // This clock is opened directly, not by a connect, so disconnect must leave it running.
        NightClockActivity clock = Robolectric.buildActivity(NightClockActivity.class).setup().get();
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(clock.isFinishing());

        audioManager.setMode(AudioManager.MODE_IN_CALL);
        // Connect during a call opens nothing, so the disconnect after it still must not finish
        // the clock opened earlier.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(nextClock());
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(clock.isFinishing());
        TestClock.stop(clock);

        service.destroy();
        assertEquals(0, registered(PowerReceiver.class));
    }

    @Test
    public void proximityOpensTheClockOnlyWhileTheScreenIsOff() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The sensor is added with a maximum range of 5 before the service is created.
        shadowOf(proximity).setMaximumRange(5f);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(proximity);
        // The baseline holds any GenericReceiver already registered, so the next check isolates
        // the one the service adds on create.
        int fromManifest = registered(GenericReceiver.class);
        ServiceController<WakeUpService> service = Robolectric.buildService(WakeUpService.class).create();
        assertEquals(fromManifest + 1, registered(GenericReceiver.class));

        broadcast(Intent.ACTION_SCREEN_OFF);
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(Constants.ACTION_REGISTER_LISTENER, register.getAction());
        // Robolectric only records started services, so the test feeds the recorded register
        // intent back into the service by hand.
        service.withIntent(register).startCommand(0, 1);
        // A reading of 5 equals the maximum range, so the object counts as far and must not open
        // the clock; the reading of 0 below is near and must open it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5f}).build());
        assertNull(nextClock());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertTrue(nextClock() != null);

        broadcast(Intent.ACTION_SCREEN_ON);
        Intent unregister = shadowOf(app).getNextStartedService();
        assertEquals(Constants.ACTION_UNREGISTER_LISTENER, unregister.getAction());
        // After screen-on, the unregister intent is delivered the same way; a near reading of 0
        // must then open nothing.
        service.withIntent(unregister).startCommand(0, 2);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertNull(nextClock());

        service.destroy();
        assertEquals(fromManifest, registered(GenericReceiver.class));
        // Destroy must remove both the service's broadcast receiver and its sensor listener.
        assertFalse(shadowOf(sensors).hasListener(service.get()));
    }

    @Test
    public void bootStartsTheProximityServiceWithNoAction() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WakeUpService.class.getName(), started.getComponent().getClassName());
        // A boot start carries no action, which keeps it apart from the register and unregister
        // intents.
        assertNull(started.getAction());
    }

    @Test
    public void autoLaunchNotificationSwitchesAutoLaunchOff() throws Exception {
        assertStopsFromItsNotification(LockScreenService.class, StopLockScreenReceiver.REQUEST_CODE, "clock_lock",
                "Night Clock Xtreme : Auto Launch Deactivated");
    }

    @Test
    public void proximityNotificationSwitchesTheProximityClockOff() throws Exception {
        assertStopsFromItsNotification(WakeUpService.class, StopWakeUpReceiver.REQUEST_CODE, "night_gesture_switch",
                "Night Clock Xtreme : Proximity Clock Deactivated");
    }

    private void assertStopsFromItsNotification(Class<? extends Service> type, int requestCode, String key,
                                                String toast) throws Exception {
        // commit writes synchronously, so the enabled flag is in place before the service is
        // created.
        prefs.edit().putBoolean(key, true).commit();
        ServiceController<? extends Service> service = Robolectric.buildService(type).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test takes the first notification and expects it to be ongoing, so the user cannot
        // swipe it away.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PendingIntent stop = notification.actions[0].actionIntent;
        // The request code identifies which stop receiver the action's PendingIntent targets.
        assertEquals(requestCode, shadowOf(stop).getRequestCode());

        stop.send();
        // Idling runs the stop receiver before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing stop must stop the service, clear the preference, show the toast and vibrate
        // for 100 ms.
        assertEquals(type.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean(key, true));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        service.destroy();
        // Destroying the service must also remove its ongoing notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
