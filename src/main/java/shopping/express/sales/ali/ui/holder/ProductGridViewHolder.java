/*
 * Binds one search-grid product into a cell whose five child views are found once in the
 * constructor and reused on every bind, as the holder is recycled for other products.
 */
package shopping.express.sales.ali.ui.holder;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.views.ImageReceiver;

/**
 * A product cell of the search grids: image, title, sale price, struck-through original price and
 * discount. Prices are in the product's currency, for example "10.0 USD".
 */
public final class ProductGridViewHolder extends RecyclerView.ViewHolder {
    private final ImageReceiver imageReceiver;
    private final TextView productName;
    private final TextView salePriceView;
    private final TextView originalPriceView;
    private final TextView discountValueView;

    public ProductGridViewHolder(View itemView) {
        super(itemView);
        this.imageReceiver = (ImageReceiver) itemView.findViewById(ViewIds.imageReceiver);
        this.productName = (TextView) itemView.findViewById(ViewIds.productName);
        this.salePriceView = (TextView) itemView.findViewById(ViewIds.salePriceView);
        this.originalPriceView = (TextView) itemView.findViewById(ViewIds.originalPriceView);
        this.discountValueView = (TextView) itemView.findViewById(ViewIds.discountValueView);
        // The strike-through flag is ORed into the existing paint flags once here, so it holds for
        // every later bind without being set again.
        this.originalPriceView.setPaintFlags(this.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public final void bind(AuroraProductObject product) {
        this.imageReceiver.loadImage(Uri.parse(product.getImageUrl()), true);
        this.productName.setText(product.getTitle());
        // Both prices use the product's single currency id, and no conversion happens here.
        this.salePriceView.setText(product.getSalePrice() + " " + product.getCurrencyId());
        this.originalPriceView.setText(product.getOriginalPrice() + " " + product.getCurrencyId());
        // The discount gets a leading minus and a percent sign, so a discount of 30 reads -30%.
        this.discountValueView.setText("-" + product.getDiscount() + "%");
    }
}
