/*
 * Dialog driven by a JSON config. showUpdate reads "title", "msg" and the objects "btn1" to
 * "btn3", each holding a "title" and an "action", fills the views, then shows the dialog. A click
 * runs that button's action and then dismisses the dialog, while show sizes the window and applies
 * "force". showUpdate must come first: show reads config, so calling show before it throws on the
 * null config.
 */
package com.teltano.sugar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final TextView titleView;
    private final TextView messageView;
    private final Button button1;
    private final Button button2;
    private final Button button3;
    /**
     * Receives cookies from set-cookie actions; assigned by showUpdate.
     */
    private LoginManager callback;
    private JSONObject config;

    public UpdateDialog(Activity activity) {
        super(activity, StyleIds.UpdateDialog);

        this.activity = activity;

        setContentView(LayoutIds.dialog_update);

        titleView = (TextView) findViewById(ViewIds.title);
        messageView = (TextView) findViewById(ViewIds.message);
        button1 = (Button) findViewById(ViewIds.btn1);
        button2 = (Button) findViewById(ViewIds.btn2);
        button3 = (Button) findViewById(ViewIds.btn3);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    private String getJsonAction(String key) {
        JSONObject obj = config.optJSONObject(key);
        // A missing key, a non-object value or a missing field gives null or "", and callers treat
        // both as empty.
        return obj == null ? null : obj.optString("action");
    }

    private String getJsonTitle(String key) {
        JSONObject obj = config.optJSONObject(key);
        return obj == null ? null : obj.optString("title");
    }

    private void handleAction(String action) {
        if (TextUtils.isEmpty(action)) return;
        // Checked first, so "set-cookie:abc" saves "abc" (the prefix is 11 characters) and never
        // reaches the exit or link branches.
        String prefix = "set-cookie:";
        if (action.startsWith(prefix)) {
            String cookie = action.substring(prefix.length());
            callback.saveCookie(cookie);
            return;
        }

        if ("exit".equals(action)) {
            activity.finish();
        } else if (action.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(action));
            getContext().startActivity(intent);
        }
    }

    public void showUpdate(LoginManager callback, JSONObject config) {
        this.callback = callback;
        this.config = config;

        String title = config.optString("title");
        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        String msg = config.optString("msg");
        messageView.setText(msg);

        String btnTitle1 = getJsonTitle("btn1");
        // An empty title hides the button and its separator. Nothing sets them visible again, so
        // reusing the dialog keeps earlier hidden buttons hidden.
        if (!TextUtils.isEmpty(btnTitle1)) button1.setText(btnTitle1);
        else {
            button1.setVisibility(View.GONE);
            findViewById(ViewIds.separate1).setVisibility(View.GONE);
        }

        String btnTitle2 = getJsonTitle("btn2");
        if (!TextUtils.isEmpty(btnTitle2)) button2.setText(btnTitle2);
        else {
            button2.setVisibility(View.GONE);
            findViewById(ViewIds.separate2).setVisibility(View.GONE);
        }

        String btnTitle3 = getJsonTitle("btn3");
        if (!TextUtils.isEmpty(btnTitle3)) button3.setText(btnTitle3);
        else {
            button3.setVisibility(View.GONE);
            findViewById(ViewIds.separate3).setVisibility(View.GONE);
        }

        show();
    }

    @Override
    public void onClick(View v) {
        // Failures such as no app to open a link, or a null callback, are swallowed so the dialog
        // still closes.
        try {
            if (v == button1) handleAction(getJsonAction("btn1"));
            else if (v == button2) handleAction(getJsonAction("btn2"));
            else if (v == button3) handleAction(getJsonAction("btn3"));
        } catch (Exception e) {

        }

        dismiss();
    }

    @Override
    public void show() {
        super.show();

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80% of the screen width, so a 1080 px screen gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        getWindow().setAttributes(lp);

        boolean force = config.optBoolean("force");
        // With force true, back and outside touches cannot close the dialog, only a button can. A
        // false value leaves cancelability unchanged.
        if (force) setCancelable(false);
    }

}
