// Stand-in for Facebook Audience Network 5's Ad: not the vendor's code.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad also declares methods such as loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
