// Stand-in for Facebook Audience Network 5's AdError: not the vendor's code; "no fill" is the
// only error the stand-in gives.
package com.facebook.ads;

/**
 * The SDK's AdError also carries a code and a message; this one carries neither.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
