/*
 * Formats range bar pin text as a whole-number price. The text is parsed as a float, multiplied by
 * 100 and printed with no decimals, followed by " $".
 */
package shopping.express.sales.ali.ui.holder;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import shopping.express.sales.ali.views.range.RangeBar;

final class PricePinFormatter implements RangeBar.PinTextFormatter {
    public static final PricePinFormatter INSTANCE = new PricePinFormatter();

    @Override
    public final String formatPinText(String it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // For example, "12.5" becomes 1250.0 and then "1250 $". Text that isn't a number throws
        // NumberFormatException.
        float price = Float.parseFloat(it) * 100.0f;
        Locale locale = Locale.UK;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.UK");
        Object[] objArr = {Float.valueOf(price)};
        String format = String.format(locale, "%.0f $", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
        return format;
    }
}
