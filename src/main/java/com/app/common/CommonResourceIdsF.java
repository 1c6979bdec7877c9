/*
 * Holds one int constant; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsF {
	public static final int id = 2131493253;
}
