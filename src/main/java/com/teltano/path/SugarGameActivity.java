/*
 * Concrete game activity that creates the interstitial and reward ad controllers, the purchase
 * controller and the leaderboard handler in onCreate, then answers the GameActivity hooks by
 * delegating to them. Each hook that uses a controller checks it for null first, so it does
 * nothing, reports false, or reports a failed payment if the controller is missing. Pause, resume,
 * activity results and destroy are forwarded to the controllers, and onLoadNativeLibraries loads
 * the native library.
 */
package com.teltano.path;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.GameActivity;
import com.teltano.sugar.LeaderboardHandler;

import game.sdk.ads.AdController;
import game.sdk.iap.IapController;

public class SugarGameActivity extends GameActivity {

    protected AdController interstitialAd;

    protected AdController rewardAd;

    protected IapController iapController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first; leaderboardHandler is an inherited field that is set after
        // it.
        super.onCreate(savedInstanceState);
        this.interstitialAd = new AdController("interstitial");
        this.rewardAd = new AdController("reward");
        this.iapController = new IapController(this);
        this.leaderboardHandler = new LeaderboardHandler(this);
    }

    /**
     * Returns 0 when the package lookup fails, which still yields a usable config key.
     */
    private int getVersionCode() {
        PackageManager pm = this.getPackageManager();
        String pkg = this.getPackageName();
        try {
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void pay(String payId) {
        if (this.iapController != null) {
            this.iapController.pay(payId);
            return;
        }
        // With no purchase controller the payment is reported as failed at once, so the caller
        // always gets a result for payId.
        this.notifyPayResult(payId, false);
    }

    @Override
    protected boolean hasRewardAd() {
        if (this.rewardAd != null) {
            return this.rewardAd.isReady();
        }
        return false;
    }

    @Override
    protected boolean isIapEnabled() {
        if (this.iapController == null) {
            return false;
        }
        int apkVersion = this.getVersionCode();
        // The key joins the channel and the version code, so channel "store" and version 12 give
        // "store12". Purchases stay enabled only while that config value is 0, which is also its
        // default.
        return Sugar.getIntConfig(this.getUmengChannel() + apkVersion, 0) == 0;
    }

    @Override
    protected void showAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show();
        }
    }

    @Override
    protected void showRewardAd() {
        if (this.rewardAd != null) {
            this.rewardAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.iapController != null) {
            this.iapController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.iapController != null) {
            // Controller teardown happens before the superclass destroys the activity.
            this.iapController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onLoadNativeLibraries() {
        System.loadLibrary("game");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controllers pause after the superclass, and in onResume they also resume after it,
        // in the same order.
        if (this.interstitialAd != null) {
            this.interstitialAd.onPause();
        }
        if (this.rewardAd != null) {
            this.rewardAd.onPause();
        }
        if (this.iapController != null) {
            this.iapController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.interstitialAd != null) {
            this.interstitialAd.onResume();
        }
        if (this.rewardAd != null) {
            this.rewardAd.onResume();
        }
        if (this.iapController != null) {
            this.iapController.onResume();
        }
    }

}
