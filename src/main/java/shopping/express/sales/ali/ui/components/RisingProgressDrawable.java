/*
 * Draws a progress spinner: a round-capped arc in the accent color that keeps turning while its
 * sweep grows and shrinks in turn. Each draw paints the arc and then calls advance. advance moves
 * the animation on by the time since the last frame and requests another draw through
 * invalidateSelf, so the loop lasts only while running is true. setRunning starts and stops that
 * loop, and onBoundsChange fixes the square the arc sits in.
 */
package shopping.express.sales.ali.ui.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.utilities.AppUtils;

public final class RisingProgressDrawable extends Drawable {
    private final Paint paint;
    private boolean running;
    private float strokeWidth;
    private float rotation;
    private float elapsed;

    /**
     * Wall-clock time of the previous advance. Because it starts at zero, the first delta is
     * large, and that delta is capped at 17 ms.
     */
    private long lastFrameTime;
    /**
     * Phase flag, starting false: true while the sweep grows toward 270 degrees, false while a
     * negative sweep shrinks from -266 toward 4.
     */
    private boolean expanding;
    private RectF arcBounds;
    private float sweepAngle;
    private final float expandDuration;
    private final float sweepDuration;

    private final DecelerateInterpolator decelerator;
    private final AccelerateInterpolator accelerator;

    public RisingProgressDrawable() {
        super();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeWidth = AppUtils.companion.dpToPx(2.5F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeMiter(10f);
        arcBounds = new RectF();
        sweepDuration = 2000F;
        expandDuration = 500F;
        decelerator = new DecelerateInterpolator();
        accelerator = new AccelerateInterpolator();
    }

    private void advance() {
        if (!running) {
            invalidateSelf();
            return;
        }
        long now = System.currentTimeMillis();
        long diff = now - lastFrameTime;
        // Capping the step at about one 60 fps frame keeps the first frame, or a long pause, from
        // making the spinner jump.
        if (diff > 17) {
            diff = 17;
        }
        lastFrameTime = now;

        // The arc turns once per sweepDuration, so a 17 ms step adds 360 * 17 / 2000 = 3.06
        // degrees. The next line wraps the angle back into 0 to 360.
        rotation += 360 * diff / sweepDuration;
        rotation -= (int) (rotation / 360) * 360;
        elapsed += diff;

        if (elapsed >= expandDuration) {
            elapsed = expandDuration;
        }
        // The growing phase runs from 4 to 270 degrees on an accelerating curve. The shrinking
        // phase runs from -266 up to 4 on a decelerating curve.
        sweepAngle = (expanding ? 4 + 266 * accelerator.getInterpolation(elapsed / expandDuration) : 4 - 270 * (1 - decelerator.getInterpolation(elapsed / expandDuration)));
        if (elapsed == expandDuration) {
            if (expanding) {
                // Moving the start by 270 and flipping the sweep to -266 keeps the leading end in
                // place. The arc from rotation to rotation+270 becomes nearly the same arc drawn
                // backward from that end.
                rotation += 270;
                sweepAngle = -266;
            }
            expanding = !expanding;
            elapsed = 0;
        }

        invalidateSelf();
    }

    public final void setRunning(final boolean running) {
        if (this.running == running) return;
        this.running = running;
        // Either starts the draw loop or, when stopping, invalidates once so the next draw paints
        // nothing.
        advance();
    }

    public void draw(Canvas canvas) {
        if (!running) return;
        canvas.drawArc(arcBounds, rotation, sweepAngle, false, paint);
        advance();
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public int getIntrinsicHeight() {
        return AppUtils.companion.dpToPxInt(36);
    }

    public int getIntrinsicWidth() {
        return AppUtils.companion.dpToPxInt(36);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Keep
    public final void setShadowWidth(float strokeWidth) {
        // arcBounds keeps the inset based on the stroke width that was in effect at the last
        // bounds change.
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds == null) return;
        // Centers a square of the intrinsic size, inset by half the stroke plus 0.5 px so the
        // stroke stays inside. For example, width 200, intrinsic width 108 and stroke 7.5 give
        // left 50.25 and right 149.75. Positions are measured from 0, not from bounds.left.
        arcBounds.left = ((bounds.width() - getIntrinsicWidth()) / 2f) + strokeWidth / 2f + 0.5f;
        arcBounds.right = bounds.width() / 2f + getIntrinsicWidth() / 2f - strokeWidth / 2f - 0.5f;
        arcBounds.top = ((bounds.height() - getIntrinsicHeight()) / 2f) + strokeWidth / 2f + 0.5f;
        arcBounds.bottom = bounds.height() / 2f + getIntrinsicHeight() / 2f - strokeWidth / 2f - 0.5f;
        invalidateSelf();
    }
}
