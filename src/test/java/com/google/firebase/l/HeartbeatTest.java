/*
 * Checks the heartbeat decision f, whose times live in the "heartbeat" shared preferences. A
 * heartbeat for each SDK key, and one for all SDKs, is due at most once per 24 hours. The test
 * fakes time passing by moving every stored timestamp back instead of changing the clock.
 */
package com.google.firebase.l;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
    private static final long HOUR = 60 * 60 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();

    /** Moves every recorded heartbeat back, as if that much time had passed. */
    private void pass(long millis) {
        SharedPreferences store = context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            // Each stored value is a millisecond timestamp, so subtracting makes it look that much
            // older to the next check.
            editor.putLong(entry.getKey(), (Long) entry.getValue() - millis);
        }
        editor.commit();
    }

    @Test
    public void heartbeatIsDueOncePerDayForEachKeyAndForAll() {
        // Runnable::run as the executor keeps any component work on the calling thread, so each
        // answer is settled when a() returns.
        f heartbeat = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), d.a()).get(f.class);
        assertEquals(f.a_2.COMBINED, heartbeat.a("A"));
        assertEquals(f.a_2.NONE, heartbeat.a("A"));
        pass(HOUR);
        // Trace: "A" and global were recorded at the first call and now look 1 h old. "B" has no
        // record, so it is due, while the global one is not, giving SDK. Next, global is 24.5 h
        // old and due while "B" is only 23.5 h old, giving GLOBAL. Then "A" is 25 h old but global
        // only 0.5 h, giving SDK.
        assertEquals(f.a_2.SDK, heartbeat.a("B"));
        pass(23 * HOUR + HOUR / 2);
        assertEquals(f.a_2.GLOBAL, heartbeat.a("B"));
        pass(HOUR / 2);
        assertEquals(f.a_2.SDK, heartbeat.a("A"));
    }
}
