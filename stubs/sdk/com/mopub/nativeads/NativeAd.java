// Stand-in for the MoPub SDK's NativeAd: not the vendor's code. The stand-in never fills a
// request, so no NativeAd is ever made.
package com.mopub.nativeads;

public class NativeAd {
    private NativeAd() {
    }
}
