package item;

/** Stand-in for the photo editor library: one filter set chip (name, short label, thumb, colour). */
public class FilterItem {
    public final int nameRes;
    public final String label;
    public final int thumbRes;
    public final int color;

    public FilterItem(int nameRes, String label, int thumbRes, int color) {
        this.nameRes = nameRes;
        this.label = label;
        this.thumbRes = thumbRes;
        this.color = color;
    }
}
