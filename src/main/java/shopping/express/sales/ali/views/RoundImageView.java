/*
 * An image view whose drawing is clipped to a rounded rectangle with corner radii of half the
 * width and half the height. That clip is an ellipse, or a circle when the view is square.
 * onSizeChanged rebuilds the path, and onDraw clips to it before the image view draws.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private Path clipPath = new Path();
    private RectF bounds = new RectF();


    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // clipPath is filled only in onSizeChanged; until then the path is empty and the image is
        // clipped to it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip so that drawing done after onDraw on the same canvas is not
        // cut.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        // Example: a 100 by 60 view gets radii 50 and 30, which turns the whole rectangle into an
        // ellipse.
        clipPath.addRoundRect(bounds, (float) w / 2, (float) h / 2,Path.Direction.CW );
    }

}
