/*
 * Draws and drives a two-pin range selector whose state is two tick indexes counted from tickStart
 * in steps of tickInterval. A touch turns an x position into the nearest tick, and pressedPin
 * remembers which pin the gesture moves. setPins stores new indexes, redraws and tells the
 * listener. Both measuring and drawing are derived from pinRadius and the view's width.
 */
package shopping.express.sales.ali.views.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of ticks from tickStart to tickEnd, every tickInterval, with two pins that a drag moves
 * from tick to tick. Each pin shows the formatter's text of its tick value in a circle above the
 * bar; with temporary pins, only while the bar is touched.
 */
public final class RangeBar extends View {

    public interface PinTextFormatter {
        /**
         * Receives the raw tick value text, such as 350.0, and returns what a pin shows and the
         * listener receives. The default returns it unchanged.
         */
        String formatPinText(String value);
    }

    public interface OnRangeBarChangeListener {
        /**
         * Called only when an index actually changes, with both indexes and both formatted values.
         */
        void onRangeBarChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickStart, tickEnd = 100f, tickInterval = 1f, pinRadius;
    private int tickColor, barColor, pinColor, selectorColor, connectingLineColor;
    private boolean temporaryPins;
    private PinTextFormatter formatter = value -> value;
    private OnRangeBarChangeListener listener;
    /**
     * 100 is the last tick of the default bar from 0 to 100 in steps of 1, so both pins start at
     * the ends.
     */
    private int leftIndex, rightIndex = 100;
    // -1 not touched, 0 touched where both pins meet (the drag direction picks one), 1 left, 2 right
    private int pressedPin = -1;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTickStart(float tickStart) { this.tickStart = tickStart; invalidate(); }

    public void setTickEnd(float tickEnd) { this.tickEnd = tickEnd; invalidate(); }

    public void setTickInterval(float tickInterval) { this.tickInterval = tickInterval; invalidate(); }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        // Pin text is half the radius high, and the view's height depends on the radius, hence the
        // new layout pass.
        textPaint.setTextSize(pinRadius / 2f);
        requestLayout();
        invalidate();
    }

    public void setTickColor(int color) { tickColor = color; invalidate(); }

    public void setBarColor(int color) { barColor = color; invalidate(); }

    public void setPinColor(int color) { pinColor = color; invalidate(); }

    public void setSelectorColor(int color) { selectorColor = color; invalidate(); }

    public void setConnectingLineColor(int color) { connectingLineColor = color; invalidate(); }

    public void setPinTextFormatter(PinTextFormatter formatter) { this.formatter = formatter; invalidate(); }

    public void setTemporaryPins(boolean temporaryPins) { this.temporaryPins = temporaryPins; invalidate(); }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) { this.listener = listener; }

    /** Puts the pins on the ticks nearest to the two values. */
    public void setRangeValues(float leftValue, float rightValue) {
        // On a bar from 0 to 1000 in steps of 50, values 350 and 600 become fractions 0.35 and
        // 0.6, which land on ticks 7 and 12.
        setPins(tickIndex((leftValue - tickStart) / (tickEnd - tickStart)), tickIndex((rightValue - tickStart) / (tickEnd - tickStart)));
    }

    public String getLeftPinValue() { return formatter.formatPinText(tickValue(leftIndex)); }

    public String getRightPinValue() { return formatter.formatPinText(tickValue(rightIndex)); }

    /**
     * A bar from 0 to 1000 in steps of 50 gives 20 here, so it has 21 ticks.
     */
    private int lastTick() { return Math.round((tickEnd - tickStart) / tickInterval); }

    /** The tick nearest to a fraction of the bar's length, kept on the bar. */
    private int tickIndex(float fraction) { return Math.max(0, Math.min(lastTick(), Math.round(fraction * lastTick()))); }

    private String tickValue(int index) { return String.valueOf(tickStart + index * tickInterval); }

    /**
     * Ticks span the width less one radius at each end, so a pin on an end tick fits. Width 400,
     * radius 20 and tick 7 of 20 give 20 + 360 * 7 / 20 = 146.
     */
    private float tickX(int index) { return pinRadius + (getWidth() - 2 * pinRadius) * index / lastTick(); }

    private void setPins(int left, int right) {
        // Unchanged indexes return early, so a drag within one tick does not call the listener
        // again.
        if (left == leftIndex && right == rightIndex) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeBarChanged(this, left, right, getLeftPinValue(), getRightPinValue());
        }
    }

    /**
     * With radius 20 the height is 60 and the bar sits at 50. The pin circle is centred at 20 and
     * reaches exactly the top.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // room for a pin's circle above the selector on the bar
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (3 * pinRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barY = getHeight() - pinRadius / 2f;
        paint.setStrokeWidth(pinRadius / 8f);
        paint.setColor(barColor);
        canvas.drawLine(tickX(0), barY, tickX(lastTick()), barY, paint);
        paint.setColor(connectingLineColor);
        canvas.drawLine(tickX(leftIndex), barY, tickX(rightIndex), barY, paint);
        // ticks only where they stand apart
        if (tickX(1) - tickX(0) >= pinRadius / 4f) {
            // With radius 20 the limit is 5 pixels, so 100 ticks across 360 pixels, 3.6 apart, are
            // not drawn.
            paint.setColor(tickColor);
            for (int i = 0; i <= lastTick(); i++) {
                canvas.drawCircle(tickX(i), barY, pinRadius / 16f, paint);
            }
        }
        for (int pin = 0; pin < 2; pin++) {
            float x = tickX(pin == 0 ? leftIndex : rightIndex);
            paint.setColor(selectorColor);
            canvas.drawCircle(x, barY, pinRadius / 3f, paint);
            // With temporary pins, the circles and text appear only while pressedPin is 0, 1 or 2,
            // that is during a touch.
            if (!temporaryPins || pressedPin >= 0) {
                paint.setColor(pinColor);
                canvas.drawCircle(x, barY - 1.5f * pinRadius, pinRadius, paint);
                canvas.drawText(pin == 0 ? getLeftPinValue() : getRightPinValue(), x, barY - 1.5f * pinRadius + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverts tickX, with tickIndex clamping it so a touch beyond either end picks the end
        // tick.
        int index = tickIndex((event.getX() - pinRadius) / (getWidth() - 2 * pinRadius));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer pin follows the finger; the list must not take the drag for a scroll
                getParent().requestDisallowInterceptTouchEvent(true);
                // A tie goes to the left pin: with pins at 3 and 9, a touch at 6 picks the left
                // one.
                pressedPin = leftIndex == rightIndex ? 0 : Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) ? 1 : 2;
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (pressedPin == 0 && index != leftIndex) {
                    // From a shared tick 7, moving to 5 takes the left pin and moving to 9 takes
                    // the right.
                    pressedPin = index < leftIndex ? 1 : 2;
                }
                if (pressedPin == 1) {
                    // Each pin stops at the other, so a drag cannot carry one pin past the other.
                    setPins(Math.min(index, rightIndex), rightIndex);
                } else if (pressedPin == 2) {
                    setPins(leftIndex, Math.max(index, leftIndex));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedPin = -1;
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the following move and up events arrive here.
        return true;
    }
}
