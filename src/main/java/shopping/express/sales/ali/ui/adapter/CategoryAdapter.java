/*
 * Lists product categories under a single header row, and opens the promotion screen for the
 * category a user taps. Row 0 is the header (view type 5) and each later row is a category card
 * (view type 2), so the item count and every category index are offset by one. The category list
 * is fetched once when the adapter is built and is not reloaded afterwards.
 */
package shopping.express.sales.ali.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.ui.PromotionActivity;
import shopping.express.sales.ali.ui.holder.CategoryViewHolder;
import shopping.express.sales.ali.ui.holder.HeaderViewHolder;
import shopping.express.sales.ali.ui.widget.RecyclerListView;
import kotlin.jvm.internal.Ref;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ProductCategories> categories;

    private final AppCompatActivity context;

    public CategoryAdapter(AppCompatActivity context,
                           RecyclerListView recyclerView) {
        this.context = context;
        this.categories = ProductCategories.Companion.actual();
    }

    public static final List getCategories(CategoryAdapter adapter) {
        return adapter.categories;
    }

    /**
     * Maps an adapter position to a category index by skipping the header, so position 3 gives
     * index 2; only category rows call this, so the header's -1 is never used.
     */
    private final int toCategoryIndex(int position) { return position - 1; }

    public final AppCompatActivity getContext() { return this.context; }

    @Override
    public int getItemCount() { return categories.size() + 1; }

    @Override
    public int getItemViewType(int position) { return position == 0 ? 5 : 2; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            // The index sits in a mutable holder that the click listener captures, and each bind
            // makes a new holder and listener, so a tap uses the index from this card's latest
            // bind.
            final Ref.IntRef ind = new Ref.IntRef();
            ind.element = toCategoryIndex(position);
            CategoryViewHolder v = (CategoryViewHolder) holder;
            v.bindCategory(categories.get(ind.element));
            v.getCardView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(CategoryAdapter.this.getContext(),
                            PromotionActivity.class);
                    // Sends the tapped category to the next screen; the cast requires the category
                    // object to be Serializable, or the tap fails at runtime.
                    intent.putExtra(":was:sent:category",
                            (Serializable) CategoryAdapter.getCategories(CategoryAdapter.this).get(ind.element));
                    CategoryAdapter.this.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            TextView header = ((HeaderViewHolder) holder).getHeaderLabel();
            // The header text comes from a fixed string resource, so it does not depend on
            // position.
            header.setText(context.getString(R.string.Label_Choose_Category));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;

        switch (viewType) {
            case 5:
                v = LayoutInflater.from(this.context).inflate(R.layout.header_category_discount, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
                holder = new CategoryViewHolder(v);
                break;
            default:
                // Any other view type is rejected, since getItemViewType returns only 5 or 2.
                throw new RuntimeException();
        }

        return holder;
    }

}
