package shopping.express.sales.ali.ui.holder;

import android.content.DialogInterface;

/**
 * A dialog button listener that does nothing and lets the dialog simply close.
 */
final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
