/*
 * A text span that applies a given Typeface for both measuring and drawing, adding fake bold or an
 * italic skew when the paint's previous typeface had a style the new one lacks. The family string
 * goes only to the TypefaceSpan superclass; the stored Typeface is what gets applied.
 */
package shopping.express.sales.ali.utilities;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan
{
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type)
    {
        super(family);
        typeface = type;
    }

    /**
     * tf must not be null, since its style is read before it is set.
     */
    private static void applyTypeface(Paint paint, Typeface tf)
    {
        Typeface typeFaceOld = paint.getTypeface();
        // A paint with no typeface counts as NORMAL, so nothing is faked.
        int oldStyle = typeFaceOld == null ? Typeface.NORMAL : typeFaceOld.getStyle();
        // Style bits the old typeface had and the new one lacks: old BOLD_ITALIC (3) with new BOLD
        // (1) gives 3 & ~1 = 2, so only italic is faked.
        int fakeStyle = oldStyle & (~tf.getStyle());
        if ((fakeStyle & Typeface.BOLD) != 0)
        {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0)
        {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        // Applying the typeface when measuring as well as drawing keeps measured width in line
        // with the drawn text.
        applyTypeface(paint, typeface);
    }
}
