/*
 * Shows one image from an array resource of drawables and moves to the next one on each tap,
 * wrapping at the end. The constructor reads three layout attributes: the normal array, a starting
 * index and an optional shadow array. Every image change then goes through setImageResource, which
 * swaps in the shadow drawable at the same position while the view is selected. setSelected
 * redraws the current image so the variant follows the selection state, and
 * OnImageIndexChangedListener hears about index changes from taps and from setDrawableIndex.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.ui.attrs.StyleableAttrIds;

public class SwitchImageButton extends LimitClickImageView implements View.OnClickListener {
    /**
     * Drawable ids read from an array resource; an entry with no resource is stored as -1.
     */
    private int[] mDrawableResArray;
    /**
     * Raw index as last set. It is reduced modulo the array length only when picking an image, so
     * setDrawable(5) with three images shows the image at 2 while getDrawableIndex still returns
     * 5.
     */
    private int mDrawableIndex;
    private OnImageIndexChangedListener mOnImageIndexChangedListener;
    /**
     * Drawables shown instead of the normal ones while selected, matched to them by position.
     */
    private int[] mShadowDrawableResArray;
    /**
     * The listener last passed to setOnClickListener, which is this view itself unless a caller
     * replaces it.
     */
    View.OnClickListener mOnClickListener;

    public SwitchImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = getResources().obtainAttributes(attrs, StyleableAttrIds.SWITCH_IMAGE_BUTTON);
            // Attribute 0 names an array resource; -1 means it is absent, which leaves the image
            // unset.
            int drawables = ta.getResourceId(0, -1);
            mDrawableIndex = ta.getInt(1, 0);
            if (drawables != -1) {
                TypedArray typedArray = getResources().obtainTypedArray(drawables);
                int length = typedArray.length();
                mDrawableResArray = new int[length];
                for (int i = 0; i < length; i++) {
                    mDrawableResArray[i] = typedArray.getResourceId(i, -1);
                }
                typedArray.recycle();
            }
            drawables = ta.getResourceId(2, -1);
            if (drawables != -1) {
                TypedArray typedArray = getResources().obtainTypedArray(drawables);
                int length = typedArray.length();
                mShadowDrawableResArray = new int[length];
                for (int i = 0; i < length; i++) {
                    mShadowDrawableResArray[i] = typedArray.getResourceId(i, -1);
                }
                typedArray.recycle();
            }
            ta.recycle();
        }
        if (mDrawableResArray != null && mDrawableResArray.length > 0) {
            // The modulo keeps a starting index past the end inside the array.
            setImageResource(mDrawableResArray[mDrawableIndex % mDrawableResArray.length]);
        }
        // Registering itself is what makes taps cycle the images. A caller that later sets another
        // listener replaces this one, and taps stop cycling unless that listener calls onClick.
        setOnClickListener(this);
    }

    public int getDrawableIndex() {
        return mDrawableIndex;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mDrawableResArray != null && mDrawableResArray.length > 0) {
            // Wraps to the start: with three images, index 2 becomes (2 + 1) % 3 = 0.
            mDrawableIndex = (mDrawableIndex + 1) % mDrawableResArray.length;
            setImageResource(mDrawableResArray[mDrawableIndex]);
            if (mOnImageIndexChangedListener != null) {
                mOnImageIndexChangedListener.onImageIndexChanged(this, mDrawableIndex, true);
            }
        }
    }

    /**
     * Changes the image without notifying the index listener, unlike setDrawableIndex.
     */
    public void setDrawable(int index) {
        mDrawableIndex = index;
        if (mDrawableResArray != null && mDrawableResArray.length > 0) {
            setImageResource(mDrawableResArray[mDrawableIndex % mDrawableResArray.length]);
        }
    }

    public void setDrawableIndex(int index, boolean animation) {
        mDrawableIndex = index;
        if (mDrawableResArray != null && mDrawableResArray.length > 0) {
            setImageResource(mDrawableResArray[mDrawableIndex % mDrawableResArray.length]);
        }
        if (mOnImageIndexChangedListener != null) {
            mOnImageIndexChangedListener.onImageIndexChanged(this, mDrawableIndex, animation);
        }
    }

    /**
     * Replaces the normal images but does not redraw. The new array shows on the next setDrawable,
     * setSelected or tap.
     */
    public void setDrawableResArray(int resId) {
        TypedArray typedArray = getResources().obtainTypedArray(resId);
        int length = typedArray.length();
        mDrawableResArray = new int[length];
        for (int i = 0; i < length; i++) {
            mDrawableResArray[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
    }

    @Override
    public void setImageResource(int resId) {
        if (isSelected() && mShadowDrawableResArray != null && mShadowDrawableResArray.length > 0) {
            // Falls back to position 0 when resId is not found in the normal array.
            int normalIndex = 0;
            for (int i = 0; i < mDrawableResArray.length; i++) {
                if (mDrawableResArray[i] == resId) {
                    normalIndex = i;
                    break;
                }
            }
            super.setImageResource(mShadowDrawableResArray[normalIndex]);
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    public void setOnImageIndexChangedListener(OnImageIndexChangedListener onImageIndexChangedListener) {
        this.mOnImageIndexChangedListener = onImageIndexChangedListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Re-applies the current image so that setImageResource picks the shadow or normal variant
        // for the new selection state.
        super.setSelected(selected);
        if (mDrawableResArray != null && mDrawableResArray.length > 0) {
            setImageResource(mDrawableResArray[mDrawableIndex % mDrawableResArray.length]);
        }
    }

    public void setShadowDrawableResArray(int resId) {
        TypedArray typedArray = getResources().obtainTypedArray(resId);
        int length = typedArray.length();
        mShadowDrawableResArray = new int[length];
        for (int i = 0; i < length; i++) {
            mShadowDrawableResArray[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
    }

    public interface OnImageIndexChangedListener {
        void onImageIndexChanged(SwitchImageButton view, int index, boolean animation);
    }
}
