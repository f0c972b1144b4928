// Stand-in for the MoPub SDK's SdkInitializationListener: not the vendor's code.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
