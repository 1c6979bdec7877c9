/*
 * Provides a static method with an empty body, so calling it has no effect.
 */
package com.prisario.camera.activity;

public abstract class NoOpHelper {
    public static void doNothing() {
    }
}
