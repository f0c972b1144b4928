// Stand-in for the MoPub SDK's NativeErrorCode: not the vendor's code; "no fill" is the only
// answer the stand-in gives.
package com.mopub.nativeads;

/**
 * The SDK's enum has many more codes; only this one exists here.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
