/*
 * An ImageReceiver that measures with the width constraint in both directions, so its height is
 * held to the same limit as its width. Its constructors use the same default-argument masks as
 * ImageReceiver.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SquareImageReceiver extends ImageReceiver {

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width spec of EXACTLY 300 is also passed as the height spec, so the height is
        // measured against EXACTLY 300 too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareImageReceiver(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr, the same as in ImageReceiver.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public SquareImageReceiver(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public SquareImageReceiver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageReceiver(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
