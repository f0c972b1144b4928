/*
 * A shared click listener that does nothing, used to consume taps on a view.
 */
package shopping.express.sales.ali.ui;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View v) {
        /* noop */
    }
}
