package com.teltano.sugar;

/**
 * Posted on the main handler, then hops to the GL thread so the native callbacks run there.
 */
class PayResultTask implements Runnable {
    final GameActivity activity;
    final boolean success;
    final String result;

    PayResultTask(GameActivity activity, boolean success, String result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        activity.runOnGLThread(new PayResultGlTask(this));
    }
}
