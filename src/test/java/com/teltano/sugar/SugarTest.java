/*
 * Checks Sugar's static helpers against a set-up MainActivity, mostly by reading the intents they
 * start through its ShadowActivity. It covers sharing per platform number, the store page, links
 * and mail, and app facts such as channel, version, installed packages, locale, config default and
 * signing hash.
 */
package com.teltano.sugar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.teltano.path.MainActivity;

import java.io.File;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SugarTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity started = shadowOf(activity);

    private Intent share(int platform, String imagePath) {
        Sugar.share(platform, "Title", imagePath, "text", "url");
        // getNextStartedActivity takes the oldest started intent off the queue, or returns null
        // when nothing was started, as with platform 7.
        return started.getNextStartedActivity();
    }

    @Test
    public void shareSendsToEachPlatform() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.jpg");
        // The file must exist for a share to attach it. A missing path drops EXTRA_STREAM but
        // still shares.
        image.createNewFile();
        String path = image.getAbsolutePath();

        // Platform 3 targets Facebook with the title as subject, text and url joined by a space,
        // the image as a file Uri and type image/jpeg. 4 targets Twitter, and 99 gives no package
        // at all.
        Intent facebook = share(3, path);
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("Title", facebook.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text url", facebook.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(image), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", facebook.getType());
        assertEquals("com.twitter.android", share(4, path).getPackage());
        assertNull(share(99, path).getPackage());

        // 2 sends only the text and 5 only the image.
        Intent text = share(2, path);
        assertEquals("text url", text.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(text.hasExtra(Intent.EXTRA_STREAM));
        Intent imageOnly = share(5, path);
        assertTrue(imageOnly.hasExtra(Intent.EXTRA_STREAM));
        assertFalse(imageOnly.hasExtra(Intent.EXTRA_TEXT));

        // 1 and 6 wrap the share in a chooser; 1 keeps the image and 6 leaves it out.
        Intent chooser = share(1, path);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).hasExtra(Intent.EXTRA_STREAM));
        chooser = share(6, path);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertFalse(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).hasExtra(Intent.EXTRA_STREAM));

        assertNull(share(7, path));
        assertFalse(share(3, "assets/missing.jpg").hasExtra(Intent.EXTRA_STREAM));
        // The listed platforms are 1 to 6 and 99, which matches 7 starting nothing.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 99}, Sugar.getSharePlatforms());
    }

    @Test
    public void storePageLinkAndMail() {
        Sugar.rateApp();
        Intent store = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.teltano.path", store.getDataString());

        Sugar.openLink("https://games.example/news");
        assertEquals("https://games.example/news", started.getNextStartedActivity().getDataString());

        Sugar.sendMail("help@games.example", "Hello");
        Intent mail = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@games.example", mail.getDataString());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appFacts() throws Exception {
        assertEquals("official", Sugar.getChannel());
        assertEquals("1", Sugar.getVersion());
        assertTrue(Sugar.isInstalled("com.teltano.path"));
        assertFalse(Sugar.isInstalled("com.teltano.unknown"));
        assertFalse(Sugar.isTraditionalChinese());
        // No value is set for "k", so the given default 7 is returned.
        assertEquals(7, Sugar.getIntConfig("k", 7));

        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.teltano.path");
        // Only the first signature counts: the bytes 0a 0b 0c, which are 10, 11, 12, are hashed
        // with SHA-1 and Base64-encoded without padding. A second signature does not change the
        // result.
        info.signatures = new Signature[] {new Signature("0a0b0c"), new Signature("0d")};
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(new byte[] {10, 11, 12});
        assertEquals(Base64.getEncoder().withoutPadding().encodeToString(sha1), Sugar.getSignatureHash());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseUnderTaiwan() {
        assertTrue(Sugar.isTraditionalChinese());
    }
}
