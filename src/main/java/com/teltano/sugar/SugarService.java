/*
 * Runs briefly when a notification alarm fires. An ACTION_NOTIFICATION intent with non-empty
 * "content" becomes a notification, and the service then stops itself.
 */
package com.teltano.sugar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

public class SugarService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null refuses it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_NOTIFICATION".equals(action)) {
                handleNotification(intent);
            }
        }
        stopSelf();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    private void handleNotification(Intent intent) {
        String content = intent.getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        NotificationHelper.showNotification(this, content);
    }
}
