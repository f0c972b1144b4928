package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.ProductCategories;

/**
 * A category card: its icon and name. The card is the click target.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final View cardView;
    private final ImageView imageCategory;
    private final TextView nameCategory;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // The lookups run once per holder, not on every bind.
        this.cardView = itemView.findViewById(ViewIds.cardView);
        this.imageCategory = (ImageView) itemView.findViewById(ViewIds.imageCategory);
        this.nameCategory = (TextView) itemView.findViewById(ViewIds.nameCategory);
    }

    /**
     * A category whose resource is 0 has no icon and shows none.
     */
    public final void bindCategory(ProductCategories category) {
        this.imageCategory.setImageResource(category.getResource());
        this.nameCategory.setText(category.getNamed());
    }

    public final View getCardView() {
        return this.cardView;
    }
}
