/*
 * Drives the static Sugar calls against a freshly set-up MainActivity for each test, and reads the
 * results from Robolectric's log capture and dialogs: purchases, IAP availability, ads,
 * leaderboard, lifecycle and exit. Tests switch paths by replacing the activity's public fields
 * (iapController, rewardAd) and then calling Sugar again.
 */
package com.teltano.path;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.teltano.sugar.Sugar;

import game.sdk.ads.AdController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SugarGameActivityTest {
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void payReachesTheGameHalfASecondLater() {
        Sugar.pay("gem_pack");
        // The billing controller answers at once, so the delay comes from the activity side.
        // Nothing is logged at 499 ms and the result arrives at the 500th, which pins the delay at
        // exactly 500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(List.of(), logged("nativePayFailed"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("gem_pack"), logged("nativePayFailed"));

        // setPaid(true) makes the next purchase answer paid, which is logged under nativePaySucc.
        // The earlier failure entry stays under its own tag.
        activity.iapController.setPaid(true);
        Sugar.pay("gem_pack");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("gem_pack"), logged("nativePaySucc"));
    }

    @Test
    public void iapIsEnabledOnlyWithTheBillingController() {
        assertTrue(Sugar.isIapEnabled());
        // Availability follows the current field, so clearing it turns IAP off without recreating
        // the activity.
        activity.iapController = null;
        assertFalse(Sugar.isIapEnabled());
    }

    @Test
    public void adsReachTheirOwnController() {
        Sugar.showAd();
        Sugar.showRewardAd();
        assertEquals(List.of("show interstitial", "show reward"), logged("AdController"));

        assertTrue(Sugar.hasRewardAd());
        // Overriding isReady shows that hasRewardAd asks whichever controller the field holds at
        // the time of the call.
        activity.rewardAd = new AdController("reward") {
            @Override
            public boolean isReady() {
                return false;
            }
        };
        assertFalse(Sugar.hasRewardAd());
    }

    @Test
    public void leaderboardShowsTheBestScore() {
        // Only the higher of the two scores is shown, so a later lower score (80 after 120) does
        // not replace the best.
        Sugar.submitScore(120);
        Sugar.submitScore(80);
        Sugar.showLeaderboard();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Best score: 120", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void lifecycleReachesTheBaseClassAndExitFinishes() {
        // A pause and resume cycle runs first. exit() then only marks the activity finishing, and
        // the later destroy steps still complete.
        controller.pause().resume();
        Sugar.exit();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
