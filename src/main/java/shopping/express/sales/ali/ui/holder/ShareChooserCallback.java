/*
 * Shared callback that receives a product's share intent and opens the system chooser, titled with
 * the Action_Share string. A null intent shows an Error_Internal toast instead.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.FashionApplication;

final class ShareChooserCallback extends Lambda implements Function1 {
    public static final ShareChooserCallback INSTANCE = new ShareChooserCallback();

    ShareChooserCallback() {
        super(1);
    }

    public final void handleShareIntent(Intent it) {
        if (it == null) {
            Toast.makeText(FashionApplication.Companion.getAppContext(), modiest.fashion.clothes.R.string.Error_Internal, Toast.LENGTH_SHORT).show();
            return;
        }

        Context appContext = FashionApplication.Companion.getAppContext();
        Intent createChooser = Intent.createChooser(it, FashionApplication.Companion.getAppContext().getString(modiest.fashion.clothes.R.string.Action_Share));
        // The application context is not an activity, so the chooser needs a new task flag to
        // start.
        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(createChooser);
    }

    /**
     * Casts the argument to Intent and returns Unit. A null argument passes the cast and reaches
     * the error branch.
     */
    @Override
    public Object invoke(Object o) {
        handleShareIntent((Intent) o);
        return Unit.INSTANCE;
    }
}
