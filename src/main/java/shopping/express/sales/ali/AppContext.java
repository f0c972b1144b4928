package shopping.express.sales.ali;

import android.content.Context;

/**
 * The application context for helpers that have no context of their own.
 */
public final class AppContext {
    private AppContext() {
    }

    /**
     * Null until FashionApplication.onCreate has run.
     */
    public static Context getContext() {
        return FashionApplication.appContext;
    }
}
