// Stand-in for AdMob's AdRequest: not the vendor's code; the app sets nothing on it.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
