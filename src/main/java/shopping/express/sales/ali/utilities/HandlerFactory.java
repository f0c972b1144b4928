/*
 * Builds a Handler for the calling thread's Looper; DispatchQueue.run calls it after
 * Looper.prepare() so the Handler belongs to that thread.
 */
package shopping.express.sales.ali.utilities;

import android.os.Handler;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    HandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler();
    }
}
