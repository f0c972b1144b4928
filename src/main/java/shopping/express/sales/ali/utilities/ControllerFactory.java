/*
 * Zero-argument function that the lazy holder in CurrencyController calls to build its single
 * controller.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ControllerFactory extends Lambda<CurrencyController> implements Function0<CurrencyController> {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    ControllerFactory() {
        super(0);
    }

    @Override
    public final CurrencyController invoke() {
        // Uses the marker constructor because the no-argument one is private.
        return new CurrencyController((DefaultConstructorMarker) null);
    }
}
