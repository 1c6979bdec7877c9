package com.lb.library.web;

/** Listener type accepted by SimpleWebView.setOnWebLongClickListener. */
public interface OnWebLongClickListener {
}
