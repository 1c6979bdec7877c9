package export;

import app.settings.AppSettings;

/**
 * Output settings of saved photos: size (0 low, 1 regular, 2 high) and picture format (index into
 * R.array.output_pic_format_strings).
 */
public class ExportSettings {
    private static final ExportSettings INSTANCE = new ExportSettings();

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
}
