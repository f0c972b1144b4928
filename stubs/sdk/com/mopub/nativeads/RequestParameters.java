// Stand-in for the MoPub SDK's RequestParameters: not the vendor's code; the app sets no
// parameter.
package com.mopub.nativeads;

public class RequestParameters {
    RequestParameters() {
    }

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
