package export;

import android.graphics.Bitmap;

import app.settings.AppSettings;

/**
 * Output settings of saved photos: size (0 low, 1 regular, 2 high) and picture format (index into
 * R.array.output_pic_format_strings).
 */
public class ExportSettings {
    private static final ExportSettings INSTANCE = new ExportSettings();
    /** Longest side of a saved photo per size: low, regular, high (as taken). */
    private static final int[] MAX_SIDES = {1280, 1920, Integer.MAX_VALUE};

    public static ExportSettings getInstance() {
        return INSTANCE;
    }

    public int getExportSizeIndex() {
        return AppSettings.getInstance().getInt("export_size_index", 1);
    }

    public void setExportSizeIndex(int index) {
        AppSettings.getInstance().putInt("export_size_index", index);
    }

    public int getPicFormatIndex() {
        return AppSettings.getInstance().getInt("pic_format_index", 0);
    }

    public void setPicFormatIndex(int index) {
        AppSettings.getInstance().putInt("pic_format_index", index);
    }

    /** True when photos are saved as PNG (the second format), else JPEG. */
    public boolean isPng() {
        return getPicFormatIndex() == 1;
    }

    /** The photo scaled down to the export size, or itself when it fits. */
    public Bitmap resize(Bitmap photo) {
        int index = getExportSizeIndex();
        int max = MAX_SIDES[index >= 0 && index < MAX_SIDES.length ? index : 1];
        int side = Math.max(photo.getWidth(), photo.getHeight());
        if (side <= max) {
            return photo;
        }
        return Bitmap.createScaledBitmap(photo, photo.getWidth() * max / side, photo.getHeight() * max / side, true);
    }
}
