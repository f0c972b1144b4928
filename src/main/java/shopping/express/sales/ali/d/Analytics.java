package shopping.express.sales.ali.d;

import android.util.Log;

/**
 * Records the app's usage events in the log.
 */
public final class Analytics {
    /**
     * instance and Companion name this same object.
     */
    public static final Analytics INSTANCE = new Analytics();
    public static final Analytics instance = INSTANCE;
    public static final Analytics Companion = INSTANCE;

    private Analytics() {
    }

    /**
     * This goes only to the Android log, at info level under the tag "Analytics".
     */
    public void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
