package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine and its GL view are not part of this
 * project). It loads the native libraries in onCreate as the engine does; with no GL thread here,
 * runOnGLThread runs the task at once on the calling thread.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadNativeLibraries();
    }

    /**
     * Loads nothing, unlike cocos2d-x, which loads the manifest's native library.
     */
    protected void onLoadNativeLibraries() {
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
