package shopping.express.sales.ali.utilities;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main Looper, so its tasks run on the UI thread whatever thread posts them.
 */
final class MainHandlerFactory extends e.a0.d.j<Handler> implements e.a0.c.a_2<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    MainHandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
