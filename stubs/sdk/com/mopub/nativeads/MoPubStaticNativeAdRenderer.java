// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: not the vendor's code; it only holds
// the binder it is given.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
