/*
 * Blusher category of the makeup menu. loadItems builds ten styles, each a bundle path with a
 * default strength, and each style offers the five colors of PALETTE. applyBundle pushes the
 * selected style into MakeupEffects: it loads the bundle only when the path changes, then sends
 * the color and intensity. With nothing selected, it only zeroes the intensity. setIntensity keeps
 * the chosen color index across the base class update.
 */
package app.makeup;

import java.util.List;

import model.BundleFile;
import effect.MakeupEffects;
import photo.cameraselfie.sweet.camera.R;

public class BlusherMakeup extends BaseMakeupItem
{

   public static class BlusherStyle extends BaseOptionItem
   {
      /**
       * Rows are name string, icon drawable and ARGB color. A style's color index points into this
       * table both for the swatches built here and for the color sent in applyBundle, so row order
       * must stay the same for both.
       */
      private static final int[][] PALETTE = new int[][]{
         { R.string.makeup_blusher_2, R.drawable.ic_blush_3, -1222291 },
         { R.string.makeup_blusher_0, R.drawable.ic_blush_1, -2261379 },
         { R.string.makeup_blusher_8, R.drawable.ic_blush_9, -1805418 },
         { R.string.makeup_blusher_5, R.drawable.ic_blush_6, -40111 },
         { R.string.makeup_blusher_4, R.drawable.ic_blush_5, -1267303 },
      };

      public final String bundlePath;

      public BlusherStyle(int nameResId, int resId, String bundlePath, float strength)
      {
         // The per-style strength fills both float parameters of the base constructor; initialize
         // is called last, once bundlePath is assigned.
         super(nameResId, resId, 3, strength, strength);
         this.bundlePath = bundlePath;
         initialize();
      }

      @Override
      protected void createSubItems(List list)
      {
         // One ResourceItem per PALETTE row, with the icon from column 1 and the name from column
         // 0, so swatch position i lines up with color index i.
         for (int i = 0; i < PALETTE.length; i++)
         {
            list.add(new ResourceItem(PALETTE[i][1], PALETTE[i][0]));
         }
      }
   }

   public BlusherMakeup(int category, int displayStyle)
   {
      super(category, displayStyle, R.string.makeup_radio_blusher, R.drawable.vector_makeup_custom_blusher);
   }

   @Override
   public void applyIntensity(MakeupEffects effects)
   {
      super.applyIntensity(effects);
      effects.setBlusherIntensity(getParams().getIntensity());
   }

   @Override
   public void applyBundle(MakeupEffects effects)
   {
      super.applyBundle(effects);
      if (isNoneSelected())
      {
         // Only intensity is zeroed; the bundle and color stay in effects, so reselecting the same
         // style later skips the bundle reload.
         effects.setBlusherIntensity(0.0);
      } else
      {
         BlusherStyle itemStyle = (BlusherStyle) getParams();
         String bundlePath = itemStyle.bundlePath;
         // Switching to a style with another path reloads the bundle, while changing only color or
         // intensity keeps the loaded one.
         if (!isSameBundle(effects.getBlusherBundle(), bundlePath))
         {
            effects.setBlusherBundle(new BundleFile(bundlePath));
         }
         // The color index picks a PALETTE row and column 2 holds its ARGB int, which is reordered
         // to RGBA; an index of 5 or more throws ArrayIndexOutOfBoundsException.
         effects.setBlusherColor(argbToRgba(BlusherStyle.PALETTE[itemStyle.getColorIndex()][2]));
         // Intensity is sent last, through the same override that intensity changes use, so
         // bundle, color and strength arrive together.
         applyIntensity(effects);
      }
   }

   @Override
   protected void loadItems(List list)
   {
      // Rows are name, icon, bundle path and default strength; styles are added to the list in row
      // order.
      Object[][] details = new Object[][]{
         { R.string.makeup_blusher_honey, R.drawable.icon_makeup_blush_07, "makeup/item_bundle/mu_style_blush_07.bundle", 0.5f },
         { R.string.makeup_blusher_eye_corner, R.drawable.icon_makeup_blush_03, "makeup/item_bundle/mu_style_blush_03.bundle", 1f },
         { R.string.makeup_blusher_fresh, R.drawable.icon_makeup_blush_08, "makeup/item_bundle/mu_style_blush_08.bundle", 0.6f },
         { R.string.makeup_blusher_sweet, R.drawable.icon_makeup_blush_05, "makeup/item_bundle/mu_style_blush_05.bundle", 0.6f },
         { R.string.makeup_blusher_slight_drunk, R.drawable.icon_makeup_blush_04, "makeup/item_bundle/mu_style_blush_04.bundle", 0.8f },
         { R.string.makeup_blusher_cute, R.drawable.icon_makeup_blush_09, "makeup/item_bundle/mu_style_blush_09.bundle", 0.7f },
         { R.string.makeup_blusher_spirit, R.drawable.icon_makeup_blush_10, "makeup/item_bundle/mu_style_blush_10.bundle", 0.6f },
         { R.string.makeup_blusher_apple, R.drawable.icon_makeup_blush_01, "makeup/item_bundle/mu_style_blush_01.bundle", 0.7f },
         { R.string.makeup_blusher_sunburn, R.drawable.icon_makeup_blush_06, "makeup/item_bundle/mu_style_blush_06.bundle", 0.7f },
         { R.string.makeup_blusher_fan, R.drawable.icon_makeup_blush_02, "makeup/item_bundle/mu_style_blush_02.bundle", 0.7f },
      };
      for (int i = 0; i < details.length; i++)
      {
         // The casts unbox Object cells, so every row must hold Integer, Integer, String and Float
         // in that order, or a ClassCastException is thrown here.
         list.add(new BlusherStyle((int) details[i][0], (int) details[i][1], (String) details[i][2], (float) details[i][3]));
      }
   }

   @Override
   public String getIntensityKey()
   {
      // Each category shown returns its own key string, so intensity values are kept apart per
      // category.
      return "makeup_intensity_blusher";
   }

   @Override
   public void setIntensity(int value)
   {
      // Keep the selected color while the intensity changes.
      int colorIndex = getParams().getColorIndex();
      super.setIntensity(value);
      // Writes back the index read before super.setIntensity, undoing any change that call made to
      // the color index.
      getParams().setColorIndex(colorIndex);
   }

}
