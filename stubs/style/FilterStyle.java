package style;

/** Stand-in for the photo editor library: one filter (a set and its number in the set). */
public class FilterStyle {
    public final String set;
    public final int index;

    public FilterStyle(String set, int index) {
        this.set = set;
        this.index = index;
    }

    @Override
    public String toString() {
        return set + "_" + index;
    }
}
