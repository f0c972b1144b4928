/*
 * Holds display and layout helpers shared across the app. A static block creates Kotlin lazies
 * over the provider classes and keeps the density and right-to-left ones, which are computed once
 * and then reused. The Companion singleton exposes dp conversion, density scaling, keyboard
 * hiding, notification sound playback, orientation and tablet checks, cache directory selection
 * and WebView data directory setup. The shared DisplayMetrics object is filled in place by
 * DisplaySizeProvider when that provider runs.
 */
package shopping.express.sales.ali.utilities;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import shopping.express.sales.ali.AppContext;
import kotlin.text.StringsKt;

public final class AppUtils {

    private static final Lazy<Float> densityLazy;
    private static final Lazy<Boolean> rtlLazy;
    private static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * The single Companion instance; its private constructor keeps callers on this field.
     */
    public static final Companion companion = new Companion();

    // only the density and RTL lazies are kept, the others are created and dropped
    static {
        LazyKt.lazy(DisplaySizeProvider.INSTANCE);
        densityLazy = LazyKt.lazy(DensityProvider.INSTANCE);
        LazyKt.lazy(StatusBarHeightProvider.INSTANCE);
        LazyKt.lazy(HandlerProvider.INSTANCE);
        rtlLazy = LazyKt.lazy(RtlProvider.INSTANCE);
        LazyKt.lazy(TabletProvider.INSTANCE);
        new LinkedHashMap<>();
    }

    // the hardware keyboard state is not kept
    public static final void setHardwareKeyboardShown(boolean value) {
    }

    public static final Lazy<Float> getDensityLazy() {
        return densityLazy;
    }

    public static final DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public static final Lazy<Boolean> getRtlLazy() {
        return rtlLazy;
    }


    public static final class Companion {
        private Companion() {
        }

        public final void hideKeyboard(View view) {
            // A null view returns at once; any failure while hiding is swallowed.
            if(view == null) return;

            try {
                Object systemService = view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputManager = (InputMethodManager) systemService;
                // Hides only when the input method manager exists and reports it is active; a
                // missing manager passes the first test but is stopped by the inner null check.
                if (inputManager == null || inputManager.isActive()) {
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

            } catch (Exception e) {

            }
        }

        public final void playDefaultRingtone(AppCompatActivity activity) {
            try {
                // Plays the default notification sound; any exception is ignored.
                RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            } catch (Exception ce) {
            }
        }

        public final float dpToPx(float dp) {
            // Converts with the application context, not the caller's.
            return DimensionsKt.dpToPx(AppContext.getContext(), dp);
        }

        public final int dpToPxInt(int dp) {
            // Truncates toward zero, so a result of 94.5 px becomes 94, unlike dp, which rounds
            // up.
            return (int) DimensionsKt.dpToPx(AppContext.getContext(), dp);
        }

        public final boolean isRtl() {
            // The first call reads the resource and caches it for the process; later configuration
            // changes are not seen.
            return AppUtils.rtlLazy.getValue();
        }

        /**
         * whole pixels for a dp value, rounded up so a thin line never vanishes; zero stays zero
         */
        public final int dp(float value) {
            // At density 2.625, 1.5 dp gives 3.9375 and rounds up to 4.
            return (int) Math.ceil(scaleByDensity(value));
        }

        public final boolean isTablet() {
            // Bypasses the kept lazy and reads the tablet resource on every call.
            return TabletProvider.INSTANCE.isTablet();
        }

        public final float scaleByDensity(float value) {
            // Zero returns early without reading the density lazy.
            if (value == 0) return 0.0F;
            return getDensity() * value;
        }

        public final float getDensity() {
            return AppUtils.densityLazy.getValue();
        }

        public final boolean isPortrait(AppCompatActivity activity) {
            Resources resources = activity.getResources();
            return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        public final File getCacheDirectory() {
            String state = null;
            try {
                // A failure reading the state leaves it null, which is treated like a mounted
                // state below.
                state = Environment.getExternalStorageState();
            } catch (Exception ignore){
            }
            try{
                // Matches by case-sensitive substring, so any state containing mounted passes.
                if (state == null || StringsKt.contains(state, "mounted", false)) {
                    File externalCacheDir = AppContext.getContext().getExternalCacheDir();
                    if (externalCacheDir != null) {
                        return externalCacheDir;
                    }
                }
            } catch (Exception ignore){
            }
            try{
                // Falls back to the internal cache directory when external storage is not usable
                // or has no cache directory.
                File internalCacheDir = AppContext.getContext().getCacheDir();
                if (internalCacheDir != null) {
                    return internalCacheDir;
                }
            } catch (Exception e){
            }
            // When both lookups fail the result is a File with an empty path, so callers never get
            // null.
            return new File("");
        }

        public final void setupWebViewDataDirectory(Application app) {
            String processName = ProcessUtils.getProcessName(app);
                if (processName != null) {
                    // WebView.setDataDirectorySuffix exists from API 28 and must run before any
                    // WebView is created in the process; it gives processes whose name contains
                    // :Metrica their own WebView data directory.
                    if (StringsKt.contains(processName, ":Metrica", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WebView.setDataDirectorySuffix("metrica_process_web");
                    }
                }
        }


    }

}
