package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Firebase's heartbeat store. A heartbeat, for one SDK key or for all, is due when
 * none was recorded for it in the 24 hours before the given time, and is recorded when it is due.
 * The times are kept in the app's preferences.
 */
class g {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String GLOBAL = "global";

    private final SharedPreferences preferences;

    private g(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static g a(Context context) {
        return new g(context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE));
    }

    /** Whether a heartbeat for the SDK key is due at the time. */
    synchronized boolean a(String sdkKey, long millis) {
        return recordIfDue("sdk " + sdkKey, millis);
    }

    /** Whether a heartbeat for all SDKs is due at the time. */
    synchronized boolean a(long millis) {
        return recordIfDue(GLOBAL, millis);
    }

    private boolean recordIfDue(String key, long millis) {
        if (preferences.contains(key) && millis - preferences.getLong(key, 0) < DAY) {
            return false;
        }
        preferences.edit().putLong(key, millis).commit();
        return true;
    }
}
