// Stand-in for the MoPub SDK's MoPubAdRenderer: not the vendor's code; the common type of the
// renderers that registerAdRenderer takes. No ad is ever rendered.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
