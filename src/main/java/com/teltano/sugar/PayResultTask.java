/*
 * Carries a pay result posted by GameActivity.notifyPayResult. When the handler runs it, it queues
 * a PayResultGlTask on the activity's GL thread.
 */
package com.teltano.sugar;

class PayResultTask implements Runnable {
    final GameActivity activity;
    final boolean success;
    final String payId;

    PayResultTask(GameActivity activity, boolean success, String payId) {
        this.activity = activity;
        this.success = success;
        this.payId = payId;
    }

    @Override
    public void run() {
        activity.runOnGLThread(new PayResultGlTask(this));
    }
}
