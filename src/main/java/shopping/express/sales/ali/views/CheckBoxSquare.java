/*
 * An 18dp square check box that draws each frame into its own ARGB_4444 bitmap and then copies
 * that bitmap onto the view's canvas. One progress value, from 0 to 1, drives the drawing. In the
 * first half, the square's fill blends from the check color toward the eraser color while a hole
 * in its middle shrinks. In the second half, the square is solid and a two-stroke check mark
 * grows. setChecked either animates progress with an ObjectAnimator on the "progress" property,
 * which reaches the @Keep setProgress, or jumps straight to 0 or 1.
 */
package shopping.express.sales.ali.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Keep;

import shopping.express.sales.ali.utilities.AppUtils;
import shopping.express.sales.ali.utilities.PaintColors;

public class CheckBoxSquare extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private RectF bounds = new RectF();
    private boolean dark; // picks which of the two color sets is used
    /**
     * Set only through setDisabled; when true, onDraw overrides the fill with a background color
     * whatever the progress.
     */
    private boolean disabled;
    private boolean checked;
    private float progress;
    private ObjectAnimator animator;
    /**
     * Kept in step by onAttachedToWindow and onDetachedFromWindow; setChecked animates only while
     * this is true, so a detached box snaps to its end state.
     */
    private boolean attached;

    public CheckBoxSquare(Context context, boolean dark) {
        super(context);
        this.dark = dark;
        // The bitmap is fixed at 18dp on both sides whatever size the view is given, and any
        // drawing outside it is cut off.
        bitmap = Bitmap.createBitmap(AppUtils.companion.dp(18), AppUtils.companion.dp(18), Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
    }

    private void animateTo(boolean checked) {
        // With a single target value, ObjectAnimator reads the start from getProgress, so
        // reversing mid-animation continues from the current progress instead of restarting from 0
        // or 1.
        animator = ObjectAnimator.ofFloat(this, "progress", checked ? 1 : 0);
        animator.setDuration(300);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setChecked(boolean checked, boolean animated) {
        // Returning on an unchanged state keeps repeated calls from restarting an animation
        // already in progress.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        if (attached && animated) {
            animateTo(checked);
        } else {
            // The cancel comes before the jump; otherwise a running animator would keep calling
            // setProgress and overwrite the value set here.
            cancelAnimation();
            setProgress(checked ? 1 : 0);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        int checkColor = (dark ? (int) PaintColors.Companion.getCheckboxCheckColor() : (int) PaintColors.Companion.getCheckboxCheckColorDark());
        int colorD = (dark ? (int) PaintColors.Companion.getEraserColor() : (int) PaintColors.Companion.getEraserColorDark());
        float scaleSize = 0, sizeEracer = 0;
        if (progress <= 0.5f) {
            // Example: progress 0.25 gives sizeEracer 0.5, so each channel lies halfway between
            // checkColor and colorD. The result is built with Color.rgb and is therefore opaque.
            sizeEracer = progress / 0.5f;
            int rD = (int) ((Color.red(colorD) - Color.red(checkColor)) * sizeEracer);
            int gD = (int) ((Color.green(colorD) - Color.green(checkColor)) * sizeEracer);
            int bD = (int) ((Color.blue(colorD) - Color.blue(checkColor)) * sizeEracer);
            int newColor = Color.rgb(Color.red(checkColor) + rD, Color.green(checkColor) + gD, Color.blue(checkColor) + bD);
            PaintColors.Companion.getCheckboxSquareBackgroundPaint().setColor(newColor);
            scaleSize = sizeEracer;
        } else {
            PaintColors.Companion.getCheckboxSquareBackgroundPaint().setColor(colorD);
            // scaleSize rises from 0 to 1 over the first half and falls back to 0 over the second;
            // progress 0.75 gives 2 - 1.5 = 0.5. The square therefore shrinks by up to one dp per
            // side at the midpoint and then regrows.
            scaleSize = 2.0f - progress / 0.5f;
            sizeEracer = 1.0f;
        }
        if (disabled) {
            PaintColors.Companion.getCheckboxSquareBackgroundPaint().setColor((int) (dark ? PaintColors.Companion.getBackgroundColorDark() : PaintColors.Companion.getBackgroundColor()));
        }

        float inset = scaleSize * AppUtils.companion.dp(1);

        bounds.set(inset, inset, AppUtils.companion.dp(18) - inset, AppUtils.companion.dp(18) - inset);
        // The bitmap is reused between frames, so it is cleared before the new frame is drawn.
        bitmap.eraseColor(Color.TRANSPARENT);
        this.canvas.drawRoundRect(bounds, AppUtils.companion.dp(2), AppUtils.companion.dp(2), PaintColors.Companion.getCheckboxSquareBackgroundPaint());
        // The hole is drawn only while progress is below 0.5. At density 1 with progress 0,
        // rectSize is 0 and the hole runs from 2 to 16, leaving a 2dp frame. At progress 0.25,
        // rectSize is 3.5 + 0.5 = 4, so the hole spans 6 to 12. Near 0.5 it reaches 7 and the hole
        // closes to nothing at 9.
        if (sizeEracer != 1) {
            float rectSize = Math.min(AppUtils.companion.dp(7), AppUtils.companion.dp(7) * sizeEracer + inset);
            bounds.set(AppUtils.companion.dp(2) + rectSize, AppUtils.companion.dp(2) + rectSize, AppUtils.companion.dp(16) - rectSize, AppUtils.companion.dp(16) - rectSize);
            this.canvas.drawRect(bounds, PaintColors.Companion.getCheckboxSquareEraserPaint());
        }

        // The check mark has two strokes starting near (7.5, 13.5)dp. The short one reaches
        // up-left 5dp × (1 - scaleSize) and the long one up-right 9dp × (1 - scaleSize), so both
        // are half length at progress 0.75 and full length at 1. Every endpoint is cut to a whole
        // pixel.
        if (progress > 0.5f) {
            PaintColors.Companion.getCheckboxSquareCheckPaint().setColor((int) (dark ? PaintColors.Companion.getHighlightColor() : PaintColors.Companion.getHighlightColorDark()));

            float rX1 = AppUtils.companion.dp(7.5f);
            float rY1 = AppUtils.companion.scaleByDensity(13.5f);
            float rX2 = (int) (rX1 - AppUtils.companion.dp(5) * (1.0f - scaleSize));
            float rY2 = (int) (rY1 - AppUtils.companion.dp(5) * (1.0f - scaleSize));
            this.canvas.drawLine(rX1, (int) rY1, rX2, rY2, PaintColors.Companion.getCheckboxSquareCheckPaint());

            rX2 = (int) (AppUtils.companion.scaleByDensity(6.5f) + AppUtils.companion.dp(9) * (1.0f - scaleSize));
            rY2 = (int) (AppUtils.companion.scaleByDensity(13.5f) - AppUtils.companion.dp(9) * (1.0f - scaleSize));
            this.canvas.drawLine((int) AppUtils.companion.scaleByDensity(6.5f), (int) AppUtils.companion.scaleByDensity(13.5f), rX2, rY2, PaintColors.Companion.getCheckboxSquareCheckPaint());
        }
        // The finished bitmap is copied at the view's origin; it is the only thing drawn on the
        // view's canvas.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setDisabled(boolean value) {
        // invalidate makes the new fill color appear on the next draw without a change of
        // progress.
        disabled = value;
        invalidate();
    }

    @Keep
    public void setProgress(float value) {
        // ObjectAnimator calls this on every frame, so equal values are skipped to avoid redundant
        // invalidation.
        if (progress == value) {
            return;
        }
        progress = value;
        invalidate();
    }
}
