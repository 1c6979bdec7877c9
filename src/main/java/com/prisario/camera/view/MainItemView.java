/*
 * Builds a row item by inflating layout_main_item into itself. When attributes are supplied, it
 * fills the image from a drawable resource, gives the image equal left and right margins, and sets
 * the label text; without attributes the inflated layout is left as it is.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.attrs.StyleableAttrIds;
import photo.cameraselfie.sweet.camera.R;

public class MainItemView extends LinearLayout {
    @SuppressWarnings("ConstantConditions")
    public MainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_main_item, this);
        ImageView imageView = findViewById(R.id.main_item_image);
        TextView textView = findViewById(R.id.main_item_text);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.MainItemView);
            // -1 marks an absent attribute, and the drawable and the margin are each skipped in
            // that case.
            int drawableId = typedArray.getResourceId(2, -1);
            int dimension = typedArray.getDimensionPixelSize(1, -1);
            String text = typedArray.getString(4);
            typedArray.recycle();
            if (drawableId != -1) {
                imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId));
            }
            if (dimension != -1) {
                // The one size goes on both sides, so a value of 8 gives the image an 8 px margin
                // on the left and on the right.
                LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                layoutParams.rightMargin = dimension;
                layoutParams.leftMargin = dimension;
                imageView.setLayoutParams(layoutParams);
            }
            // The text is set even when the attribute is missing; text is then null and the label
            // shows nothing.
            textView.setText(text);
        }
    }
}
