/*
 * Static bridge for game code: init stores one GameActivity, and every later call reads that
 * field, so init must come first. Calls that touch views or start flows are posted with
 * runOnUiThread, while queries such as hasRewardAd and isIapEnabled run on the caller's thread.
 * Intents go through startActivitySafely, which logs a failure, such as no app handling the link,
 * instead of throwing. The native methods have no Java body; their code comes from a loaded native
 * library.
 */
package com.teltano.sugar;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public class Sugar {
	
	static GameActivity activity;
	
	static void startActivitySafely(Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("Sugars", "startActivity", e);
		}
	}
	
	static void init(GameActivity activity) {
		Sugar.activity = activity;
	}

	public static void exit() {
		activity.finish();
	}

	public static void rateApp() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens this app's store details page through a market URI.
				intent.setData(Uri.parse("market://details?id="
						+ activity.getPackageName()));
				startActivitySafely(intent);
			}
		});
	}
	
	public static void openLink(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivitySafely(intent);
	}

	public static String getSignatureHash() {
		PackageManager manager = activity.getPackageManager();
		try {
			String pkg = activity.getPackageName();
			PackageInfo info = manager.getPackageInfo(pkg,
					PackageManager.GET_SIGNATURES);
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			// Only the first signing certificate is hashed. Without NO_WRAP, Base64 ends the text
			// with a newline, which trim removes; a 20-byte SHA-1 digest gives 27 characters
			// without padding.
			byte[] digest = md.digest(info.signatures[0].toByteArray());
			return Base64.encodeToString(digest, Base64.NO_PADDING)
					.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the lookup or the digest fails.
		return null;
	}

	public static boolean isInstalled(String pkg) {
		PackageManager manager = activity.getPackageManager();
		try {
			// An absent package makes getPackageInfo throw, which gives false.
			PackageInfo info = manager.getPackageInfo(pkg, 0);
			return info != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The app has no configuration source, so every key answers the default.
	 */
	public static int getIntConfig(String key, int defaultValue) {
		return defaultValue;
	}
	
	public static void scheduleNotification(final String content, float delaySeconds) {
		NotificationHelper.scheduleNotificationAlarm(content, delaySeconds);
	}
	
	public static void showLeaderboard() {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				activity.showLeaderboard();
			}
		});
	}
	

	public static void loginQQ() {
	
	
	}
	
	public static void showFeedback() {
		activity.showFeedback();
	}
	

	public static void submitScore(int score) {
		LeaderboardHandler leaderboardHandler = activity.leaderboardHandler;
		// The handler stays null until the activity sets it, and scores submitted before then are
		// dropped.
		if (leaderboardHandler != null) {
			leaderboardHandler.submitScore(score);
		}

	}

	public static void share(int platform, String title, String imagePath,
			String text, String url) {
		 // The call passes imagePath before title, in a different order from this method's
		 // parameters.
		 ShareHelper.share(platform, imagePath, title, text, url);  
	}

	public static String getChannel() {
		return activity.getUmengChannel();  
	}

	static native void nativePaySucc(String payId);
	static native void nativePayFailed(String payId);
	
	public static native byte[] getKey();
	
	public static boolean isIapEnabled() {
		return activity.isIapEnabled();
	}
	
	public static void showAd() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Only showAd swallows errors from the activity; the other posted calls let them
				// propagate on the UI thread.
				try {
					activity.showAd();
				} catch (Exception ignored) {
				}
			}
		});
	}

	public static void removeAd() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.removeAd();
			}
		});
	}

	public static void showRewardAd() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.showRewardAd();
			}
		});
	}

	public static boolean hasRewardAd() {
		return activity.hasRewardAd();
	}

	public static boolean isTraditionalChinese() {
		// Reads a boolean resource, so the answer follows the device's resource configuration.
		return activity.getResources().getBoolean(BoolResources.traditional_chinese);
	}

	public static void pay(final String id) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.pay(id);
			}
		});
	}

	public static String getVersion() {
		return activity.getVersion();
	}

	public static int[] getSharePlatforms() {
		return ShareHelper.getSharePlatforms();
	}

	public static void sendMail(String email, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + email));
		// The mailto URI targets mail apps, and the body travels as EXTRA_TEXT.
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivitySafely(intent);
	}

}
