package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public final class DimensionsKt {
    /**
     * Multiplies by screen density without rounding. For example, 16 dp at density 2.0 gives 32.0
     * px.
     */
    public static final float dpToPx(Context dp, float value) {
        Intrinsics.checkParameterIsNotNull(dp, "$this$dp");
        Resources resources = dp.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        return resources.getDisplayMetrics().density * value;
    }
}
