/*
 * Tracks which system-bar edges stay translucent, paints coloured bar backgrounds onto a canvas,
 * and passes window insets on to registered listeners. clearInsets zeroes each edge of an inset
 * rectangle whose flag is off, swapping left and right in right-to-left layouts. drawBars paints
 * at most one navigation strip and then returns, so the status strip is painted only when no
 * navigation strip was drawn. One lazily created Paint serves both colours, and each listener
 * receives its own copy of the insets, so one listener's changes never reach the next.
 */
package com.lb.library.translucent;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranslucentBarHelper {
	
	int navColor, statusColor;
	/**
	 * Defaults: the status edge is cleared and every navigation edge is kept until these flags are
	 * changed.
	 */
	boolean statusTranslucent, navTranslucent, navLeftTranslucent, navRightTranslucent, navBottomTranslucent;
	private Paint paint;

    final List<WindowInsetsListener> listeners;


    public TranslucentBarHelper() {

        this.statusTranslucent = false;
        this.navTranslucent = true;
        this.navLeftTranslucent = true;
        this.navRightTranslucent = true;
        this.navBottomTranslucent = true;
		navColor = 0;
		statusColor = 0;
		listeners =  new ArrayList<>();
	}

	/**
	 * Null listeners and listeners already in the list are ignored, so each listener is notified
	 * at most once per dispatch.
	 */
	public void addListener(WindowInsetsListener listener) {
		if(listener != null)
		if(!listeners.contains(listener)) 
		listeners.add(listener);
	}

	/**
	 * Checks bottom, then right, then left; with width 1080, height 1920 and navHeight 126 it
	 * fills (0,1794)-(1080,1920) and skips the status bar.
	 */
	public void drawBars(Canvas canvas, int width, int height, int leftWidth, int statusHeight, int rightWidth, int navHeight) {
		if(navColor != 0) {
			if(paint == null) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			}
			paint.setColor(navColor);
			if(navHeight > 0) {
				canvas.drawRect(0, height - navHeight, width, height, paint);
				return;
			} else if(rightWidth > 0) {
				canvas.drawRect(width - rightWidth, 0, width, height, paint);
				return;
			} else if(leftWidth > 0) {
				canvas.drawRect(0, 0, leftWidth, height, paint);
				return;
			}
		}
		// A colour of 0 disables that strip.
		if(statusColor != 0 && statusHeight > 0) {
			if(paint == null) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			}
			paint.setColor(statusColor);
			canvas.drawRect(0, 0, width, statusHeight, paint);
		}
	}

	void clearInsets(Rect insets, boolean isRtl) {
		// The top inset is kept only while the statusTranslucent flag is set.
		if(!statusTranslucent) {
			insets.top = 0;
		}
		// navTranslucent gates all three navigation edges, and in right-to-left layouts the
		// logical left edge is the physical right one.
		if(!(navTranslucent && navLeftTranslucent)) {
			if(isRtl) {
				insets.right = 0;
			} else {
				insets.left = 0;
			}
		}
		if(!(navTranslucent && navRightTranslucent)) {
			if(isRtl) {
				insets.left = 0;
			} else {
				insets.right = 0;
			}
		}
		if(!(navTranslucent && navBottomTranslucent)) {
			insets.bottom = 0;
		}
	}

	public void onApplyWindowInsets(WindowInsets insets) {
		// The iterator is fail-fast, so listeners must not add or remove listeners from inside
		// their callback.
		Iterator<WindowInsetsListener> iterator = listeners.iterator();
		while(iterator.hasNext()) {
			WindowInsetsListener listener = iterator.next();
			listener.onApplyWindowInsets(new WindowInsets(insets));
		}
	}

	public void removeListener(WindowInsetsListener listener) {
		listeners.remove(listener);
	}
}
