/*
 * A no-argument Kotlin function for LazyKt.lazy that works out the screen size in pixels. It
 * reports whether a hardware keyboard is shown and fills the shared AppUtils DisplayMetrics from
 * the default display. For each axis it takes the display size unless the configuration's dp size,
 * scaled by density, differs from it by more than 3 px. Any exception stops the work and returns
 * the point as filled so far.
 */
package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.AppContext;

final class DisplaySizeProvider extends Lambda<Point> implements Function0<Point> {
    public static final DisplaySizeProvider INSTANCE = new DisplaySizeProvider();

    DisplaySizeProvider() {
        super(0);
    }

    @Override
    public Point invoke() {
        Point lastDisplaySize = new Point(0, 0);
        // size and lastDisplaySize are the same object, so writes through size are what gets
        // returned.
        Point size = lastDisplaySize;
        try {
            Resources resources = AppContext.getContext().getResources();
            Configuration config = resources.getConfiguration();
            boolean hardwareKeyboardShown = false;
            // A keyboard counts as shown only when the device has one and it is not hidden.
            if (config.keyboard != Configuration.KEYBOARD_NOKEYS && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
                hardwareKeyboardShown = true;
            }
            AppUtils.setHardwareKeyboardShown(hardwareKeyboardShown);
            Object systemService = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (!(systemService instanceof WindowManager)) {
                systemService = null;
            }
            WindowManager manager = (WindowManager) systemService;
            // Stays 0 by 0 without a WindowManager, so a nonzero configuration size then wins on
            // each axis.
            Point screenSize = new Point();
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                display.getMetrics(AppUtils.getDisplayMetrics());
                display.getSize(screenSize);
            }
            int maxSize = screenSize.x;
            // an axis takes the configuration size only when it differs from the display by more
            // than 3 px, else it keeps the display's: 411 dp at 2.625 rounds up to 1079, and a
            // 1080 px display keeps x at 1080
            if (config.screenWidthDp != 0) {
                int lw = (int) Math.ceil(config.screenWidthDp * AppUtils.companion.getDensity());
                if (Math.abs(screenSize.x - lw) > 3) {
                    maxSize = lw;
                }
            }
            size.x = maxSize;
            int maxSize2 = screenSize.y;
            // A zero configuration height is undefined, so the display's height is kept.
            if (config.screenHeightDp != 0) {
                int lh = (int) Math.ceil(config.screenHeightDp * AppUtils.companion.getDensity());
                if (Math.abs(screenSize.y - lh) > 3) {
                    maxSize2 = lh;
                }
            }
            size.y = maxSize2;
        }
        catch (Exception e) {

        }
        return lastDisplaySize;

    }

}
