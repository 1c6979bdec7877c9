/*
 * Holds three int constants; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsD {
	public static final int id = 2131230912;

	public static final int id2 = 2131230982;

	public static final int id3 = 2131231867;
}
