/*
 * Kotlin function object that FashionApi's lazy holder runs once to create the shared FashionApi
 * instance.
 */
package shopping.express.sales.ali.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FashionApiFactory extends Lambda implements Function0 {
    public static final FashionApiFactory INSTANCE = new FashionApiFactory();

    @Override
    public final FashionApi invoke() {
        return new FashionApi(null);
    }

    FashionApiFactory() {
        super(0);
    }
}
