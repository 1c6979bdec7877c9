/*
 * Eyelash category. loadItems builds seventeen styles, one per entry of BUNDLE_PATHS, each with a
 * default strength and a premium mark. Every style offers five EyelashColor swatches. applyBundle
 * sends the chosen style to MakeupEffects: it reloads the bundle only when its path changes, then
 * sends color and intensity. With nothing selected, it only zeroes the intensity. setIntensity
 * keeps the chosen color index across the base update.
 */
package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import model.BundleFile;
import effect.MakeupEffects;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

public class EyelashMakeup extends BaseMakeupItem
{

   public static class EyelashStyle extends BaseOptionItem
   {

      private final String bundlePath;

      public EyelashStyle(int nameResId, int resId, String bundlePath, float strength, boolean isVip)
      {
         // The per-style strength fills both float parameters of the base constructor.
         super(nameResId, resId, 0, strength, strength);
         this.bundlePath = bundlePath;
         // The premium flag from the table's last column goes into the base class's marked field
         // before initialize runs.
         this.marked = isVip;
         initialize();
      }

      @Override
      protected void createSubItems(List list)
      {
         // This order defines the color index; applyBundle casts the selected color to
         // EyelashColor, so only EyelashColor items may be added here.
         int[] colors = new int[] { -9168339, -9741487, -13300731, -12113900, -58019 };
         for (int i = 0; i < colors.length; i++)
         {
            list.add(new EyelashColor(colors[i]));
         }
      }
   }

   /**
    * Swatch item drawn as a plain color; getName returns null, so swatches carry no label.
    */
   private static class EyelashColor extends MakeupThirdItem
   {

      private final int colorValue;

      public EyelashColor(int color)
      {
         colorValue = color;
      }

      @Override
      public Drawable getIcon(Context context)
      {
         // The swatch icon comes from the same ARGB value that applyBundle converts and sends, so
         // the shown swatch matches the applied lash color.
         return createColorDrawable(context, colorValue);
      }

      @Override
      public String getName(Context ctx)
      {
         // A null name leaves the swatch unlabeled, so only its color identifies it.
         return null;
      }
   }

   private static final String[] BUNDLE_PATHS = new String[] { "makeup/item_bundle/mu_style_eyelash_01.bundle", "makeup/item_bundle/mu_style_eyelash_02.bundle", "makeup/item_bundle/mu_style_eyelash_03.bundle", "makeup/item_bundle/mu_style_eyelash_04.bundle", "makeup/item_bundle/mu_style_eyelash_05.bundle", "makeup/item_bundle/mu_style_eyelash_06.bundle", "makeup/item_bundle/mu_style_eyelash_07.bundle", "makeup/item_bundle/mu_style_eyelash_08.bundle", "makeup/item_bundle/mu_style_eyelash_09.bundle", "makeup/item_bundle/mu_style_eyelash_10.bundle", "makeup/item_bundle/mu_style_eyelash_11.bundle", "makeup/item_bundle/mu_style_eyelash_12.bundle", "makeup/item_bundle/mu_style_eyelash_13.bundle", "makeup/item_bundle/mu_style_eyelash_14.bundle", "makeup/item_bundle/mu_style_eyelash_15.bundle", "makeup/item_bundle/mu_style_eyelash_16.bundle", "makeup/item_bundle/mu_style_eyelash_17.bundle" };

   public EyelashMakeup(int category, int displayStyle)
   {
      super(category, displayStyle, R.string.makeup_radio_eyelash, R.drawable.vector_makeup_custom_eyelash);
   }

   @Override
   public void applyIntensity(MakeupEffects effects)
   {
      super.applyIntensity(effects);
      effects.setEyelashIntensity(getParams().getIntensity());
   }

