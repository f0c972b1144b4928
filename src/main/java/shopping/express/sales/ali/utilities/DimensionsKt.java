package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionsKt {
    /**
     * Multiplies by screen density without rounding. For example, 16 dp at density 2.0 gives 32.0
     * px.
     */
    public static final float dpToPx(Context dp, float value) {
        e.a0.d.i.b(dp, "$this$dp");
        Resources resources = dp.getResources();
        e.a0.d.i.a(resources, "resources");
        return resources.getDisplayMetrics().density * value;
    }
}
