/*
 * A fixed-height list row with a title, a value text on the opposite side and an 18dp square check
 * box, laid out by hand and mirrored for right-to-left. The constructor adds the three children
 * with gravity and margins flipped by isRtl. onMeasure then sizes them so the value text gets at
 * most half the free width and the title takes the rest. The check state lives only in the
 * CheckBoxSquare, and the cell forwards setChecked and isChecked to it. When showDivider is true,
 * one pixel is added to the height and onDraw draws a line in it.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import shopping.express.sales.ali.utilities.AppUtils;
import shopping.express.sales.ali.utilities.LayoutUtils;
import shopping.express.sales.ali.utilities.PaintColors;

public class CheckBoxCell extends FrameLayout {
    private TextView titleView;
    private TextView valueView;
    private CheckBoxSquare checkBox;
    /**
     * onMeasure and onDraw both read this, so the extra pixel of height and the line drawn into it
     * stay in step.
     */
    private boolean showDivider;

    public CheckBoxCell(Context context, boolean dark) {
        super(context);

        titleView = new TextView(context);
        // The dark flag chooses between the two color getters; setTextColor can replace this color
        // later.
        titleView.setTextColor(dark ? (int) PaintColors.Companion.getDividerColor() : (int) PaintColors.Companion.getDividerColorDark());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setLines(1);
        titleView.setMaxLines(1);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL | (AppUtils.companion.isRtl() ? Gravity.RIGHT : Gravity.LEFT));
        // The title's start margin of 46 clears the check box, which sits 17 in and is 18 wide (17
        // + 18 = 35), leaving 11 between them. Under RTL the two side margins swap.
        addView(titleView, LayoutUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP | (AppUtils.companion.isRtl() ? Gravity.RIGHT : Gravity.LEFT), AppUtils.companion.isRtl() ? 17 : 46, 0, AppUtils.companion.isRtl() ? 46 : 17, 0));

        valueView = new TextView(context);
        valueView.setTextColor(dark ? (int) PaintColors.Companion.getCheckboxColor() : (int) PaintColors.Companion.getCheckboxColorDark());
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueView.setLines(1);
        valueView.setMaxLines(1);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setGravity(Gravity.CENTER_VERTICAL | (AppUtils.companion.isRtl() ? Gravity.LEFT : Gravity.RIGHT));
        // WRAP_CONTENT with end-side gravity keeps a short value against the far edge; onMeasure
        // still caps its width.
        addView(valueView, LayoutUtils.createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP | (AppUtils.companion.isRtl() ? Gravity.LEFT : Gravity.RIGHT), 17, 0, 17, 0));


        checkBox = new CheckBoxSquare(context, dark);
        // The 15 top offset centres the 18-high box in the 48dp row: (48 - 18) / 2 = 15.
        addView(checkBox, LayoutUtils.createLayoutParams(18, 18, Gravity.TOP | (AppUtils.companion.isRtl() ? Gravity.RIGHT : Gravity.LEFT), AppUtils.companion.isRtl() ? 0 : 17, 15, AppUtils.companion.isRtl() ? 17 : 0, 0));
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public CheckBoxSquare getCheckBox() {
        return checkBox;
    }

    public TextView getTextView() {
        return titleView;
    }

    public TextView getValueTextView() {
        return valueView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, PaintColors.Companion.getDividerPaint());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and is always dp(48), plus 1 when showDivider is
        // set. The width takes the spec's size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AppUtils.companion.dp(48) + (showDivider ? 1 : 0));
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example at density 1: a width of 400 with no padding leaves 400 - 34 = 366, so the value
        // text may take at most 183.
        availableWidth -= AppUtils.companion.dp(34);
        valueView.measure(MeasureSpec.makeMeasureSpec(availableWidth / 2, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        // The title gets exactly what is left after the value and an 8dp gap, so it ellipsizes
        // instead of overlapping. Continuing the example, a value measuring 100 leaves 366 - 100 -
        // 8 = 258 for the title.
        titleView.measure(MeasureSpec.makeMeasureSpec(availableWidth - valueView.getMeasuredWidth() - AppUtils.companion.dp(8), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        checkBox.measure(MeasureSpec.makeMeasureSpec(AppUtils.companion.dp(18), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AppUtils.companion.dp(18), MeasureSpec.EXACTLY));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled cell dims all three children to half opacity as well as disabling the frame
        // itself.
        titleView.setAlpha(enabled ? 1.0f : 0.5f);
        valueView.setAlpha(enabled ? 1.0f : 0.5f);
        checkBox.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Only the title changes color; the value text keeps the color set in the constructor.
     */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
