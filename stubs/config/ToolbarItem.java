package config;

/** Stand-in for the photo editor library: one editor tool button. */
public class ToolbarItem {
    public final int id;
    public final int iconRes;
    public final int textRes;

    public ToolbarItem(int id, int iconRes, int textRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
