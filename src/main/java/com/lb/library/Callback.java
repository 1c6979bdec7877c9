/*
 * A single-method hook that takes any object and returns a boolean.
 */
package com.lb.library;

public interface Callback {
    boolean call(Object target);
}
