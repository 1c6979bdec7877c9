package com.lb.library.translucent;

/** Listener kept by TranslucentBarHelper. */
public interface WindowInsetsListener {
    void onApplyWindowInsets(android.view.WindowInsets insets);
}
