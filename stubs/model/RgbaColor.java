package model;

/** Stand-in for the face-effects SDK's colour value: red, green, blue, alpha, each 0..255. */
public class RgbaColor {
    private final double red;
    private final double green;
    private final double blue;
    private final double alpha;

    public RgbaColor(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RgbaColor)) {
            return false;
        }
        RgbaColor c = (RgbaColor) o;
        return c.red == red && c.green == green && c.blue == blue && c.alpha == alpha;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{red, green, blue, alpha});
    }

    @Override
    public String toString() {
        return "(" + red + ", " + green + ", " + blue + ", " + alpha + ")";
    }
}
