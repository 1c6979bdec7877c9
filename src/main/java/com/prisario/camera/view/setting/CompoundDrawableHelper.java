/*
 * Applies compound drawables and their tint from a text view's XML attributes. applyAttributes
 * reads the attributes and turns each drawable resource id into a Drawable through
 * AppCompatDrawableManager. It then passes all six positions to setCompoundDrawables, which merges
 * them with the drawables the view already has. The tint list and tint mode are set afterwards,
 * and only when declared.
 */
package com.prisario.camera.view.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import androidx.appcompat.R;

class CompoundDrawableHelper {
    private final TextView textView;

    CompoundDrawableHelper(TextView textView) {
        this.textView = textView;
    }

    /**
     * A null argument means keeping what the view already has. If start or end is given, relative
     * drawables are set and left and right are ignored. Otherwise, if the view already holds a
     * relative start or end drawable, only top and bottom are replaced, so the relative pair is
     * not lost. With no relative pair, the absolute left, top, right and bottom are merged
     * instead. When all six are null, nothing changes.
     */
    private void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom,
                                      Drawable start, Drawable end) {
        if (start != null || end != null) {
            Drawable[] existingRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start != null ? start : existingRelative[0],
                    top != null ? top : existingRelative[1], end != null ? end : existingRelative[2],
                    bottom != null ? bottom : existingRelative[3]);
        } else {
            if (left != null || top != null || right != null || bottom != null) {
                Drawable[] existingRelative = textView.getCompoundDrawablesRelative();
                Drawable existingRelativeStart = existingRelative[0];
                if (existingRelativeStart != null || existingRelative[2] != null) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(existingRelativeStart,
                            top != null ? top : existingRelative[1], existingRelative[2],
                            bottom != null ? bottom : existingRelative[3]);
                } else {
                    Drawable[] existing = textView.getCompoundDrawables();
                    textView.setCompoundDrawablesWithIntrinsicBounds(left != null ? left : existing[0],
                            top != null ? top : existing[1], right != null ? right : existing[2],
                            bottom != null ? bottom : existing[3]);
                }
            }
        }
    }

    void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = textView.getContext();
        final AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
        final int[] styleable = R.styleable.AppCompatTextHelper;
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, styleable,
                defStyleAttr, 0);
        // The first typed array is read only to record the attribute data on the view, and it is
        // recycled straight away.
        ViewCompat.saveAttributeDataForStyleable(textView, textView.getContext(), styleable, attrs, a.getWrappedTypeArray(),
                defStyleAttr, 0);
        a.recycle();
        final TintTypedArray drawableArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AppCompatTextView);
        // -1 means the attribute is absent and yields a null drawable, which setCompoundDrawables
        // treats as keeping the existing one.
        int drawableLeftId = drawableArray.getResourceId(8, -1);
        Drawable drawableLeft = drawableLeftId != -1 ? drawableManager.getDrawable(context, drawableLeftId) : null;
        int drawableTopId = drawableArray.getResourceId(13, -1);
        Drawable drawableTop = drawableTopId != -1 ? drawableManager.getDrawable(context, drawableTopId) : null;
        int drawableRightId = drawableArray.getResourceId(9, -1);
        Drawable drawableRight = drawableRightId != -1 ? drawableManager.getDrawable(context, drawableRightId) : null;
        int drawableBottomId = drawableArray.getResourceId(6, -1);
        Drawable drawableBottom = drawableBottomId != -1 ? drawableManager.getDrawable(context, drawableBottomId) : null;
        int drawableStartId = drawableArray.getResourceId(10, -1);
        Drawable drawableStart = drawableStartId != -1 ? drawableManager.getDrawable(context, drawableStartId) : null;
        int drawableEndId = drawableArray.getResourceId(7, -1);
        Drawable drawableEnd = drawableEndId != -1 ? drawableManager.getDrawable(context, drawableEndId) : null;
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom, drawableStart,
                drawableEnd);
        // The tint list and mode are touched only when declared, so an undeclared attribute leaves
        // any existing tint in place. A mode that cannot be parsed falls back to the null default
        // argument.
        if (drawableArray.hasValue(11)) {
            ColorStateList tint = drawableArray.getColorStateList(11);
            TextViewCompat.setCompoundDrawableTintList(textView, tint);
        }
        if (drawableArray.hasValue(12)) {
            PorterDuff.Mode tintMode = DrawableUtils.parseTintMode(drawableArray.getInt(12, -1),
                    null);
            TextViewCompat.setCompoundDrawableTintMode(textView, tintMode);
        }
        // Recycled last, after every value has been read from it.
        drawableArray.recycle();
    }
}
