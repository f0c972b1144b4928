/*
 * A no-argument Kotlin function for LazyKt.lazy that reports a tablet by reading the isTablet
 * boolean resource; AppUtils.Companion.isTablet calls isTablet directly, so the resource is read
 * on each call.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.AppContext;

final class TabletProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final TabletProvider INSTANCE = new TabletProvider();

    TabletProvider() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return isTablet();
    }

    public final boolean isTablet() {
        return AppContext.getContext().getResources().getBoolean(R.bool.isTablet);
    }
}
