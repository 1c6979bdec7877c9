package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import menu.MakeupThirdItem;
import androidx.appcompat.content.res.AppCompatResources;

public class ResourceItem extends MakeupThirdItem {
    protected int iconRes;
    protected int nameRes;

    /**
     * Despite the parameter names, the first argument is stored as the icon and the second as the
     * name. LipPreset passes the icon first.
     */
    public ResourceItem(int nameRes, int iconRes) {
        this.iconRes = nameRes;
        this.nameRes = iconRes;
    }

    @Override
    public Drawable getIcon(Context context) {
        return this.iconRes == 0 ? null : AppCompatResources.getDrawable(context, this.iconRes);
    }

    @Override
    public String getName(Context context) {
        // Returns null rather than an empty string for 0, unlike the other item classes.
        return this.nameRes == 0 ? null : context.getString(this.nameRes);
    }
}
