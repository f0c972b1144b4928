// Stand-in for Facebook Audience Network 5's AdOptionsView (the AdChoices icon): not the vendor's
// code; a plain, empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * The ad and the layout are ignored, so no AdChoices icon is shown.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
