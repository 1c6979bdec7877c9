/*
 * Sets or clears one paint flag of a TextView at a time, leaving every other flag as it was.
 */
package text;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Paint flags of a TextView.
 */
public final class TextStyles {

    private TextStyles() {
    }

    public static void setUnderline(TextView textView, boolean underline) {
        setFlag(textView, Paint.UNDERLINE_TEXT_FLAG, underline);
    }

    public static void setStrikeThrough(TextView textView, boolean strikeThrough) {
        setFlag(textView, Paint.STRIKE_THRU_TEXT_FLAG, strikeThrough);
    }

    private static void setFlag(TextView textView, int flag, boolean on) {
        int flags = textView.getPaintFlags();
        // Setting ORs the bit in and clearing ANDs with its complement, so repeating a call
        // changes nothing and flags such as anti-aliasing survive.
        textView.setPaintFlags(on ? flags | flag : flags & ~flag);
    }
}
