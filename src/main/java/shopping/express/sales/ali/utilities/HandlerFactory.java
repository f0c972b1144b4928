package shopping.express.sales.ali.utilities;

import android.os.Handler;

/**
 * new Handler() binds to the calling thread's Looper, so invoke this only on a thread that has
 * prepared one.
 */
final class HandlerFactory extends e.a0.d.j<Handler> implements e.a0.c.a_2<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    HandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler();
    }
}
