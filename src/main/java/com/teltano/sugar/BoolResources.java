/*
 * Holds the resource id of the boolean that Sugar.isTraditionalChinese reads.
 */
package com.teltano.sugar;

public final class BoolResources {
	
	public static final int traditional_chinese = 0x7f030000;
	
}
