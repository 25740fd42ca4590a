/*
 * Shares a message and an optional image by building ACTION_SEND intents on the UI thread, chosen
 * by an integer platform code. share first resolves the path to a world-readable file. It then
 * either hands off to a helper that starts its own intent, or builds one that is started at the
 * end. Every start goes through Sugar.startActivitySafely.
 */
package com.teltano.sugar;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class ShareHelper {
    /**
     * Platform codes 1 and 6 share through the system chooser, with and without the image; 2 shares
     * text only and 5 the image only; 3 and 4 send to a fixed app package; 99 opens the
     * chooser-free share intent; any code not listed does nothing.
     */
    public static void share(int platform, final String path, final String subject, final String text, final String url) {
        Sugar.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean sendText = true;
                // The file is resolved before the switch, so an asset is copied and made readable
                // even for codes that then return without sharing.
                final File file = resolveFile(path);
                Intent intent;

                switch (platform) {
                    default:
                        return;

                    case 1:
                        sendViaPlatform(subject, text, url, file, sendText);
                        return;

                    case 2:
                        shareTextOnly(subject, text, url, file);
                        return;

                    case 3:
                        intent = buildShareIntent(subject, text, url, file);
                        intent.setPackage("com.facebook.katana");
                        break;

                    case 4:
                        intent = buildShareIntent(subject, text, url, file);
                        intent.setPackage("com.twitter.android");
                        break;

                    case 5:
                        shareImageOnly(subject, text, url, file);
                        return;

                    case 6:
                        sendViaPlatform(subject, text, url, file, false);
                        return;
                    case 99:
                        intent = buildShareIntent(subject, text, url, file);
                        break;
                }

                // Reached only by codes 3, 4 and 99, which break out of the switch instead of
                // returning.
                Sugar.startActivitySafely(intent);
            }
        });
    }

    static int[] getSharePlatforms(){
        return Sugar.activity.getResources().getIntArray(ShareResources.share_platforms);
    }


    private static File resolveFile(String path) {
        File file;

        // Absolute paths are used as they are; anything else is an asset name. For example,
        // "assets/img/a.jpg" loses its 7-character prefix and becomes "img/a.jpg" before being
        // copied out.
        if (path.startsWith("/")) {
            file = new File(path);
            if (!file.exists()) Log.e("XXX", "FUCK ME");
            // Made readable by everyone, not only the owner, so the receiving app can open the
            // file Uri.
            file.setReadable(true, false);
        } else {
            if (path.startsWith("assets/")) path = path.substring(7);
            file = FileUtils.copyAssetToFile(Sugar.activity, path);
            // copyAssetToFile can return null, which later yields a text-only intent.
            if (file != null) file.setReadable(true, false);
        }

        return file;
    }


    private static void sendViaPlatform(String subj, String msg, String url, File img, boolean hasImage) {
        Intent intent = buildShareIntent(subj, msg, url, hasImage ? img : null);
        Sugar.startActivitySafely(Intent.createChooser(intent, subj));
    }

    private static Intent buildShareIntent(String subj, String msg, String url, File img) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_SUBJECT, subj);
        // Text and url are joined with one space, so "Hi" and "U" give "Hi U"; a null url becomes
        // the word null.
        intent.putExtra(Intent.EXTRA_TEXT, msg + " " + url);

        String type;
        if (img != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(img));
            // The type is image/jpeg whenever a file is attached, whatever the file's real format.
            type = "image/jpeg";
        } else {
            type = "text/plain";
        }

        intent.setType(type);
        return intent;
    }

    private static void shareImageOnly(String subj, String msg, String url, File img) {
        Intent intent = buildShareIntent(subj, msg, url, img);
        // Subject and text are dropped so only the stream remains. With a null file nothing is
        // left, and the type stays text/plain.
        intent.removeExtra(Intent.EXTRA_SUBJECT);
        intent.removeExtra(Intent.EXTRA_TEXT);
        Sugar.startActivitySafely(intent);
    }

    private static void shareTextOnly(String subj, String msg, String url, File img) {
        Sugar.startActivitySafely(buildShareIntent(subj, msg, url, null));
    }
}
