package com.lb.library.translucent;

/** Listener kept by TranslucentBarHelper. */
public interface WindowInsetsListener {
}
