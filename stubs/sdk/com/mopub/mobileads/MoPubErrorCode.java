// Stand-in for the MoPub SDK's MoPubErrorCode: not the vendor's code; "no fill" is the only
// answer the stand-in gives.
package com.mopub.mobileads;

/**
 * The SDK's enum has many more codes; only this one exists here.
 */
public enum MoPubErrorCode {
    NETWORK_NO_FILL
}
