/*
 * A no-argument Kotlin function for LazyKt.lazy that returns the display density of the
 * application resources, such as 2.625 on a 420 dpi screen.
 */
package shopping.express.sales.ali.utilities;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.AppContext;

final class DensityProvider extends Lambda<Float> implements Function0<Float> {
    public static final DensityProvider INSTANCE = new DensityProvider();

    DensityProvider() {
        super(0);
    }

    @Override
    public Float invoke() {
        Resources resources = AppContext.getContext().getResources();
        return resources.getDisplayMetrics().density;
    }

}
