/*
 * Holds one integer resource id constant, share_platforms.
 */
package com.teltano.sugar;

public final class ShareResources {

	public static final int share_platforms = 0x7f010000;
	
}
