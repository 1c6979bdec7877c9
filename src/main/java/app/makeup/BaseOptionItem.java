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
     * Stores options as the name resource and displayStyle as the icon resource. The other three
     * arguments go to the base unchanged.
     */
    protected BaseOptionItem(int options, int displayStyle, int optionMask, float startRadian, float sweepRadian) {
        super(optionMask, startRadian, sweepRadian);
        this.nameRes = options;
        this.iconRes = displayStyle;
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
     * The empty choice: mask and both radian values are 0, it has no sub-items, and isNone()
     * reports true.
     */
    public static class NoneOption extends BaseOptionItem {
        public NoneOption(int options, int displayStyle) {
            super(options, displayStyle, 0, 0.0F, 0.0F);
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
