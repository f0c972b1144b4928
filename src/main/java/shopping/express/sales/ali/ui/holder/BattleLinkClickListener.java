/*
 * Builds an ACTION_VIEW intent from the product URL and starts it from the application context.
 * That is why FLAG_ACTIVITY_NEW_TASK is added: starting an activity from a non-activity context
 * requires it.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.data.BattleProductObject;

/**
 * Opens the battle product URL with whatever app handles it.
 */
final class BattleLinkClickListener implements View.OnClickListener {
    BattleLinkClickListener(BattleProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Any exception here, such as no app for the URL, is caught, and the tap then does
        // nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getProductUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FashionApplication.Companion.getAppContext().startActivity(intent);
        } catch (Exception unused) {
        }
    }

    final BattleProductObject product;
}
