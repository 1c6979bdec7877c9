/*
 * Holds two int constants; being abstract, the class cannot be instantiated directly.
 */
package com.app.common;

public abstract class CommonResourceIdsG {
	
	public static final int id = 2131755171;
	
	public static final int id2 = 2131756586;
}
