/*
 * Eyebrow category. loadItems builds sixteen styles over four shared bundle files, each style with
 * its own strength level, auto-color flag and premium mark. Every style offers five EyebrowColor
 * swatches. applyBundle sends the chosen style to MakeupEffects: it reloads the bundle only on a
 * path change and sends auto color, strength, swatch color and intensity each time. With nothing
 * selected, it zeroes intensity and turns auto color off. setIntensity keeps the chosen color
 * index across the base update.
 */
package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import model.BundleFile;
import effect.MakeupEffects;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

public class EyebrowMakeup extends BaseMakeupItem
{

   public static class EyebrowStyle extends BaseOptionItem
   {

      private final String bundlePath;
      /**
       * Integer strength level sent through setEyebrowStrength; the table uses only 2, 3 and 5.
       */
      private final int strength;
      private final boolean autoColor;

      public EyebrowStyle(int nameResId, int resId, String bundlePath, int strength, boolean autoColor, boolean premium)
      {
         // Both base float values are fixed at 0.7 for every eyebrow style, while the per-style
         // strength field is sent separately in applyBundle.
         super(nameResId, resId, 0, 0.7f, 0.7f);
         this.bundlePath = bundlePath;
         this.strength = strength;
         this.autoColor = autoColor;
         // The premium flag goes into the base class's marked field before initialize runs.
         this.marked = premium;
         initialize();
      }

      @Override
      protected void createSubItems(List list)
      {
         // This order defines the color index; applyBundle casts the selected color back to
         // EyebrowColor, so only EyebrowColor items may be added here.
         int[] colors = new int[] { -13300731, -13553359, -11134717, -11266515, -5931416 };
         for (int i = 0; i < colors.length; i++)
         {
            list.add(new EyebrowColor(colors[i]));
         }
      }
   }

   /**
    * Swatch item drawn as a plain color; getName returns null, so swatches carry no label.
    */
   private static class EyebrowColor extends MakeupThirdItem
   {

      private final int colorValue;

      public EyebrowColor(int color)
      {
         colorValue = color;
      }

      @Override
      public Drawable getIcon(Context context)
      {
         // The swatch icon comes from the same ARGB value that applyBundle converts and sends, so
         // the shown swatch matches the applied color.
         return createColorDrawable(context, colorValue);
      }

      @Override
      public String getName(Context ctx)
      {
         return null;
      }
   }

   private static final String[] BUNDLE_PATHS = new String[] { "makeup/item_bundle/mu_style_eyebrow_01.bundle", "makeup/item_bundle/mu_style_eyebrow_02.bundle", "makeup/item_bundle/mu_style_eyebrow_03.bundle", "makeup/item_bundle/mu_style_eyebrow_04.bundle" };

   public EyebrowMakeup(int category, int displayStyle)
   {
      super(category, displayStyle, R.string.makeup_radio_eyebrow, R.drawable.vector_makeup_custom_eye_brow);
   }

   @Override
   public void applyIntensity(MakeupEffects effects)
   {
      super.applyIntensity(effects);
      effects.setEyebrowIntensity(getParams().getIntensity());
   }

   @Override
   public void applyBundle(MakeupEffects effects)
   {
      super.applyBundle(effects);
      if (isNoneSelected())
      {
         // Intensity and auto color are both cleared, so no eyebrow setting stays active while
         // nothing is selected; the bundle itself is kept.
         effects.setEyebrowIntensity(0.0);
         effects.setEyebrowAutoColor(false);
      } else
      {
         EyebrowStyle style = (EyebrowStyle) getParams();
         // The bundle is reloaded only when its path changes; several styles share a path and
         // differ only in strength and auto color, so those are sent every time.
         if (!isSameBundle(effects.getEyebrowBundle(), style.bundlePath))
         {
            effects.setEyebrowBundle(new BundleFile(style.bundlePath));
         }
         // Auto color and strength are sent even when the bundle is unchanged, because styles
         // sharing one path differ only in these values.
         effects.setEyebrowAutoColor(style.autoColor);
         effects.setEyebrowStrength(style.strength);
         // Converts the selected swatch's ARGB value to RGBA order; the cast holds only while
         // createSubItems adds nothing but EyebrowColor items.
         effects.setEyebrowColor(argbToRgba(((EyebrowColor) style.getSelectedThirdItem()).colorValue));
         // Intensity is sent last, after bundle, auto color, strength and color are in place.
         applyIntensity(effects);
      }
   }

