package com.lb.library.web;

/** Listener type accepted by SimpleWebView.setOnStackChangedListener. */
public interface OnStackChangedListener {
}
