/*
 * Builds an anti-aliased Paint in stroke style, so shapes are outlined rather than filled, with
 * the width taken from AppUtils.companion.dp(2); PaintColors caches one as the checkbox check
 * paint.
 */
package shopping.express.sales.ali.utilities;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StrokePaintFactory extends Lambda<Paint> implements Function0<Paint> {
   public static final StrokePaintFactory INSTANCE;

   StrokePaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(AppUtils.companion.dp(2));
      return paint;
   }

   static {
      INSTANCE = new StrokePaintFactory();
   }
}
