/*
 * An ImageReceiver that keeps its minimum width equal to its width. Before each measure the
 * minimum is taken from the width spec's size, and after a size change from the actual width. The
 * height is measured normally.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SquareMinImageReceiver extends ImageReceiver {

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is set before super.onMeasure so the image view's measuring already sees the new
        // minimum. That can push a WRAP_CONTENT width up to the spec's full size.
        this.setMinimumWidth(MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The minimum follows the width actually assigned, which can differ from the spec size
        // seen during measuring.
        this.setMinimumWidth(w);
    }

    public SquareMinImageReceiver(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr, the same as in ImageReceiver.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public SquareMinImageReceiver(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public SquareMinImageReceiver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareMinImageReceiver(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
