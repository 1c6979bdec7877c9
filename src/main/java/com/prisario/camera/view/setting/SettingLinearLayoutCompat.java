/*
 * A vertical settings group with rounded corners whose row dividers follow the current theme.
 * While attached, it registers with ThemeManager and tints its divider and background from each
 * ColorTheme it receives. onDraw draws the dividers itself. It relies on hasDividerBeforeChildAt,
 * which skips the divider before a tagged child, and on drawHorizontalDivider, which insets the
 * divider by a different amount at each end.
 */
package com.prisario.camera.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.attrs.StyleableAttrIds;

import com.lb.library.DisplayUtil;
import com.lb.library.RtlUtil;

import theme.Theme;
import theme.ThemeChangedListener;
import theme.ThemeManager;
import themes.ColorTheme;

public class SettingLinearLayoutCompat extends LinearLayoutCompat implements ThemeChangedListener {

    /**
     * Divider drawable captured once at construction; all divider drawing and tinting use this
     * instance.
     */
    private final Drawable dividerDrawable;
    /**
     * Inset at the end opposite the divider padding; it defaults to the divider padding when the
     * attribute is unset.
     */
    private final int dividerPaddingRight;
    /**
     * When false, a theme change only sets a white background and leaves the divider untinted.
     */
    private boolean isColorEnabled = true;


    public SettingLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SettingLinearLayoutCompat);
        dividerPaddingRight = typedArray.getDimensionPixelSize(0, getDividerPadding());
        isColorEnabled = typedArray.getBoolean(1, true);
        typedArray.recycle();

        dividerDrawable = getDividerDrawable();
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dp2px(context, 14.0F));
            }
        });
    }

    void drawDividersVertical(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp =
                            (LinearLayoutCompat.LayoutParams) child.getLayoutParams();
                    // The divider sits directly above the child's top margin.
                    final int top = child.getTop() - lp.topMargin - dividerDrawable.getIntrinsicHeight();
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        // With no children, the end divider is placed just above the bottom padding; otherwise it
        // sits just below the last child's bottom margin.
        if (hasDividerBeforeChildAt(count)) {
            final View child = getChildAt(count - 1);
            final int bottom;
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerDrawable.getIntrinsicHeight();
            } else {
                final LayoutParams lp =
                        (LayoutParams) child.getLayoutParams();
                bottom = child.getBottom() + lp.bottomMargin;
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    void drawHorizontalDivider(Canvas canvas, int top) {
        // The two insets swap sides under right-to-left layout. With width 300, no padding,
        // divider padding 16 and dividerPaddingRight 0, the divider spans 16 to 300 left-to-right
        // and 0 to 284 right-to-left.
        if (RtlUtil.isRtl(getContext())) {
            dividerDrawable.setBounds(getPaddingStart() + dividerPaddingRight, top,
                    getWidth() - getPaddingEnd() - getDividerPadding(), top + dividerDrawable.getIntrinsicHeight());
        } else {
            dividerDrawable.setBounds(getPaddingStart() + getDividerPadding(), top,
                    getWidth() - getPaddingEnd() - dividerPaddingRight, top + dividerDrawable.getIntrinsicHeight());
        }
        dividerDrawable.draw(canvas);
    }

    @Override
    protected boolean hasDividerBeforeChildAt(int childIndex) {
        if (childIndex == 0) {
            return (getShowDividers() & SHOW_DIVIDER_BEGINNING) != 0;
        } else if (childIndex == getChildCount()) {
            return (getShowDividers() & SHOW_DIVIDER_END) != 0;
        } else if ((getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
            // a tagged child gets no divider before it
            View childAt = getChildAt(childIndex);
            return childAt != null && childAt.getVisibility() != View.GONE && childAt.getTag() == null;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        ThemeManager.getInstance().addThemeListener(this);
        // The current theme is also applied on attach, so the view has the right colours before
        // any theme change arrives.
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here keeps a detached view from receiving theme changes.
        ThemeManager.getInstance().removeThemeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called; the drawing here consists only of the dividers.
        if (getDividerDrawable() == null) {
            return;
        }
        drawDividersVertical(canvas);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        if (isColorEnabled) {
            // The theme must be a ColorTheme, otherwise this cast throws.
            ColorTheme colorBean = (ColorTheme) theme;
            int separateColor = colorBean.getDividerColor();
            if (dividerDrawable != null) {
                // The divider colour is combined with the drawable's colours using PorterDuff ADD
                // rather than replacing them.
                dividerDrawable.setColorFilter(separateColor, PorterDuff.Mode.ADD);
            }
            setBackgroundColor(colorBean.getBackgroundColor());
            invalidate();
        } else {
            setBackgroundColor(Color.WHITE);
        }
    }
}
