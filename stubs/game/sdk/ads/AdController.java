package game.sdk.ads;

import android.util.Log;

/**
 * Stand-in for the ad SDK's controller (no ad service is reached here): it always has an ad ready,
 * and showing one only logs it under the tag "AdController".
 */
public class AdController {

    private final String name;

    public AdController(String name) {
        this.name = name;
    }

    public boolean isReady() {
        return true;
    }

    public void show() {
        Log.i("AdController", "show " + name);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
