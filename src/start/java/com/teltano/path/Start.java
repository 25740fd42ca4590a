/*
 * Starts MainActivity under Robolectric, prints whether it resumed and which immersive system UI
 * flags its decor view carries, then waits for the update dialog that the login check produces and
 * prints its title, message and visible buttons. The LoginServer must be running, and its URL must
 * be in the sugar.login.url property, before the activity is built, because building it starts the
 * login check. If no dialog appears within about ten seconds, the run prints that and returns.
 */
package com.teltano.path;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import game.server.LoginServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches MainActivity under Robolectric as the launcher does, with the login-server
 * stand-in answering one message, and prints what the screen got. Run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The message carries t: 1. The server answers {} to any request whose t already equals 1,
        // so a launch with no stored t (LoginManagerTest shows the first request sends t 0) gets
        // the full message with two buttons.
        LoginServer server = new LoginServer(new JSONObject("{title: 'New version', msg: 'Version 2 has new paths.',"
                + " t: 1, btn1: {title: 'Update', action: 'http://games.example/path'},"
                + " btn2: {title: 'Later', action: ''}}"));
        System.setProperty("sugar.login.url", server.url());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has already run the create, start and resume callbacks, so these flags are the
        // ones the screen holds once it is showing.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        System.out.println("MainActivity resumed: " + activity.isResumed());
        System.out.println("window flags: 0x" + Integer.toHexString(flags)
                + ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0 ? " fullscreen" : "")
                + ((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 ? " hide-navigation" : "")
                + ((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0 ? " immersive-sticky" : ""));

        // The login check runs in the background; its reply reaches the screen through the main looper.
        for (int wait = 0; wait < 500 && ShadowDialog.getLatestDialog() == null; wait++) {
            // The sleep gives the background request time to finish. Without idle() the posted
            // reply would never run, because Robolectric's main looper only runs queued tasks when
            // told to; 500 rounds of 20 ms bound the wait at about 10 s.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The server is stopped before the dialog is inspected, so it is also stopped when no
        // dialog came.
        server.stop();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            System.out.println("no update dialog");
            return;
        }
        System.out.println("update dialog: " + ((TextView) dialog.findViewById(R.id.title)).getText());
        System.out.println("  message: " + ((TextView) dialog.findViewById(R.id.message)).getText());
        // The buttons share btn1's parent, so walking its children finds them all. Only visible
        // Buttons are printed, so a button the message leaves out (shown as GONE in
        // LoginManagerTest) is skipped, and here only the two buttons are listed.
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.btn1).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
                System.out.println("  button: " + ((Button) child).getText());
            }
        }
    }
}
