package shopping.express.sales.ali;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.UUID;

import shopping.express.sales.ali.d.ApiKeys;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.utilities.AppUtils;

/**
 * The application: holds the app context and a main-thread handler for the whole app, and the
 * per-install user id that the backend knows this user by.
 */
public class FashionApplication extends Application {
    public static FashionApplication instance;
    /**
     * appContext and applicationContext always hold the same context.
     */
    public static Context appContext;
    public static Context applicationContext;
    public static Handler appHandler;
    public static final FashionApplicationCompanion Companion = new FashionApplicationCompanion();

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before anything else, so code run from here on can reach the context
        // and the handler.
        instance = this;
        appContext = getApplicationContext();
        applicationContext = appContext;
        // Whatever thread posts to appHandler, the work runs on the main thread.
        appHandler = new Handler(Looper.getMainLooper());
        AppUtils.companion.setupWebViewDataDirectory(this);
        // The lists and screens wait for LOAD_ADS before they ask for ads.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(ApiKeys.nativeAdUnitId()).build(),
                () -> EventBus.getInstance().postNotification(EventBus.LOAD_ADS));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static final class FashionApplicationCompanion {
        /**
         * Cached for the process once read or made.
         */
        private String userId;

        private FashionApplicationCompanion() {
        }

        public final Context getAppContext() {
            return appContext;
        }

        /**
         * Made once per install and kept in preferences, so the backend sees the same user on every
         * start.
         */
        public final synchronized String getUserId() {
            if (userId == null) {
                // This is the same preferences file as ConfigManager. It throws if called before
                // onCreate has set appContext.
                SharedPreferences prefs = appContext.getSharedPreferences("AppConfiguration", Context.MODE_PRIVATE);
                userId = prefs.getString("user_id", null);
                if (userId == null) {
                    userId = UUID.randomUUID().toString();
                    // apply() writes in the background, and the field keeps the id for this
                    // process meanwhile.
                    prefs.edit().putString("user_id", userId).apply();
                }
            }
            return userId;
        }
    }
}
