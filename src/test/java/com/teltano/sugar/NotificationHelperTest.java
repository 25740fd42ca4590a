/*
 * Checks scheduled notifications from end to end. Sugar.scheduleNotification sets one wake-up
 * alarm on elapsed real time that starts SugarService with ACTION_NOTIFICATION and the text. The
 * service posts an auto-cancel notification that opens MainActivity, then stops itself, and a
 * later launch clears both the alarm and the notification. schedule() asserts that exactly one
 * alarm exists, so each test may schedule only once.
 */
package com.teltano.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.teltano.path.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent schedule(String content, float seconds) {
        Sugar.scheduleNotification(content, seconds);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The trigger is now plus seconds × 1000 cast to long, for example 60 s gives now + 60000
        // ms. The clock does not advance between scheduling and this read, so equality holds.
        assertEquals(SystemClock.elapsedRealtime() + (long) (seconds * 1000), alarm.getTriggerAtMs());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static ServiceController<SugarService> start(Intent intent) {
        // startCommand(0, 1) passes flags 0 and start id 1, running onStartCommand once with the
        // alarm's intent.
        return Robolectric.buildService(SugarService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void scheduledAlarmStartsTheServiceWhichShowsIt() {
        launch();
        Intent intent = schedule("Come back", 60);
        assertEquals(SugarService.class.getName(), intent.getComponent().getClassName());
        assertEquals("ACTION_NOTIFICATION", intent.getAction());
        assertEquals("Come back", intent.getStringExtra("content"));

        ServiceController<SugarService> service = start(intent);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Path", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(DrawableIds.ic_notify, shown.getSmallIcon().getResId());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The service stops itself after posting, so it does not keep running.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void delayOfThirtyDaysStaysThirtyDaysAhead() {
        launch();
        // 30 days is 2,592,000 s, or 2,592,000,000 ms, which is above Integer.MAX_VALUE
        // (2,147,483,647). The trigger check in schedule() therefore only matches if the delay
        // stays a long.
        schedule("Daily gift", 30 * 24 * 60 * 60f);
    }

    @Test
    public void serviceShowsNothingWithoutContentOrForAnotherAction() {
        // The first intent has the right action but no "content" extra. The second has content but
        // another action. Neither may post anything.
        start(new Intent(app, SugarService.class).setAction("ACTION_NOTIFICATION"));
        start(new Intent(app, SugarService.class).setAction("OTHER").putExtra("content", "Hi"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void nextStartCancelsAlarmsAndTheShownNotification() {
        launch();
        start(schedule("Come back", 60));
        assertEquals(1, notifications.size());
        // The second launch alone must remove both the pending alarm and the notification the
        // service showed.
        launch();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
    }
}
