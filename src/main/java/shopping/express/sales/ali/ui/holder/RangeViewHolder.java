/*
 * Binds a price range bar to a FilterDelegate in both directions. bindRange styles the bar with
 * fixed ticks, colors and PricePinFormatter. It then moves the pins to the delegate's prices
 * divided by 100 and installs a change listener. On each change, the listener rewrites the value
 * label and stores the pins' parsed values in the delegate. All child lookups go through
 * findCachedView, so the many range bar lookups reach findViewById only once.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.android.extensions.LayoutContainer;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.ui.adapter.FilterDelegate;
import shopping.express.sales.ali.utilities.AppUtils;
import shopping.express.sales.ali.views.range.RangeBar;

public final class RangeViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    @Override
    public View getContainerView() {
        return this.itemView;
    }

    public final void bindRange(final FilterDelegate filterDelegate) {
        Intrinsics.checkParameterIsNotNull(filterDelegate, "delegate");
        RangeBar rangeBar = (RangeBar) findCachedView(ViewIds.rangeBar);
        Intrinsics.checkExpressionValueIsNotNull(rangeBar, "rangeBar");
        // Ticks run from 0 to 100 in steps of 0.5, which gives 201 positions. Pin labels pass
        // through PricePinFormatter, which multiplies the value by 100.
        rangeBar.setTickStart(0.0f);
        RangeBar rangeBar2 = (RangeBar) findCachedView(ViewIds.rangeBar);
        Intrinsics.checkExpressionValueIsNotNull(rangeBar2, "rangeBar");
        rangeBar2.setTickEnd(100.0f);
        ((RangeBar) findCachedView(ViewIds.rangeBar)).setTickInterval(0.5f);
        ((RangeBar) findCachedView(ViewIds.rangeBar)).setPinRadius((float) AppUtils.companion.dpToPx(24));
        RangeBar rangeBar3 = (RangeBar) findCachedView(ViewIds.rangeBar);
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        // Colors are resolved through the item view's context so that resource values for the
        // current configuration apply.
        rangeBar3.setTickColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
        RangeBar rangeBar4 = (RangeBar) findCachedView(ViewIds.rangeBar);
        View view2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        rangeBar4.setBarColor(ContextCompat.getColor(view2.getContext(), R.color.colorThumbGrey));
        RangeBar rangeBar5 = (RangeBar) findCachedView(ViewIds.rangeBar);
        View view3 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        rangeBar5.setPinColor(ContextCompat.getColor(view3.getContext(), R.color.colorAccent));
        RangeBar rangeBar6 = (RangeBar) findCachedView(ViewIds.rangeBar);
        View view4 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        rangeBar6.setSelectorColor(ContextCompat.getColor(view4.getContext(), R.color.colorAccent));
        RangeBar rangeBar7 = (RangeBar) findCachedView(ViewIds.rangeBar);
        View view5 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
        rangeBar7.setConnectingLineColor(ContextCompat.getColor(view5.getContext(), R.color.colorAccent));
        ((RangeBar) findCachedView(ViewIds.rangeBar)).setPinTextFormatter(PricePinFormatter.INSTANCE);
        ((RangeBar) findCachedView(ViewIds.rangeBar)).setTemporaryPins(true);
        RangeBar rangeBar8 = (RangeBar) findCachedView(ViewIds.rangeBar);
        // Delegate prices are divided by 100 to get bar positions. For example, priceFrom 1500 and
        // priceTo 5000 place the pins at 15.0 and 50.0.
        double priceFrom = filterDelegate.getPriceFrom() / 100.0d;
        double priceTo = filterDelegate.getPriceTo() / 100.0d;
        rangeBar8.setRangeValues((float) priceFrom, (float) priceTo);
        ((RangeBar) findCachedView(ViewIds.rangeBar)).setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public final void onRangeBarChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The label is optional in the layout. When it is missing, only the text update is
                // skipped and the delegate is still updated.
                TextView textView = (TextView) RangeViewHolder.this.findCachedView(ViewIds.valueIndicatorView);
                if (textView != null) {
                    Locale locale = Locale.UK;
                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.UK");
                    Object[] objArr = {leftPinValue, rightPinValue};
                    String format = String.format(locale, "%s - %s", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
                    textView.setText(format);
                }
                // The pin values are read back from the bar rather than taken from the callback
                // arguments. A " $" suffix is removed before parsing, and text that still isn't a
                // number throws NumberFormatException.
                RangeBar rangeBar2 = (RangeBar) RangeViewHolder.this.findCachedView(ViewIds.rangeBar);
                Intrinsics.checkExpressionValueIsNotNull(rangeBar2, "rangeBar");
                String leftPinValue2 = rangeBar2.getLeftPinValue();
                Intrinsics.checkExpressionValueIsNotNull(leftPinValue2, "rangeBar.leftPinValue");
                filterDelegate.setPriceFrom(Double.parseDouble(StringsKt.replace(leftPinValue2, " $", "", false)));
                RangeBar rangeBar3 = (RangeBar) RangeViewHolder.this.findCachedView(ViewIds.rangeBar);
                Intrinsics.checkExpressionValueIsNotNull(rangeBar3, "rangeBar");
                String rightPinValue2 = rangeBar3.getRightPinValue();
                Intrinsics.checkExpressionValueIsNotNull(rightPinValue2, "rangeBar.rightPinValue");
                filterDelegate.setPriceTo(Double.parseDouble(StringsKt.replace(rightPinValue2, " $", "", false)));
            }
        });
        // Fills the label once at bind time so it shows the current range before the user moves a
        // pin.
        TextView textView = (TextView) findCachedView(ViewIds.valueIndicatorView);
        if (textView != null) {
            Locale locale = Locale.UK;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.UK");
            Object[] objArr = new Object[2];
            RangeBar leftBar = (RangeBar) findCachedView(ViewIds.rangeBar);
            Intrinsics.checkExpressionValueIsNotNull(leftBar, "rangeBar");
            objArr[0] = leftBar.getLeftPinValue();
            RangeBar rightBar = (RangeBar) findCachedView(ViewIds.rangeBar);
            Intrinsics.checkExpressionValueIsNotNull(rightBar, "rangeBar");
            objArr[1] = rightBar.getRightPinValue();
            String format = String.format(locale, "%s - %s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            textView.setText(format);
        }
    }

    public RangeViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }

    private HashMap viewCache;

    /**
     * Memoises findViewById by id in a lazily created map. A view that isn't found is cached as
     * null and therefore looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
