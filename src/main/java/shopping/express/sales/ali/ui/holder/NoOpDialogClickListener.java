/*
 * Shared dialog button listener that does nothing; the AlertDialog still closes after the button
 * press.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
