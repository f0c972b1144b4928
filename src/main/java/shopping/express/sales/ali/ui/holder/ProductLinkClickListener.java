/*
 * Opens the product's URL with ACTION_VIEW in whichever app handles it, started from the
 * application context.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.data.FashionProductObject;

final class ProductLinkClickListener implements View.OnClickListener {
    ProductLinkClickListener(FashionProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Any failure, such as no app being able to open the link, is caught, and the click then
        // does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getProductUrl()));
            // Needed because the activity is started from the application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FashionApplication.Companion.getAppContext().startActivity(intent);
        } catch (Exception unused) {
        }
    }

    final FashionProductObject product;
}
