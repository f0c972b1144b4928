/*
 * A no-argument Kotlin function for LazyKt.lazy that reports right-to-left layout by reading the
 * isRTL boolean resource, so the answer follows resource qualifiers; isRtl can also be called
 * directly.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.AppContext;

final class RtlProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RtlProvider INSTANCE = new RtlProvider();

    RtlProvider() {
        super(0);
    }

    @Override
    public  Boolean invoke() {
        return isRtl();
    }

    public final boolean isRtl() {
        return AppContext.getContext().getResources().getBoolean(R.bool.isRTL);
    }

}
