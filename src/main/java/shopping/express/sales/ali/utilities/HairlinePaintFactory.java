/*
 * Builds a new Paint with a stroke width of 1, no anti-alias flag and no other settings;
 * PaintColors caches one and returns it as the divider paint.
 */
package shopping.express.sales.ali.utilities;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HairlinePaintFactory extends Lambda<Paint> implements Function0<Paint> {
   public static final HairlinePaintFactory INSTANCE;

   HairlinePaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      Paint paint = new Paint();
      paint.setStrokeWidth(1.0F);
      return paint;
   }

   static {
      INSTANCE = new HairlinePaintFactory();
   }
}
