// Stand-in for the AdMob renderer of MoPub's mediation (GooglePlayServicesAdRenderer): not the
// vendor's code; it only holds the binder it is given.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final MediaViewBinder mediaViewBinder;

    public GooglePlayServicesAdRenderer(MediaViewBinder mediaViewBinder) {
        this.mediaViewBinder = mediaViewBinder;
    }
}
