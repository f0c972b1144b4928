/*
 * An indeterminate spinner: one stroked arc that rotates continuously while its sweep grows and
 * shrinks in turn. onDraw draws the arc and then calls advance, which moves the angles by the
 * elapsed time and invalidates, so each frame schedules the next. The bounds centre a
 * progressRoundSize circle in the view, inset by half the stroke width. onSizeChanged and
 * setProgressRoundSize both recompute them. allowedAnimating gates only whether time moves; when
 * it is false, advance still invalidates.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.utilities.AppUtils;

public final class RollProgressView extends View {

    private final Paint paint;
    private float shadowWidth;
    private float progressRoundSize;
    private RectF bounds;
    private boolean allowedAnimating;
    /**
     * Starts at 0, so the first delta is huge; the 17ms cap absorbs it.
     */
    private long lastFrameTime;
    private float startAngle;
    private float sweepAngle;
    private final float rotationPeriod;
    private final float growthDuration;
    private final DecelerateInterpolator decelerator;
    private final AccelerateInterpolator accelerator;
    private boolean growing;
    /**
     * Milliseconds into the current grow or shrink phase, held between 0 and growthDuration.
     */
    private float elapsed;

    private final void advance() {
        if (!allowedAnimating) {
            invalidate();
            return;
        }

        long newTime = System.currentTimeMillis();
        long deltaTime = newTime - lastFrameTime;
        // The cap of 17ms, about one frame at 60 per second, stops a pause or the first frame from
        // making the arc jump.
        if (deltaTime > 17) {
            deltaTime = 17;
        }
        lastFrameTime = newTime;

        // With a 2000ms turn, a 17ms step adds 360 × 17 / 2000 = 3.06 degrees.
        startAngle += 360 * deltaTime / rotationPeriod;
        // This wraps the angle back below 360, so 365.5 becomes 5.5.
        startAngle -= (int) (startAngle / 360) * 360;
        elapsed += deltaTime;
        if (elapsed >= growthDuration) {
            elapsed = growthDuration;
        }
        if (growing) {
            // While growing, the sweep climbs from 4 to 270 degrees, speeding up.
            sweepAngle = 4 + 266 * accelerator.getInterpolation(elapsed / growthDuration);
        } else {
            // While shrinking, the sweep starts at 4 - 270 = -266 and slows toward 4.
            sweepAngle = 4 - 270 * (1 - decelerator.getInterpolation(elapsed / growthDuration));
        }
        // At the end of growth the arc spans start to start + 270. Moving the start by 270 with a
        // sweep of -266 redraws the same span backwards, from start + 270 back to start + 4. The
        // shrink then pulls the tail forward while the head stays put.
        if (elapsed == growthDuration) {
            if (growing) {
                startAngle += 270;
                sweepAngle = -266;
            }
            growing = !growing;
            elapsed = 0;
        }
        invalidate();
    }

    public final float getProgressRoundSize() {
        return progressRoundSize;
    }

    public final float getShadowWidth() {
        return shadowWidth;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This starts the frame loop once the view is on screen.
        this.advance();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
            // Advancing after each draw is what keeps the animation running, because advance
            // invalidates again.
            advance();
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example at density 1: w = 100, size 36 and stroke 1.5 give a left edge of 32 + 0.75 +
        // 0.5 = 33.25 and a right edge of 66.75. The arc's path is 33.5 wide, so the stroke stays
        // inside the 36 square with half a pixel spare on each side.
        bounds.left = ((float) w - progressRoundSize) / 2.0F + shadowWidth / 2.0F + 0.5F;
        bounds.right = ((float) w) / 2.0F + progressRoundSize / 2.0F - shadowWidth / 2.0F - 0.5F;
        bounds.top = ((float) h - progressRoundSize) / 2.0F + shadowWidth / 2.0F + 0.5F;
        bounds.bottom = ((float) h) / 2.0F + progressRoundSize / 2.0F - shadowWidth / 2.0F - 0.5F;
    }

    public final void setAllowedAnimating(boolean value) {
        if (allowedAnimating == value) {
            return;
        }
        allowedAnimating = value;
        advance();
    }

    @Keep
    public final void setProgressRoundSize(float value) {
        progressRoundSize = value;
        // This uses the measured size, which is 0 before the first measure; onSizeChanged
        // recomputes the bounds once real sizes arrive.
        bounds.left = ((float) getMeasuredWidth() - progressRoundSize) / 2.0F + shadowWidth / 2.0F + 0.5F;
        bounds.right = ((float) getMeasuredWidth()) / 2.0F + progressRoundSize / 2.0F - shadowWidth / 2.0F - 0.5F;
        bounds.top = ((float) getMeasuredHeight() - progressRoundSize) / 2.0F + shadowWidth / 2.0F + 0.5F;
        bounds.bottom = ((float) getMeasuredHeight()) / 2.0F + progressRoundSize / 2.0F - shadowWidth / 2.0F - 0.5F;
        this.invalidate();
    }

    @Keep
    public final void setShadowWidth(float value) {
        shadowWidth = value;
        // The stroke width follows the new value; the bounds are not recomputed here.
        paint.setStrokeWidth(shadowWidth);
        this.invalidate();
    }

    /**
     * Each constructor repeats the same setup because the final fields must be assigned in every
     * one. The color comes from R.color.colorAccent, with a 2000ms rotation and a 500ms grow or
     * shrink phase.
     */
    public RollProgressView(Context context) {
        super(context);
        shadowWidth = AppUtils.companion.dp(1.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10.0F);
        progressRoundSize = AppUtils.companion.dp(36.0F);
        bounds = new RectF();
        rotationPeriod = 2000.0F;
        growthDuration = 500.0F;
        decelerator = new DecelerateInterpolator();
        accelerator = new AccelerateInterpolator();
    }

    /**
     * Same setup as the single-argument constructor, with the given attributes passed to View.
     */
    public RollProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowWidth = AppUtils.companion.dp(1.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10.0F);
        progressRoundSize = AppUtils.companion.dp(36.0F);
        bounds = new RectF();
        rotationPeriod = 2000.0F;
        growthDuration = 500.0F;
        decelerator = new DecelerateInterpolator();
        accelerator = new AccelerateInterpolator();
    }

    /**
     * Same setup again, also passing the given default style attribute.
     */
    public RollProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowWidth = AppUtils.companion.dp(1.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10.0F);
        progressRoundSize = AppUtils.companion.dp(36.0F);
        bounds = new RectF();
        rotationPeriod = 2000.0F;
        growthDuration = 500.0F;
        decelerator = new DecelerateInterpolator();
        accelerator = new AccelerateInterpolator();
    }
}
