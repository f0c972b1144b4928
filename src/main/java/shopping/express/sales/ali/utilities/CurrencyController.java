/*
 * Holds the app's selected Currency as one lazily built instance, reached through
 * Companion.getController(). Building it reads a saved currency name from the "profile_default"
 * preferences and falls back to USD. setCurrency updates the field, saves the new name under the
 * same key, then posts CURRENCY_CHANGED on EventBus so listeners follow each change. The first
 * getController call needs FashionApplication's app context to be available.
 */
package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.flight.EventBus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyController {
    public static final CurrencyControllerCompanion Companion = new CurrencyControllerCompanion((DefaultConstructorMarker) null);
    /**
     * Filled by the static block with ControllerFactory; Kotlin's default lazy is synchronized, so
     * concurrent first calls still share one instance.
     */
    private static final Lazy controllerLazy;
    private Currency currency;

    public static final class CurrencyControllerCompanion {
        private CurrencyControllerCompanion() {
        }

        public CurrencyControllerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final CurrencyController getController() {
            Lazy lazy = CurrencyController.controllerLazy;
            return (CurrencyController) lazy.getValue();
        }
    }

    static {
        controllerLazy = LazyKt.lazy(ControllerFactory.INSTANCE);
    }

    private CurrencyController() {
        Context appContext = FashionApplication.Companion.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("profile_default", Context.MODE_PRIVATE);
        // Default that stays whenever nothing is stored or the stored text matches no constant
        // name.
        this.currency = Currency.USD;
        String string = sharedPreferences.getString(":app:pref:currency", null);
        if (string != null) {
            Currency[] values = Currency.values();
            int length = values.length;
            int index = 0;
            while (index < length) {
                Currency value = values[index];
                // Exact, case-sensitive comparison with the enum names, e.g. stored "USD" matches
                // Currency.USD.
                if (!Intrinsics.areEqual(value.name(), string)) {
                    index++;
                } else if (value != null) {
                    this.currency = value;
                    return;
                } else {
                    return;
                }
            }
        }
    }

    public CurrencyController(DefaultConstructorMarker marker) {
        this();
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final void setCurrency(Currency localCurrency) {
        Intrinsics.checkParameterIsNotNull(localCurrency, "localCurrency");
        // The field is set before the notification so listeners calling getCurrency see the new
        // value; apply() writes the preference asynchronously.
        this.currency = localCurrency;
        FashionApplication.Companion.getAppContext().getSharedPreferences("profile_default", Context.MODE_PRIVATE).edit().putString(":app:pref:currency", localCurrency.name()).apply();
        EventBus.getInstance().postNotification(EventBus.CURRENCY_CHANGED, new Object[]{this.currency});
    }
}
