/*
 * Checks that setting up MainActivity leaves it resumed, records it as Sugar.activity, and turns
 * on fullscreen, hidden navigation and immersive sticky on its decor view.
 */
package com.teltano.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltano.path.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startsTheGameScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isResumed());
        assertSame(activity, Sugar.activity);
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with the three flags ignores any other visibility bits the window carries.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }
}
