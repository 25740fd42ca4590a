/*
 * Keeps one best score under key "best" in the private "leaderboard" preferences file and shows it
 * in a simple OK dialog.
 */
package com.teltano.sugar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class LeaderboardHandler {

	private final Activity activity;

	public LeaderboardHandler(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the best score in the app's preferences; a lower one leaves it.
	 */
	public void submitScore(int score) {
		SharedPreferences prefs = getPreferences();
		// A missing value counts as 0, so a score of 0 or below is never stored. With 50 stored,
		// 40 leaves it and 60 replaces it.
		if (score > prefs.getInt("best", 0)) {
			// commit writes synchronously, so openLeaderboard sees the new value at once.
			prefs.edit().putInt("best", score).commit();
		}
	}
	
	public void openLeaderboard() {
		new AlertDialog.Builder(activity)
				.setTitle("Leaderboard")
				.setMessage("Best score: " + getPreferences().getInt("best", 0))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	private SharedPreferences getPreferences() {
		return activity.getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
	}

}
