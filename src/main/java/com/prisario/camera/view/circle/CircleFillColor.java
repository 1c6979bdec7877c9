/*
 * Immutable holder of four colour ints and a FillType that tells how many of them are used.
 * FillType maps to and from the band count 1 to 4.
 */
package com.prisario.camera.view.circle;

/**
 * The up to four colours of a ColorfulCircleView and how many bands they fill.
 */
public class CircleFillColor {
    public enum FillType {
        SINGLE(1), DOUBLE(2), TRIPLE(3), QUADRUPLE(4);

        /**
         * Band count, 1 to 4.
         */
        private final int value;

        FillType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Unknown values give SINGLE. */
        public static FillType fromValue(int value) {
            for (FillType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // e.g. 0 or 5 gives SINGLE, so an out-of-range stored value still yields a one-colour
            // fill.
            return SINGLE;
        }
    }

    private final int firstColor;
    private final int secondColor;
    private final int thirdColor;
    private final int fourthColor;
    private final FillType fillType;

    /**
     * Colour slots beyond the fill type's count are stored as passed, with no check.
     */
    public CircleFillColor(int firstColor, int secondColor, int thirdColor, int fourthColor, FillType fillType) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fillType = fillType;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    public int getThirdColor() {
        return thirdColor;
    }

    public int getFourthColor() {
        return fourthColor;
    }

    public FillType getFillType() {
        return fillType;
    }
}
