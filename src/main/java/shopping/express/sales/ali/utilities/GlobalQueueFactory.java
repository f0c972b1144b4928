/*
 * Zero-argument function used by DispatchQueue's global lazy holder; the first getGlobal call
 * creates and starts the named thread.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class GlobalQueueFactory extends Lambda<DispatchQueue> implements Function0<DispatchQueue> {
    public static final GlobalQueueFactory INSTANCE = new GlobalQueueFactory();

    GlobalQueueFactory() {
        super(0);
    }

    @Override
    public final DispatchQueue invoke() {
        return new DispatchQueue("Global Async Thread");
    }
}
