/*
 * Third-level menu item that resolves an icon and a name from resource ids, with 0 meaning none.
 */
package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import menu.MakeupThirdItem;
import androidx.appcompat.content.res.AppCompatResources;

public class ResourceItem extends MakeupThirdItem {
    protected int iconRes;
    protected int nameRes;

    /**
     * The icon comes first and the name second. LipPreset passes the icon first.
     */
    public ResourceItem(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    @Override
    public Drawable getIcon(Context context) {
        return this.iconRes == 0 ? null : AppCompatResources.getDrawable(context, this.iconRes);
    }

    @Override
    public String getName(Context context) {
        // Unlike the option items, a 0 name id gives null here, not an empty string.
        return this.nameRes == 0 ? null : context.getString(this.nameRes);
    }
}
