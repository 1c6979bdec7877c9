/*
 * Holds two int constants; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsE {
	public static final int id = 2131297478;

	public static final int id2 = 2131297481;
}
