/*
 * Two int compile-time constants with consecutive values, 2131820557 and 2131820558.
 */
package app.res;

public abstract class MoreResourceIds {
	public static final int resourceIdExtraA = 2131820557;
	public static final int resourceIdExtraB = 2131820558;
}
