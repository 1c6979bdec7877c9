/*
 * Collects the app's declare-styleable attribute arrays from the generated R class as named
 * constants, so other code reaches them through one class.
 */
package app.ui.attrs;

import photo.cameraselfie.sweet.camera.R;

/** The app's custom view attribute sets (declare-styleable in res/values/attrs.xml). */
public class StyleableAttrIds {
    /**
     * Each constant holds the same array that R.styleable holds, not a copy. Arrays are mutable,
     * so a write into one is seen by every user; the index of each attribute inside an array stays
     * in R.styleable.
     */
    public static final int[] LIMIT_CLICK_IMAGE_VIEW = R.styleable.LimitClickImageView;
    public static final int[] SWITCH_IMAGE_BUTTON = R.styleable.SwitchImageButton;
    public static final int[] TAKEN_BUTTON = R.styleable.TakenButton;
    public static final int[] OPERATION_ITEM_VIEW = R.styleable.OperationItemView;
    public static final int[] FLOATING_TAKEN_BUTTON = R.styleable.FloatingTakenButton;
    public static final int[] APP_WALL_COUNT_VIEW = R.styleable.AppWallSettingCountView;
    public static final int[] SettingTextView = R.styleable.SettingTextView;
    public static final int[] SettingLinearLayoutCompat = R.styleable.SettingLinearLayoutCompat;
    public static final int[] HOME_IMAGE_BUTTON = R.styleable.HomeImageButton;
    public static final int[] GALLERY_VIEW = R.styleable.GalleryView;
    public static final int[] MainItemView = R.styleable.MainItemView;
    public static final int[] ColorfulCircleView = R.styleable.ColorfulCircleView;
}
