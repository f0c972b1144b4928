package shopping.express.sales.ali.ui.holder;

import android.view.View;

import shopping.express.sales.ali.data.BattleProductObject;

/**
 * Asks the battle product for its share intent; ShareChooserCallback opens the chooser.
 */
final class BattleShareClickListener implements View.OnClickListener {
    BattleShareClickListener(BattleProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // The share intent arrives through the callback, possibly later. This listener does
        // nothing more.
        product.getShareIntent(ShareChooserCallback.INSTANCE);
    }

    final BattleProductObject product;
}
