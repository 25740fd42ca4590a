/*
 * Schedules local notifications through AlarmManager and shows them. scheduleNotificationAlarm
 * sets an alarm whose PendingIntent starts SugarService, and the service later calls
 * showNotification with the stored text. Each alarm is keyed by its creation time in milliseconds.
 * Those keys are appended to a comma-separated "pendingIds" string in the private "sugars"
 * preferences, so cancelNotifications can rebuild matching PendingIntents and cancel them.
 * Scheduling, cancelling and the preferences all use Sugar.activity, so Sugar.init must have run
 * first.
 */
package com.teltano.sugar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

class NotificationHelper {

    static void showNotification(Context context, String content) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        CharSequence title = applicationInfo.loadLabel(packageManager);

        Intent mainIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // Tapping opens the app's launch activity, and auto-cancel then removes the notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(content);
        builder.setSmallIcon(DrawableIds.ic_notify);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification shares one fixed id, so a new one replaces the one already shown and
        // a single cancel clears it.
        notificationManager.notify(getNotificationId(), notification);
    }

    private static PendingIntent createPendingIntent(Context context, long timestamp, String content) {
        Intent intent = new Intent(context, SugarService.class);
        intent.setAction("ACTION_NOTIFICATION");
        // The timestamp in the data URI makes each alarm's intent distinct, because extras are
        // ignored when PendingIntents are matched. Without it, later alarms would reuse the first
        // PendingIntent and replace its alarm.
        intent.setData(Uri.parse("sugar://notification/" + timestamp));
        if (content != null) {
            intent.putExtra("content", content);
        }
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * The delay becomes whole milliseconds, e.g. 1.5 s gives 1500. The alarm counts elapsed time, so
     * wall-clock changes do not move it, and it wakes the device.
     */
    static void scheduleNotificationAlarm(String content, float delaySeconds) {
        Context context = Sugar.activity;
        long timestamp = System.currentTimeMillis();
        PendingIntent pendingIntent = createPendingIntent(context, timestamp, content);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long duration = (long) (delaySeconds * 1000f);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + duration, pendingIntent);
        savePendingId(timestamp);
    }

    public static int getNotificationId() {
        return 100000;
    }

    static void cancelNotifications() {
        Context context = Sugar.activity;
        long[] ids = getPendingIds();
        if (ids != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (long id : ids) {
                // Content plays no part in matching, so null still finds the alarm that was
                // scheduled with this timestamp.
                PendingIntent pendingIntent = createPendingIntent(context, id, null);
                alarmManager.cancel(pendingIntent);
            }
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shown notification is cleared too, after all recorded alarms.
        notificationManager.cancel(getNotificationId());
    }

    private static long[] getPendingIds() {
        SharedPreferences preferences = getPreferences();
        String list = preferences.getString("pendingIds", null);
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        // "123,456" parses to [123, 456]. Only savePendingId writes this string, so every item is
        // a number.
        String[] array = TextUtils.split(list, ",");
        long[] result = new long[array.length];
        int index = 0;
        for (String item : array) {
            result[index++] = Long.parseLong(item);
        }
        return result;
    }

    private static void savePendingId(long timestamp) {
        SharedPreferences preferences = getPreferences();
        String idString = preferences.getString("pendingIds", null);
        // Builds "123" from nothing and "123,456" from "123".
        if (TextUtils.isEmpty(idString)) {
            idString = "";
        } else {
            idString += ",";
        }
        idString += timestamp;
        preferences.edit().putString("pendingIds", idString).commit();
    }

    private static SharedPreferences getPreferences() {
        return Sugar.activity.getSharedPreferences("sugars", Context.MODE_PRIVATE);
    }

}
