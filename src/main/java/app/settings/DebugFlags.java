/*
 * Holds one global, mutable debug switch, on by default.
 */
package app.settings;

abstract public class DebugFlags {

    public static boolean debugEnabled = true;
}
