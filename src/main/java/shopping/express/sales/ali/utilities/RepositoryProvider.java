/*
 * Supplies FilterRepository's lazy holder with its instance: invoke calls the marker constructor,
 * which opens the Room database, and the holder runs it on the first getInstance call.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class RepositoryProvider extends Lambda<FilterRepository> implements Function0<FilterRepository> {
   public static final RepositoryProvider INSTANCE;

   RepositoryProvider() {
      super(0);
   }

   @Override
   public final FilterRepository invoke() {
      return new FilterRepository((DefaultConstructorMarker)null);
   }

   static {
      INSTANCE = new RepositoryProvider();
   }
}
