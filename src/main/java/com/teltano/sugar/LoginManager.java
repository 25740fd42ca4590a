/*
 * Sends app and device details to a login endpoint as JSON and reacts to the reply. login() runs
 * requestLogin on an AsyncTask background thread, then runs handleResponse on the main thread.
 * There, a reply with a title or msg opens an UpdateDialog and stores the reply's "t" value. That
 * value and any cookie saved through saveCookie are sent back in the next payload, and both live
 * in the private "login" preferences file. Network, package-lookup and parsing failures all end as
 * a null reply, which handleResponse ignores.
 */
package com.teltano.sugar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
	private GameActivity activity;
	
	LoginManager(GameActivity activity){
		this.activity = activity;
	}


	
	private boolean hasMessage(JSONObject jsonObject) {
		// A null reply, which requestLogin returns on any failure, counts as no message; optString
		// gives "" for missing keys.
		if (jsonObject == null) {
			return false;
		}
		return !TextUtils.isEmpty(jsonObject.optString("title"))
				|| !TextUtils.isEmpty(jsonObject.optString("msg"));
	}

	private JSONObject buildLoginPayload() throws PackageManager.NameNotFoundException, JSONException {
		int versionCode;
		String package_name;
		PackageManager package_manager = activity.getPackageManager();
		package_name = activity.getPackageName();
		// Throws NameNotFoundException if the package lookup fails, and requestLogin catches it.
		versionCode = package_manager.getPackageInfo(
				package_name, 0).versionCode;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("ver", versionCode);
		jsonObject.put("pkg", package_name);
		String channel = activity.getUmengChannel();
		jsonObject.put("ch", channel);
		final String model = android.os.Build.MODEL;
		jsonObject.put("model", model);
		int sdk = android.os.Build.VERSION.SDK_INT;
		jsonObject.put("os", sdk);
		int networkType = getNetworkType();
		jsonObject.put("network", networkType);
		String language = Locale.getDefault().getLanguage();
		jsonObject.put("lang", language);
		// Sends back the "t" value from the last reply that carried a message, or 0 before any
		// such reply.
		long timestamp = getTimestamp();
		jsonObject.put("t", timestamp);
		JSONArray installedArray = getInstalledSugarPackages();
		// The helper always returns an array, so "installed" is sent even when it is empty.
		if (installedArray != null) {
			jsonObject.put("installed", installedArray);
		}
		String cookie = getCookie();
		// An absent or empty cookie is left out of the payload.
		if (!TextUtils.isEmpty(cookie)) {
			jsonObject.put("cookie", cookie);
		}
		return jsonObject;
	}

	private String getCookie() {
		return getLoginPreferences().getString("cookie", null);
	}

	private JSONArray getInstalledSugarPackages() throws JSONException {
		JSONArray jsonArray = new JSONArray();
		String myPkg = activity.getPackageName();
		PackageManager pm = activity.getPackageManager();
		List<PackageInfo> list = pm.getInstalledPackages(0);
		for (PackageInfo info : list) {
			String pkg = info.packageName;
			// Collects other installed apps whose package names start with the prefix tested here,
			// each as an object with "pkg" and its version code "v"; this app itself is skipped.
			if (pkg.startsWith("com.teltano.") && !pkg.equals(myPkg)) {
				JSONObject item = new JSONObject();
				item.put("pkg", pkg);
				item.put("v", info.versionCode);
				jsonArray.put(item);
			}
		}
		return jsonArray;
	}

	private int getNetworkType() {
		// Codes: 0 for no connection or an unlisted type, 1 for Wi-Fi, 2 for the listed 2G-class
		// types, 3 for the 3G-class types and 4 for LTE. A connected HSPA link, for example, gives
		// 3.
		int networkType = 0;
		ConnectivityManager connManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = 1;
			} else {
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA: // IS95A
															// or
															// IS95B
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case TelephonyManager.NETWORK_TYPE_GPRS:
					networkType = 2;
					break;

				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					networkType = 3;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: // LTE
														// 4G
														// network
					networkType = 4;
					break;
				default:
					networkType = 0;
					break;
				}
			}
		}
		return networkType;
	}

	private SharedPreferences getLoginPreferences() {
		return activity.getSharedPreferences("login",
				Context.MODE_PRIVATE);
	}

	private long getTimestamp() {
		SharedPreferences prefs = getLoginPreferences();
		long timestamp = prefs.getLong("timestamp", 0);
		return timestamp;
	}

	JSONObject requestLogin() {
		JSONObject result = null;
		try {
			JSONObject payload = buildLoginPayload();
			// The "sugar.login.url" setting points runs and tests at another server.
			String url = System.getProperty("sugar.login.url", "https://games.example/api/v2/login/a");
			URL iniUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) iniUrl
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			// The JSON body is written as UTF-8 and the stream is closed before the reply is read.
			out.write(payload.toString().getBytes("utf8"));
			out.close();
			// For an HTTP error status getInputStream throws, so the catch returns null.
			InputStream is = connection.getInputStream();
			String str = FileUtils.readString(is, "utf8");
			result = new JSONObject(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public void saveCookie(String cookie) {
		SharedPreferences prefs = getLoginPreferences();
		// commit stores the cookie synchronously, so the next payload built includes it.
		prefs.edit().putString("cookie", cookie).commit();
	}
	

	void handleResponse(JSONObject result) {
		if (hasMessage(result)) {
			UpdateDialog dialog = new UpdateDialog(activity);
			dialog.showUpdate(this,result);
			// A reply without "t" stores 0 through optLong, replacing any earlier value.
			long timestamp = result.optLong("t");
			saveTimestamp(timestamp);
		}
	}
	
	private void saveTimestamp(long timestamp) {
		SharedPreferences prefs = getLoginPreferences();
		prefs.edit().putLong("timestamp", timestamp).commit();
	}

	public void login() {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... params) {
				return requestLogin();
			}

			protected void onPostExecute(JSONObject result) {
				// This runs on the main thread, where the dialog can be shown.
				handleResponse(result);
			}
		}.execute();
	}
}
