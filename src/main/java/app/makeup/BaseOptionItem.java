package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import menu.MakeupSecondItem;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public abstract class BaseOptionItem extends MakeupSecondItem {
    private final int nameRes;
    private final int iconRes;

    /**
     * Stores the name and icon resources. The other three arguments go to the base unchanged.
     */
    protected BaseOptionItem(int nameRes, int iconRes, int flags, float presetValue, float intensity) {
        super(flags, presetValue, intensity);
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    @Override
    public Drawable getIcon(Context context) {
        return this.iconRes == 0 ? null : AppCompatResources.getDrawable(context, this.iconRes);
    }

    @Override
    public String getName(Context context) {
        return this.nameRes == 0 ? "" : context.getString(this.nameRes);
    }

    /**
     * The empty choice: flags and both intensity values are 0, it has no sub-items, and isNone()
     * reports true.
     */
    public static class NoneOption extends BaseOptionItem {
        public NoneOption(int nameRes, int iconRes) {
            super(nameRes, iconRes, 0, 0.0F, 0.0F);
            this.initialize();
        }

        @Override
        public boolean isNone() {
            return true;
        }

        @Override
        protected void createSubItems(List list) {
        }
    }
}
