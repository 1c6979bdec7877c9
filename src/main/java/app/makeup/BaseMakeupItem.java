/*
 * Shared base for makeup categories that resolves a name and an icon resource id against a
 * Context, treating 0 as none, and gives subclasses helpers to compare a loaded bundle path and to
 * turn a packed ARGB int into an RgbaColor.
 */
package app.makeup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import menu.MakeupItem;
import model.BundleFile;
import model.RgbaColor;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class BaseMakeupItem extends MakeupItem {
    protected final int nameRes;
    protected final int iconRes;

    protected BaseMakeupItem(int category, int displayStyle, int nameRes, int iconRes) {
        super(category, displayStyle);
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    protected static Drawable createColorDrawable(Context context, int color) {
        return new ColorDrawable(color);
    }

    protected static boolean isSameBundle(BundleFile info, String bundle) {
        // False when either side is null, so a brush with no bundle loaded always gets the new
        // one.
        return info != null && bundle != null && bundle.equals(info.getPath());
    }

    @Override
    public Drawable getIcon(Context context) {
        return this.iconRes == 0 ? null : AppCompatResources.getDrawable(context, this.iconRes);
    }

    @Override
    public String getName(Context context) {
        return this.nameRes == 0 ? "" : context.getString(this.nameRes);
    }

    protected RgbaColor argbToRgba(int argb) {
        return new RgbaColor(Color.red(argb), Color.green(argb), Color.blue(argb), Color.alpha(argb));
    }
}
