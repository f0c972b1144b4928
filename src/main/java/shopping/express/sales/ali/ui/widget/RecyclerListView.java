/*
 * A RecyclerView that also carries the state of a circular spinner: a stroked accent-colored
 * Paint, a RectF sized from progressRoundSize and shadowWidth, and a rotation and sweep progress
 * that alternate between a decelerating and an accelerating half-cycle. stepAnimation advances
 * that state by the time since the last step, capped at 17 ms, and requests a redraw. It runs when
 * the view is attached and whenever setAllowedAnimating changes the flag. onSizeChanged and
 * setProgressRoundSize place the rectangle near the view's centre, and setShadowWidth keeps the
 * paint stroke in step with the width.
 */
package shopping.express.sales.ali.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.utilities.AppUtils;

public final class RecyclerListView extends RecyclerView {

    /**
     * Length in milliseconds of one half-cycle; progress runs from 0 up to this value before the
     * phase flips.
     */
    private static final float ANIMATION_DURATION = 500.0f;
    /**
     * Milliseconds for a full 360-degree turn, so a 17 ms step adds 17 * 360 / 2000 = 3.06
     * degrees.
     */
    private static final float PROGRESS_ROTATION_DURATION = 2000.0f;


    /**
     * Milliseconds into the current half-cycle, kept in 0..ANIMATION_DURATION and reset to 0 at
     * each phase flip.
     */
    private float progress;
    /**
     * Picks the phase: false eases with the decelerate interpolator, true with the accelerate one.
     */
    private boolean isReversed;
    /**
     * Spinner angle in degrees, wrapped back below 360 on each step.
     */
    private float rotation;
    /**
     * Wall-clock time of the last step; it starts at 0 and is not updated while animating is
     * disallowed, so the first step in either case sees a huge gap that the 17 ms cap absorbs.
     */
    private long lastFrameTime;
    /**
     * Side length in pixels of the spinner square, 48 dp unless set.
     */
    private float progressRoundSize;
    /**
     * As a field initializer this is set before any constructor body runs, so the constructors can
     * already pass it to the paint as the stroke width.
     */
    private float shadowWidth =  AppUtils.companion.dpToPx(3.5f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Spinner rectangle; after the first size change its width and height equal progressRoundSize,
     * and only its position depends on the view size and stroke.
     */
    private RectF bounds;
    private final DecelerateInterpolator decelerateInterpolator;
    private final AccelerateInterpolator accelerateInterpolator;
    /**
     * When false, stepAnimation only invalidates and leaves all animation state untouched.
     */
    private boolean allowedAnimating;


    /**
     * All three constructors repeat the same stroke style, accent color and 48 dp size, so a
     * change to one must be copied to the others.
     */
    public RecyclerListView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        // The color is resolved through the application context, not the context passed to the
        // constructor.
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10);

        progressRoundSize =  AppUtils.companion.dpToPx(48);

        bounds = new RectF();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10);

        progressRoundSize =  AppUtils.companion.dpToPx(48);

        bounds = new RectF();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

    }

    public RecyclerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ContextCompat.getColor(FashionApplication.Companion.getAppContext(), R.color.colorAccent));
        paint.setStrokeWidth(shadowWidth);
        paint.setStrokeMiter(10);

        progressRoundSize =  AppUtils.companion.dpToPx(48);

        bounds = new RectF();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

    }

    private void stepAnimation() {
        // we do not step the animation if not allowed to
        if (!allowedAnimating) {
            invalidate();
            return;
        }
        long newTime = System.currentTimeMillis();
        long dt = newTime - lastFrameTime;
        // Caps one step at about one 60 fps frame, so a long pause or the first call with
        // lastFrameTime at 0 advances only 17 ms.
        if (dt > 17)
            dt = 17;
        lastFrameTime = newTime;
        // dt * 360 is done in long arithmetic before the float division; with dt = 17 the offset
        // is 6120 / 2000 = 3.06 degrees.
        float radOffset = (dt * 360 / PROGRESS_ROTATION_DURATION);
        rotation += radOffset;
        // Drops whole turns: 365 gives (int)(365 / 360) = 1 and leaves 5.
        rotation -= ((int) (rotation / 360)) * 360;
        progress += dt;
        // Clamping lets the equality test below see exactly ANIMATION_DURATION at the end of a
        // half-cycle.
        if (progress >= ANIMATION_DURATION) {
            progress = ANIMATION_DURATION;
        }
        // Eased fraction of the half-cycle in 0..1, taken from the interpolator of the current
        // phase.
        float progressValue = (isReversed ? accelerateInterpolator : decelerateInterpolator).getInterpolation(progress / ANIMATION_DURATION);
        if (progress == ANIMATION_DURATION) {
            // Only the end of the reversed half-cycle adds a 270-degree jump; the angle may pass
            // 360 until the next step wraps it.
            if (isReversed)
                rotation += 270.0f;
            // Each completed half-cycle flips the phase and restarts progress, so the two
            // interpolators alternate.
            isReversed = !isReversed;
            progress = 0.0f;
        }
        invalidate();
    }

    public final float getProgressRoundSize() {
        return progressRoundSize;
    }

    public final float getShadowWidth() {
        return shadowWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching runs one step at once; if animating is not allowed this only invalidates.
        stepAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w = 1080, a 144 px size and a 10.5 px stroke, left = 468 + 5.25 + 0.5 = 473.75 and
        // right = 540 + 72 + 5.75 = 617.75: a 144 px span shifted right by half the stroke plus
        // half a pixel.
        bounds.left = (w - progressRoundSize) / 2 + shadowWidth / 2 + 0.5f;
        bounds.right = w / 2.0f + progressRoundSize / 2 +  shadowWidth/ 2 + 0.5f;
        // The vertical edges are shifted up by the same half stroke plus half a pixel, not down.
        bounds.top = (h - progressRoundSize) / 2 - shadowWidth / 2 - 0.5f;
        bounds.bottom = h / 2.0f + progressRoundSize / 2 - shadowWidth / 2 - 0.5f;
    }

    @Keep
    public final void setProgressRoundSize(float progressRoundSize) {
        this.progressRoundSize = progressRoundSize;
        // Uses the measured size, which is 0 before the first measure, so an early call places the
        // rectangle around the origin until onSizeChanged recomputes it.
        bounds.left = (getMeasuredWidth() - progressRoundSize) / 2 + shadowWidth / 2 + 0.5f;
        bounds.right = getMeasuredWidth() / 2.0f + progressRoundSize / 2 + shadowWidth / 2 + 0.5f;
        bounds.top = (getMeasuredHeight() - progressRoundSize) / 2 - shadowWidth / 2 - 0.5f;
        bounds.bottom = getMeasuredHeight() / 2.0f + progressRoundSize / 2 - shadowWidth / 2 - 0.5f;
        invalidate();
    }

    @Keep
    public final void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
        // Only the stroke changes here; the rectangle keeps its old half-stroke offsets until the
        // next size change or setProgressRoundSize call.
        paint.setStrokeWidth(shadowWidth);
        invalidate();
    }

    // does not allow the view to re-step the rotation animation if the flag was set to false
    public final void setAllowedAnimating(boolean value) {
        // Setting the same value again returns early, so it does not trigger an extra step.
        if (this.allowedAnimating == value) {
            return;
        }
        allowedAnimating = value;
        // run the method again
        stepAnimation();
    }

}
