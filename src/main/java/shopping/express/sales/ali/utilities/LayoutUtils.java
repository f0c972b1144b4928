/*
 * Builds FrameLayout.LayoutParams from density-independent sizes and margins.
 */
package shopping.express.sales.ali.utilities;

import android.widget.FrameLayout;

public class LayoutUtils {
    private static int toPixels(float value) {
        // Negative sizes pass through unscaled, so FrameLayout's MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) keep their meaning; other values go through scaleByDensity and are
        // truncated to int.
        return (int) (value < 0.0f ? value : AppUtils.companion.scaleByDensity(value));
    }

    public static FrameLayout.LayoutParams createLayoutParams(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPixels(width), toPixels(height), gravity);
        // Margins are always scaled, negatives included.
        layoutParams.setMargins((int) AppUtils.companion.scaleByDensity(leftMargin), (int) AppUtils.companion.scaleByDensity(topMargin), (int) AppUtils.companion.scaleByDensity(rightMargin), (int) AppUtils.companion.scaleByDensity(bottomMargin));
        return layoutParams;
    }
}
