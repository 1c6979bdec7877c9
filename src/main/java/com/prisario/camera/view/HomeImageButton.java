/*
 * A vertical button has a square image above a one-line centred label, and it is set up entirely
 * from styled attributes in the constructor. The background can be a top-to-bottom gradient or a
 * solid color, each with 8dp rounded corners; a solid color replaces the gradient because it is
 * set later. When neither color is given but a background exists, the view is clipped to an 8dp
 * rounded outline instead. A positive width attribute fixes the image to that square size and
 * switches the label to a medium font.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.attrs.StyleableAttrIds;

import com.prisario.appwall.view.SquareImageView;
import com.lb.library.DisplayUtil;

public class HomeImageButton extends LinearLayout {

    private final SquareImageView imageView;
    private final TextView textView;

    public HomeImageButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new SquareImageView(context);
        imageView.setRatio(1f);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        textView = new TextView(context);
        textView.setLines(1);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrIds.HOME_IMAGE_BUTTON);
        // -1 marks the case where no image attribute is given, and the image is then left empty.
        int imgRes = array.getResourceId(1, -1);
        String text = array.getString(4);
        int textMargin = array.getDimensionPixelSize(8,
                DisplayUtil.dp2px(context, 8));
        // Read as a plain number and passed to TextView.setTextSize, which treats it as sp, so the
        // default is 14sp.
        int textSize = array.getInt(6, 14);
        // Transparent is the default for each color, and each check below uses it to mean that the
        // attribute is unset.
        int gradientStart = array.getColor(9, Color.TRANSPARENT);
        int gradientEnd = array.getColor(7, Color.TRANSPARENT);
        int textColor = array.getColor(3, Color.TRANSPARENT);
        int solidColor = array.getColor(0, Color.TRANSPARENT);
        int shadow = array.getColor(5, Color.TRANSPARENT);
        int width = array.getDimensionPixelSize(2, 0);

        if (imgRes != -1) {
            imageView.setImageResource(imgRes);
        }

        // Only the start color decides whether a gradient is used; a missing end color fades the
        // gradient to transparent.
        if (gradientStart != Color.TRANSPARENT) {
            GradientDrawable dw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{gradientStart, gradientEnd});
            dw.setCornerRadius(DisplayUtil.dp2px(context, 8));
            setBackground(dw);
        }

        if (solidColor != Color.TRANSPARENT) {
            GradientDrawable dw = new GradientDrawable();
            dw.setColor(solidColor);
            dw.setCornerRadius(DisplayUtil.dp2px(context, 8));
            setBackground(dw);
        } else if (getBackground() != null) {
            final int radius = DisplayUtil.dp2px(context, 8);
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }

        LayoutParams params;
        // A positive width gives a fixed width by width image; otherwise the image fills the row
        // width and wraps its height.
        if (width > 0) {
            params = new LayoutParams(width, width);
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        // Only the presence of a shadow attribute matters; the shadow uses the text color with a
        // 1px radius and no offset.
        if (shadow != Color.TRANSPARENT) {
            textView.setShadowLayer(1f, 0, 0, textColor);
        }
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Defaults to 8dp when the attribute is absent.
        textParams.topMargin = textMargin;

        // Every attribute is read before recycling; the array must not be used after this line.
        array.recycle();
        addView(imageView, params);
        addView(textView, textParams);
    }

    public void setButtonDrawableId(int buttonDrawableId) {
        imageView.setImageResource(buttonDrawableId);
    }

    public void setButtonTextId(int buttonTextId) {
        textView.setText(buttonTextId);
    }

}
