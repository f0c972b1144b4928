/*
 * Shared, stateless callback that turns a ban response into a short toast on the application
 * context.
 */
package shopping.express.sales.ali.ui.holder;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.data.CreateBanRequestResponse;

final class BanResultCallback extends Lambda implements Function1 {
    public static final BanResultCallback INSTANCE = new BanResultCallback();

    BanResultCallback() {
        super(1);
    }

    public final void showBanResult(CreateBanRequestResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        CharSequence message;
        // A successful response shows the literal text "Banned". Any failed response shows the
        // localized Toast_Error string instead.
        if (it.getSuccess()) {
            message = "Banned";
        } else {
            message = FashionApplication.Companion.getAppContext().getString(modiest.fashion.clothes.R.string.Toast_Error);
        }
        Toast.makeText(FashionApplication.Companion.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Function1 entry point used by createBan. It casts the argument to CreateBanRequestResponse
     * and returns Unit, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        showBanResult((CreateBanRequestResponse) o);
        return Unit.INSTANCE;
    }
}
