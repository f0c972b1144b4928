/*
 * The choice between asking first and deleting at once depends on isMine. Each request gets a
 * fresh RemoveResultCallback, a one-argument Kotlin function object that either tells the delegate
 * through onProductRemoved or shows a generic error toast.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.data.BattleProductObject;

/**
 * Handles the remove button of a battle row (DeleteClickListener for BattleProductObject, through
 * FashionApi.removeProduct). For the user's own product a confirmation dialog comes first.
 */
final class BattleDeleteClickListener implements View.OnClickListener {
    BattleDeleteClickListener(BattleProductObject product, AppCompatActivity activity, ProductActionListener delegate) {
        this.product = product;
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * Implements Function1 so FashionApi can call it with the request's outcome; as an inner class
     * it reaches the enclosing listener's delegate.
     */
    final class RemoveResultCallback extends Lambda implements Function1 {
        RemoveResultCallback() {
            super(1);
        }

        public final void onResult(boolean success) {
            if (success) {
                BattleDeleteClickListener.this.delegate.onProductRemoved();
            } else {
                // The toast uses the application context, so it does not depend on the activity
                // still being on screen when the reply arrives.
                Toast.makeText(FashionApplication.Companion.getAppContext(), FashionApplication.Companion.getAppContext().getString(modiest.fashion.clothes.R.string.Toast_Error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public Object invoke(Object o) {
            // The argument is cast to Boolean and unboxed, so the caller has to pass a non-null
            // Boolean.
            onResult(((Boolean) o));
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.product.isMine()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(modiest.fashion.clothes.R.string.Ask_Deleting);
            // Only OK sends the request; cancel uses a listener that does nothing, and the dialog
            // dismisses itself either way.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface it, int n) {
                    FashionApi.Companion.getShared().removeProduct(BattleDeleteClickListener.this.product.getId(), new RemoveResultCallback());
                }
            });
            builder.setNegativeButton(android.R.string.cancel, NoOpDialogClickListener.INSTANCE);
            builder.show();
            return;
        }
        // Products that are not the user's own are removed without a dialog.
        FashionApi.Companion.getShared().removeProduct(this.product.getId(), new RemoveResultCallback());
    }

    final BattleProductObject product;
    final AppCompatActivity activity;
    final ProductActionListener delegate;
}
