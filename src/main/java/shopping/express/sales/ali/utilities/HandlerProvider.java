/*
 * A no-argument Kotlin function for LazyKt.lazy that creates a Handler bound to the Looper of the
 * thread that first evaluates it; on a thread without a Looper the constructor throws.
 */
package shopping.express.sales.ali.utilities;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final HandlerProvider INSTANCE = new HandlerProvider();

    HandlerProvider() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler();
    }

}
