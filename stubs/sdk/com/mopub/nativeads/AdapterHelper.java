// Stand-in for the MoPub SDK's AdapterHelper: not the vendor's code. With no ads there is nothing
// to render: getAdView gives an empty view.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /**
     * Ignores convertView and the ad, and returns a new empty view on every call.
     */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd) {
        return new View(context);
    }
}
