/*
 * Every method has an empty body, so init and each event, economy and level call accept their
 * arguments and record nothing.
 */
package com.teltano.sugar;

import android.content.Context;

public class Stats {
	static void init(Context activity) {
	}
	public static void onEvent(String event) {
	}

	public static void onEvent(String event, String categoryId,
			String categoryName) {
	}
	
	public static void use(String item,int number,double price) {
	}
	
	public static void bonus(double coins,int source) {
	}
	
	public static void pay(double coins,int source,int type) {
	}
	
	public static void startLevel(int level) {
	}
	
	public static void failLevel(int level) {
	}
	
	public static void finishLevel(int level) {
	}
	
	public static void setUserLevel(int i) {
		
	}
	public static void buy(String item, int amount, double price) {
	}

}
