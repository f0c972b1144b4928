package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.flight.EventBus;

/**
 * Holds the chosen currency, kept under ":app:pref:currency" in "profile_default" and announced
 * through EventBus when it changes.
 */
public final class CurrencyController {
    public static final Companion Companion = new Companion((e.a0.d.g) null);
    private static final e.g controllerLazy;
    private Currency currency;

    public static final class Companion {
        static final e.c0.g[] $$delegatedProperties;

        static {
            e.c0.g[] properties = new e.c0.g[1];
            e.a0.d.l controllerProperty = new e.a0.d.l(e.a0.d.q.a(Companion.class), "Controller",
                    "getController()Lshopping/express/sales/ali/utilities/CurrencyController;");
            e.a0.d.q.a(controllerProperty);
            properties[0] = controllerProperty;
            $$delegatedProperties = properties;
        }

        private Companion() {
        }

        public Companion(e.a0.d.g marker) {
            this();
        }

        /**
         * Returns the instance held by controllerLazy, which ControllerFactory creates.
         */
        public final CurrencyController getController() {
            e.g lazy = CurrencyController.controllerLazy;
            Companion companion = CurrencyController.Companion;
            e.c0.g property = $$delegatedProperties[0];
            return (CurrencyController) lazy.getValue();
        }
    }

    static {
        e.g lazy = e.h.a(ControllerFactory.INSTANCE);
        controllerLazy = lazy;
    }

    /**
     * Starts at USD; a missing stored name, or one that matches no constant, leaves USD in place.
     */
    private CurrencyController() {
        Context appContext = FashionApplication.companion.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("profile_default", 0);
        this.currency = Currency.USD;
        String string = sharedPreferences.getString(":app:pref:currency", (String) null);
        if (string != null) {
            Currency[] values = Currency.values();
            int length = values.length;
            int index = 0;
            while (index < length) {
                Currency value = values[index];
                // Matching is by exact, case-sensitive enum name, the same form setCurrency
                // writes.
                if (!e.a0.d.i.a((Object) value.name(), (Object) string)) {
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

    /**
     * The marker argument is ignored; this overload lets ControllerFactory reach the private
     * constructor.
     */
    public CurrencyController(e.a0.d.g marker) {
        this();
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final void setCurrency(Currency localCurrency) {
        e.a0.d.i.b(localCurrency, "localCurrency");
        // The field is set before the notification, so listeners that read getCurrency see the new
        // value.
        this.currency = localCurrency;
        // apply persists asynchronously, but the in-memory value is already current.
        FashionApplication.companion.getAppContext().getSharedPreferences("profile_default", 0).edit().putString(":app:pref:currency", localCurrency.name()).apply();
        EventBus.getInstance().postNotification(EventBus.NOTIFY_ID_2, new Object[]{this.currency});
    }
}
