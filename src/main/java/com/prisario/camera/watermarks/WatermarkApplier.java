/*
 * Rebuilds the watermark layer from scratch on each call. apply clears the layout and builds a
 * padded vertical box. The box gets the first image of the watermark's unzipped folder, a current
 * date-time line for format watermarks and a location line for editable ones. The box is then
 * pinned to the bottom-start corner; the text helper gives every line the same white, shadowed
 * style.
 */
package com.prisario.camera.watermarks;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import app.settings.AppSettings;
import location.LocationHelper;
import watermark.WatermarkFiles;

/**
 * Puts a watermark into the layer: the picture of its unzipped folder, the date for "format"
 * watermarks and the location line for editable ones, at the bottom left. Null clears the layer.
 */
public class WatermarkApplier {
    public static void apply(Watermark watermark, WaterMarkLayout layout) {
        // Clearing first stops repeated calls from stacking boxes; a null watermark leaves the
        // layer empty, so WaterMarkLayout.getBitmap returns null.
        layout.removeAllViews();
        if (watermark == null) {
            return;
        }
        LinearLayout box = new LinearLayout(layout.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // 16dp padding, e.g. 48 px at density 3.
        int pad = Math.round(16 * layout.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        // listFiles returns null when the folder is missing or unreadable, which the check below
        // covers.
        File[] files = new File(WatermarkFiles.getUnzipDir() + "/mark" + watermark.getId()).listFiles(
                f -> f.getName().toLowerCase().matches(".*\\.(png|jpg|jpeg|webp)"));
        if (files != null && files.length > 0) {
            // Sorting by path makes the choice stable; only the first match is shown, e.g. a.png
            // before b.webp.
            Arrays.sort(files);
            ImageView image = new ImageView(layout.getContext());
            image.setImageBitmap(BitmapFactory.decodeFile(files[0].getAbsolutePath()));
            image.setAdjustViewBounds(true);
            // Caps the image at half the layer width once the layer has a size; before layout no
            // cap applies.
            image.setMaxWidth(layout.getWidth() > 0 ? layout.getWidth() / 2 : Integer.MAX_VALUE);
            box.addView(image);
        }
        if (watermark.isFormat()) {
            // Date and time in the default locale at the moment apply runs; the line does not
            // update by itself.
            box.addView(text(layout, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date())));
        }
        if (watermark.isEditable()) {
            // A location the user typed wins; the detected address is the fallback, and with
            // neither no line is added.
            String place = AppSettings.getInstance().getString("EDIT_LOCATION", null);
            if (TextUtils.isEmpty(place)) {
                place = LocationHelper.getInstance().getAddress();
            }
            if (!TextUtils.isEmpty(place)) {
                box.addView(text(layout, place));
            }
        }
        // START gravity mirrors to the right edge in right-to-left layouts.
        layout.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    private static TextView text(WaterMarkLayout layout, String value) {
        TextView view = new TextView(layout.getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        // Semi-transparent dark shadow, offset 1 px right and down, behind the white text.
        view.setShadowLayer(2, 1, 1, 0x99000000);
        return view;
    }
}