   @Override
   protected void loadItems(List list)
   {
      // Rows are name, icon, bundle path, strength, auto color and premium; each of BUNDLE_PATHS 0
      // to 3 is used by exactly four styles.
      Object[][] details = new Object[][]{
         { R.string.makeup_eyebrow_natural, R.drawable.icon_makeup_eyebrow_16, BUNDLE_PATHS[3], 5, true, false },
         { R.string.makeup_eyebrow_handsome, R.drawable.icon_makeup_eyebrow_08, BUNDLE_PATHS[1], 2, true, false },
         { R.string.makeup_eyebrow_flat, R.drawable.icon_makeup_eyebrow_14, BUNDLE_PATHS[3], 2, true, false },
         { R.string.makeup_eyebrow_peak, R.drawable.icon_makeup_eyebrow_06, BUNDLE_PATHS[0], 3, true, true },
         { R.string.makeup_eyebrow_standard, R.drawable.icon_makeup_eyebrow_04, BUNDLE_PATHS[3], 3, false, false },
         { R.string.makeup_eyebrow_wild, R.drawable.icon_makeup_eyebrow_02, BUNDLE_PATHS[1], 3, false, false },
         { R.string.makeup_eyebrow_willow, R.drawable.icon_makeup_eyebrow_01, BUNDLE_PATHS[0], 3, false, false },
         { R.string.makeup_eyebrow_arched, R.drawable.icon_makeup_eyebrow_10, BUNDLE_PATHS[1], 5, true, false },
         { R.string.makeup_eyebrow_classical, R.drawable.icon_makeup_eyebrow_03, BUNDLE_PATHS[2], 3, false, false },
         { R.string.makeup_eyebrow_straight, R.drawable.icon_makeup_eyebrow_15, BUNDLE_PATHS[3], 3, true, false },
         { R.string.makeup_eyebrow_leaf, R.drawable.icon_makeup_eyebrow_05, BUNDLE_PATHS[0], 2, true, false },
         { R.string.makeup_eyebrow_thick, R.drawable.icon_makeup_eyebrow_09, BUNDLE_PATHS[1], 3, true, false },
         { R.string.makeup_eyebrow_sharp_angle, R.drawable.icon_makeup_eyebrow_12, BUNDLE_PATHS[2], 3, true, false },
         { R.string.makeup_eyebrow_crescent, R.drawable.icon_makeup_eyebrow_11, BUNDLE_PATHS[2], 2, true, true },
         { R.string.makeup_eyebrow_curved, R.drawable.icon_makeup_eyebrow_07, BUNDLE_PATHS[0], 5, true, false },
         { R.string.makeup_eyebrow_thin, R.drawable.icon_makeup_eyebrow_13, BUNDLE_PATHS[2], 5, true, false },
      };
      for (int i = 0; i < details.length; i++)
      {
         // The casts unbox Object cells, so every row must hold Integer, Integer, String, Integer,
         // Boolean and Boolean in that order, or a ClassCastException is thrown.
         list.add(new EyebrowStyle((int) details[i][0], (int) details[i][1], (String) details[i][2], (int) details[i][3], (boolean) details[i][4], (boolean) details[i][5]));
      }
   }

   @Override
   public String getIntensityKey()
   {
      // This key is spelled with a capital B, unlike the blusher and eyelash keys, so any lookup
      // must match it exactly.
      return "makeup_intensity_eyeBrow";
   }

   @Override
   public void setIntensity(int value)
   {
      // Keep the selected color while the intensity changes.
      int colorIndex = getParams().getColorIndex();
      super.setIntensity(value);
      // Writes back the index read before super.setIntensity, undoing any change that call made to
      // the swatch selection.
      getParams().setColorIndex(colorIndex);
   }
}
