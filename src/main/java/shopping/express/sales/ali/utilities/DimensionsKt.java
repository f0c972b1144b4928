/*
 * Converts a dp value to pixels for the context's screen by multiplying by the display density.
 */
package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public final class DimensionsKt {
    public static final float dpToPx(Context context, float value) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dp");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // E.g. density 2.0 and 16 dp give 32.0 px; no rounding is done.
        return resources.getDisplayMetrics().density * value;
    }
}
