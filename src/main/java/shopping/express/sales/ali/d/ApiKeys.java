package shopping.express.sales.ali.d;

import android.content.Context;

/**
 * Ad unit ids: primary for the slicing ads, secondary for interstitials, tertiary for the native
 * ads in lists.
 */
public final class ApiKeys {
    public static final ApiKeys instance = new ApiKeys();
    public static final ApiKeys Companion = instance;
    /**
     * FashionApplication initialises MoPub with this id.
     */
    public static final String tertiaryKey = "native-list-ad-unit";

    private ApiKeys() {
    }

    /**
     * The id that FashionApplication passes to MoPub.initializeSdk.
     */
    public static String nativeAdUnitId() {
        return tertiaryKey;
    }

    public static String interstitialAdUnitId(Context context) {
        return instance.getSecondaryKey(context);
    }

    public String getPrimaryKey() {
        return "native-slicing-ad-unit";
    }

    public String getSecondaryKey(Context context) {
        return "interstitial-ad-unit";
    }

    public String getTertiaryKey() {
        return tertiaryKey;
    }
}
