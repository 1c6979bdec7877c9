package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Third level of the custom makeup menu: a colour or style of one option.
 */
public abstract class MakeupThirdItem {

    public abstract Drawable getIcon(Context context);

    /** The label, or null for a plain swatch. */
    public abstract String getName(Context context);
}
