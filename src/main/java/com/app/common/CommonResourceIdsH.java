/*
 * Holds one int constant; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsH {
	public static final int id = 2131821384;
}
