package shopping.express.sales.ali.utilities;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No colour or style is set here, so the default fill style applies until a caller changes it.
 */
final class AntiAliasPaintFactory extends Lambda<Paint> implements Function0<Paint> {
   public static final AntiAliasPaintFactory INSTANCE;

   AntiAliasPaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      return new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   static {
      INSTANCE = new AntiAliasPaintFactory();
   }
}
