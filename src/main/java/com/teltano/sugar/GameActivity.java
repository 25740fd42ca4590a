/*
 * Cocos2d-x activity that, once created, initializes the Stats, Sugar and Initializer helpers,
 * starts a LoginManager login and, on API 19 and later, switches to immersive fullscreen,
 * reapplying it when the window regains focus. Pay results go from notifyPayResult through a
 * delayed handler post (PayResultTask) onto the GL thread (PayResultGlTask), where native code
 * learns of success or failure. The handler is created in onCreate, so notifyPayResult works only
 * after onCreate has run.
 */
package com.teltano.sugar;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
    private Handler handler;
    protected LeaderboardHandler leaderboardHandler;

    /**
     * 隐藏系统UI
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideSystemUi() {
        // The layout flags keep content laid out as if the bars were hidden, so the view does not
        // resize when sticky immersive mode lets them reappear briefly. IMMERSIVE_STICKY needs API
        // 19, which is why both callers check the SDK level.
        int hideStatusBar = View.SYSTEM_UI_FLAG_FULLSCREEN;
        int hideNav = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int immersiveModeSticky = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        getWindow().getDecorView().setSystemUiVisibility(hideStatusBar | hideNav | immersiveModeSticky | layoutFlags);
    }

    public String getUmengChannel() {
        // A missing package, or a manifest without meta-data (metaData null), ends in the catch
        // and returns null. A missing key also gives null, from getString.
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    protected void pay(String payId){
        throw null;
    }

    public void notifyPayResult(String payId, boolean success) {
        // The handler is bound to the main looper because onCreate creates it on the UI thread.
        // The task runs 500 ms later and then hops to the GL thread.
        PayResultTask task = new PayResultTask(this, success, payId);
        handler.postDelayed(task, 500);
    }

    /**
     * @return versionCode
     */
    public String getVersion() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // versionCode is turned into text, so 12 becomes "12". The method returns null if the
            // lookup fails.
            return pi.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected boolean hasRewardAd() {
        throw null;
    }


    protected boolean isIapEnabled() {
        throw null;
    }

    protected void removeAd() {
    }

    protected void showAd() {
        throw null;
    }

    void showFeedback() {
    }

    protected void showLeaderboard() {
        // Nothing in this class assigns leaderboardHandler, so unless a subclass sets it, this
        // does nothing.
        if (leaderboardHandler != null) {
            leaderboardHandler.openLeaderboard();
        }
    }

    protected void showRewardAd() {
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Stats.init(this);
        Sugar.init(this);
        Initializer.init();

        handler = new Handler();

        new LoginManager(this).login();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideSystemUi();
        }
    }

    /**
     * 生命周期：onPause
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 生命周期：onResume
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable thr) {
            // 忽略保存状态时的任何异常
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideSystemUi();
        }
    }
}
