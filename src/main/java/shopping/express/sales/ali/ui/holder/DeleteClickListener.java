/*
 * Deletes a product through FashionNetManager when its remove button is clicked. A product the
 * user owns is removed only after OK is pressed in a confirmation dialog. Other products are
 * removed at once; FashionProductViewHolder attaches this listener for those only when the user is
 * an admin. Both paths pass the product id to removeProduct with a callback that receives a
 * Boolean. True tells the delegate the product is gone, and false shows the generic error toast.
 * The activity is used only to host the dialog.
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
import shopping.express.sales.ali.api.FashionNetManager;
import shopping.express.sales.ali.data.FashionProductObject;

final class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(FashionProductObject product, AppCompatActivity activity, FashionProductActionListener delegate) {
        this.product = product;
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // Ownership picks the path. The return at the end of this branch keeps the dialog path
        // from also running the immediate delete below.
        if (this.product.isMine()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(modiest.fashion.clothes.R.string.Ask_Deleting);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface it, int n) {

                    // This callback is created only inside the OK handler, so nothing is sent when
                    // the user cancels or dismisses the dialog.
                    final class ConfirmDeleteResultCallback extends Lambda implements Function1 {
                        ConfirmDeleteResultCallback() {
                            super(1);
                        }

                        public final void onResult(boolean success) {
                            if (success) {
                                DeleteClickListener.this.delegate.onProductDeleted();
                            } else {
                                Toast.makeText(FashionApplication.Companion.getAppContext(), FashionApplication.Companion.getAppContext().getString(modiest.fashion.clothes.R.string.Toast_Error), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public Object invoke(Object o) {
                            // Unboxes the result. Only true counts as success; false falls through
                            // to the error toast.
                            onResult(((Boolean) o));
                            return Unit.INSTANCE;
                        }
                    }
                    FashionNetManager.Companion.getInstance().removeProduct(DeleteClickListener.this.product.getId(), new ConfirmDeleteResultCallback());
                }
            });
            // Cancel only closes the dialog, and no request is made.
            builder.setNegativeButton(android.R.string.cancel, NoOpDialogClickListener.INSTANCE);
            builder.show();
            return;
        }

        final class DeleteResultCallback extends Lambda implements Function1 {
            DeleteResultCallback() {
                super(1);
            }

            public final void onResult(boolean success) {
                if (success) {
                    DeleteClickListener.this.delegate.onProductDeleted();
                } else {
                    Toast.makeText(FashionApplication.Companion.getAppContext(), FashionApplication.Companion.getAppContext().getString(modiest.fashion.clothes.R.string.Toast_Error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult(((Boolean) o));
                return Unit.INSTANCE;
            }
        }
        // There is no confirmation on this path: the request goes out on the first click.
        FashionNetManager.Companion.getInstance().removeProduct(this.product.getId(), new DeleteResultCallback());
    }

    final FashionProductObject product;
    final AppCompatActivity activity;
    final FashionProductActionListener delegate;
}
