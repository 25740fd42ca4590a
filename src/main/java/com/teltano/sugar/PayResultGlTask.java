/*
 * Reports a stored pay result to native code on the GL thread: success calls nativePaySucc,
 * otherwise nativePayFailed.
 */
package com.teltano.sugar;

class PayResultGlTask implements Runnable {
    final PayResultTask task;

    PayResultGlTask(PayResultTask t) {
        task = t;
    }

    @Override
    public void run() {
        if (task.success) Sugar.nativePaySucc(task.payId);
        else Sugar.nativePayFailed(task.payId);
    }
}
