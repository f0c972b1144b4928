// Stand-in for the MoPub SDK's MediaLayout (the video/media frame of native ads in layouts): not
// the vendor's code; a plain FrameLayout.
package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaLayout extends FrameLayout {
    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
