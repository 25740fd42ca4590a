package game.sdk.iap;

import android.content.Intent;

import com.teltano.sugar.GameActivity;

/**
 * Stand-in for the billing SDK's controller (no store is reached here): every purchase answers
 * unpaid through GameActivity.notifyPayResult. Only a test's own call to setPaid changes that.
 */
public class IapController {

    private final GameActivity activity;

    private boolean paid;

    public IapController(GameActivity activity) {
        this.activity = activity;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(String id) {
        activity.notifyPayResult(id, paid);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
