package com.teltano.sugar;

/**
 * Sugar.submitScore calls this only when the activity holds a handler.
 */
public class LeaderboardHandler {

	public void submitScore(int score) {
		throw null;
	}
	
	public void openLeaderboard() {
		throw null;
	}

}
