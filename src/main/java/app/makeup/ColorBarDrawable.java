/*
 * Drawable that splits its bounds into equal horizontal bands stacked top to bottom, one per color
 * in the array. It paints each band with one shared anti-aliased Paint and reuses one Rect, so
 * draw allocates nothing.
 */
package app.makeup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ColorBarDrawable extends Drawable {
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final int[] colors;
   private final Rect tempRect;


   public ColorBarDrawable(int[] colors) {
      this.colors = colors;
      this.tempRect = new Rect();
   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = getBounds();
      this.tempRect.left = bounds.left;
      this.tempRect.right = bounds.right;
      // Float band height; for example, 100 px and 3 colors give 33.33, so truncation yields bands
      // 0–33, 33–66 and 66–100.
      float barHeight = ((float) bounds.height()) / ((float) this.colors.length);
      for (int index = 0; index < this.colors.length; index++) {
         this.tempRect.top = (int) (((float) bounds.top) + (((float) index) * barHeight));
         // Each bottom uses the same formula as the next band's top, so truncation leaves no gaps
         // or overlaps; an empty array skips the loop and draws nothing.
         this.tempRect.bottom = (int) (((float) bounds.top) + (((float) (index + 1)) * barHeight));
         this.paint.setColor(this.colors[index]);
         canvas.drawRect(this.tempRect, this.paint);
      }
   }

   @Override
   public void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }
}
