/*
 * Asks the bound product for a share intent on click; ShareChooserCallback then opens a chooser or
 * shows an error toast.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import shopping.express.sales.ali.data.FashionProductObject;

final class ShareClickListener implements View.OnClickListener {
    ShareClickListener(FashionProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        product.getShareIntent(ShareChooserCallback.INSTANCE);
    }

    final FashionProductObject product;
}