   @Override
   public void applyBundle(MakeupEffects effects)
   {
      super.applyBundle(effects);
      if (isNoneSelected())
      {
         // Only intensity is zeroed; the bundle and color stay in effects, so reselecting the same
         // style skips the bundle reload.
         effects.setEyelashIntensity(0.0);
      } else
      {
         EyelashStyle style = (EyelashStyle) getParams();
         // Each style has its own path, so any style change reloads the bundle, while color or
         // intensity changes alone do not.
         if (!isSameBundle(effects.getEyelashBundle(), style.bundlePath))
         {
            effects.setEyelashBundle(new BundleFile(style.bundlePath));
         }
         // Converts the selected swatch's ARGB value to RGBA order; the cast holds only while
         // createSubItems adds nothing but EyelashColor items.
         effects.setEyelashColor(argbToRgba(((EyelashColor) style.getSelectedThirdItem()).colorValue));
         // Intensity is sent last, through the same override used for intensity changes, so bundle
         // and color are set first.
         applyIntensity(effects);
      }
   }

   @Override
   protected void loadItems(List list)
   {
      // Rows are name, icon, bundle path, strength and premium; each BUNDLE_PATHS index 0 to 16
      // appears once, and the bundle number always matches the icon number, e.g.
      // icon_makeup_eyelash_14 with BUNDLE_PATHS[13], which is mu_style_eyelash_14.
      Object[][] details = new Object[][]{
         { R.string.makeup_eyelash_13, R.drawable.icon_makeup_eyelash_14, BUNDLE_PATHS[13], 0.7f, false },
         { R.string.makeup_eyelash_10, R.drawable.icon_makeup_eyelash_11, BUNDLE_PATHS[10], 0.7f, false },
         { R.string.makeup_eyelash_natural2, R.drawable.icon_makeup_eyelash_02, BUNDLE_PATHS[1], 0.8f, false },
         { R.string.makeup_eyelash_11, R.drawable.icon_makeup_eyelash_12, BUNDLE_PATHS[11], 0.7f, true },
         { R.string.makeup_eyelash_thick2, R.drawable.icon_makeup_eyelash_04, BUNDLE_PATHS[3], 1f, false },
         { R.string.makeup_eyelash_exaggerate1, R.drawable.icon_makeup_eyelash_05, BUNDLE_PATHS[4], 0.7f, false },
         { R.string.makeup_eyelash_7, R.drawable.icon_makeup_eyelash_08, BUNDLE_PATHS[7], 1f, false },
         { R.string.makeup_eyelash_12, R.drawable.icon_makeup_eyelash_13, BUNDLE_PATHS[12], 0.5f, false },
         { R.string.makeup_eyelash_natural1, R.drawable.icon_makeup_eyelash_01, BUNDLE_PATHS[0], 1f, false },
         { R.string.makeup_eyelash_thick1, R.drawable.icon_makeup_eyelash_03, BUNDLE_PATHS[2], 1f, true },
         { R.string.makeup_eyelash_8, R.drawable.icon_makeup_eyelash_09, BUNDLE_PATHS[8], 1f, false },
         { R.string.makeup_eyelash_exaggerate2, R.drawable.icon_makeup_eyelash_06, BUNDLE_PATHS[5], 1f, false },
         { R.string.makeup_eyelash_6, R.drawable.icon_makeup_eyelash_07, BUNDLE_PATHS[6], 0.7f, false },
         { R.string.makeup_eyelash_14, R.drawable.icon_makeup_eyelash_15, BUNDLE_PATHS[14], 0.7f, false },
         { R.string.makeup_eyelash_9, R.drawable.icon_makeup_eyelash_10, BUNDLE_PATHS[9], 0.7f, false },
         { R.string.makeup_eyelash_15, R.drawable.icon_makeup_eyelash_16, BUNDLE_PATHS[15], 0.7f, false },
         { R.string.makeup_eyelash_16, R.drawable.icon_makeup_eyelash_17, BUNDLE_PATHS[16], 1f, false },
      };
      for (int i = 0; i < details.length; i++)
      {
         // The casts unbox Object cells, so every row must hold Integer, Integer, String, Float
         // and Boolean in that order, or a ClassCastException is thrown.
         list.add(new EyelashStyle((int) details[i][0], (int) details[i][1], (String) details[i][2], (float) details[i][3], (boolean) details[i][4]));
      }
   }

   @Override
   public String getIntensityKey()
   {
      // Each category shown returns its own key string, so the eyelash intensity is kept apart
      // from blusher and eyebrow.
      return "makeup_intensity_eyelash";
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
