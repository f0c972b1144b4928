package shopping.express.sales.ali.utilities;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EraserPaintFactory extends Lambda<Paint> implements Function0<Paint> {
   public static final EraserPaintFactory INSTANCE;

   EraserPaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      // CLEAR mode turns covered pixels transparent whatever the paint colour, so the transparent
      // colour does not change what is drawn.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.TRANSPARENT);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      return paint;
   }

   static {
      INSTANCE = new EraserPaintFactory();
   }
}
