/*
 * Holds two int constants; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsC {
	public static final int id = 2131165321;

	public static final int id2 = 2131165755;
}
