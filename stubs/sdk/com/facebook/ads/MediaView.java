// Stand-in for Facebook Audience Network 5's MediaView (the ad's main image or video): not the
// vendor's code; a plain view, named by the Facebook native ad layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
