/*
 * Exercises the login check against a local LoginServer. It covers what a launch posts, how the
 * reply's title, message, buttons and force flag shape the update dialog, what each button action
 * does, and that non-JSON or empty replies show nothing. The AsyncTask executor is replaced so the
 * request finishes inside launch(), and idling the main looper then shows the reply. Each test
 * points sugar.login.url at its own server, and the property is restored afterwards.
 */
package com.teltano.sugar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltano.path.MainActivity;

import game.server.LoginServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * t is 42 and only btn1 is given, so the other two buttons and their separators should be
     * hidden. The set-cookie action is checked later through the next request's "cookie" field.
     */
    private static final String MESSAGE = "{title: 'New version', msg: 'Get it now', t: 42,"
            + " btn1: {title: 'Later', action: 'set-cookie:abc'}}";

    /**
     * Read once when the test object is built, so stopServer can put back the URL that was set
     * before this test changed it.
     */
    private final String defaultUrl = System.getProperty("sugar.login.url");
    private LoginServer server;

    @Before
    public void runLoginAtOnce() {
        // The login request runs inside execute(), so its reply is posted before the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        System.setProperty("sugar.login.url", defaultUrl);
        if (server != null) server.stop();
    }

    private LoginServer serve(String message) throws Exception {
        // The previous server is stopped before a new one takes the property, so only the newest
        // message can answer.
        if (server != null) server.stop();
        server = new LoginServer(new JSONObject(message));
        System.setProperty("sugar.login.url", server.url());
        return server;
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login reply is posted to the main looper, and idling runs it so any dialog exists
        // when launch() returns.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so only a showing dialog counts; otherwise the
        // null checks after clicks would fail.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static int visibility(int id) {
        return dialog().findViewById(id).getVisibility();
    }

    @Test
    public void loginSendsTheDeviceAndShowsTheReply() throws Exception {
        // With another package installed, the "installed" list holds exactly that entry, so the
        // app's own package does not appear in it.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.teltano.other";
        other.versionCode = 3;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(other);
        serve(MESSAGE);
        launch();

        JSONObject body = server.lastBody();
        assertEquals(1, body.getInt("ver"));
        assertEquals("com.teltano.path", body.getString("pkg"));
        assertEquals("official", body.getString("ch"));
        assertEquals(Locale.getDefault().getLanguage(), body.getString("lang"));
        // A first launch sends t 0 and no cookie, since nothing has been stored yet.
        assertEquals(0, body.getLong("t"));
        assertEquals("[{\"pkg\":\"com.teltano.other\",\"v\":3}]", body.getJSONArray("installed").toString());
        assertFalse(body.has("cookie"));

        assertEquals("New version", ((TextView) dialog().findViewById(ViewIds.title)).getText().toString());
        assertEquals("Get it now", ((TextView) dialog().findViewById(ViewIds.message)).getText().toString());
        assertEquals("Later", ((TextView) dialog().findViewById(ViewIds.btn1)).getText().toString());
        // Only btn1 is in the message: its separator is visible, while btn2, btn3 and their
        // separators are GONE.
        assertEquals(View.VISIBLE, visibility(ViewIds.separate1));
        for (int id : new int[] {ViewIds.btn2, ViewIds.separate2, ViewIds.btn3, ViewIds.separate3}) {
            assertEquals(View.GONE, visibility(id));
        }
        // Without force the dialog can be cancelled.
        assertTrue(shadowOf(dialog()).isCancelable());

        dialog().dismiss();
        launch();
        // The second launch sends the stored t 42. That equals the message's t, so the server
        // answers {} and no dialog shows.
        assertEquals(42, server.lastBody().getLong("t"));
        assertEquals(null, dialog());
    }

    @Test
    public void buttonsActAndCloseTheDialog() throws Exception {
        serve(MESSAGE);
        launch();
        // A click runs the action and dismisses the dialog. set-cookie:abc stores "abc", which the
        // next request sends as "cookie".
        dialog().findViewById(ViewIds.btn1).performClick();
        assertEquals(null, dialog());
        launch();
        assertEquals("abc", server.lastBody().getString("cookie"));

        // t 43 differs from the stored 42, so this reply is shown. force: true makes it
        // non-cancelable, and the exit action finishes the activity.
        serve("{title: 'Closing', t: 43, force: true, btn2: {title: 'Quit', action: 'exit'}}");
        MainActivity activity = launch();
        assertFalse(shadowOf(dialog()).isCancelable());
        dialog().findViewById(ViewIds.btn2).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, dialog());

        // A message with no title still shows a dialog. An http action opens the address through
        // ACTION_VIEW.
        serve("{msg: 'Get it', t: 44, btn3: {title: 'Open', action: 'http://games.example/new'}}");
        activity = launch();
        dialog().findViewById(ViewIds.btn3).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://games.example/new", view.getDataString());
        assertEquals(null, dialog());
    }

    @Test
    public void failedOrEmptyRepliesShowNoDialog() throws Exception {
        // With the URL from before this test, launching shows no dialog.
        launch();
        assertEquals(null, dialog());

        // This server answers status 200 with HTML, so a reply that fails JSON parsing must show
        // nothing.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html>down</html>".getBytes("UTF-8"));
            exchange.close();
        });
        notJson.start();
        System.setProperty("sugar.login.url", "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
        launch();
        notJson.stop(0);
        assertEquals(null, dialog());

        // t 45 is new, yet an empty title and message still show no dialog.
        serve("{title: '', msg: '', t: 45}");
        launch();
        assertEquals(null, dialog());
    }
}
