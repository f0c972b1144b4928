/*
 * Shows search results as a sort header row at position 0, then one row per product from
 * SearchResultsView, then an optional trailing loading row. The item count, the view type and
 * toProductIndex all depend on that layout. showLoading and hideLoading keep the loadingShown flag
 * in step with the matching insert or remove notice. Tapping a product opens
 * PromotionDetailsActivity for a result, and a product row slides in when it first appears further
 * down than any row before it.
 */
package shopping.express.sales.ali.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.TransitionValue;
import shopping.express.sales.ali.ui.PromotionDetailsActivity;
import shopping.express.sales.ali.ui.holder.ProductGridViewHolder;
import shopping.express.sales.ali.ui.holder.SortHeaderHolder;

public final class ProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AppCompatActivity activity;
    private final SearchResultsView dataSource;
    /**
     * Highest adapter position that has played the slide-in animation. It starts at -1 so that
     * position 1 qualifies first.
     */
    private int lastAnimatedPosition;
    /**
     * Whether the trailing loading row is counted. getItemCount and getItemViewType both read it,
     * so change it only through showLoading and hideLoading.
     */
    private boolean loadingShown;
    private static final int VIEW_SORTER = 1;
    private static final int VIEW_LOADING = 4;
    private static final int VIEW_PROMOTION = 2;

    public ProductGridAdapter(AppCompatActivity activity, SearchResultsView dataSource, RecyclerView recyclerView) {
        this.activity = activity;
        this.dataSource = dataSource;
        setHasStableIds(false);
        this.lastAnimatedPosition = -1;
    }

    // Position 0 is the sort header, so products start at adapter position 1
    private final int toProductIndex(int position) {
        return position - 1;
    }

    /**
     * The index is read after the flag is cleared. With 10 products the count drops from 12 to 11,
     * and 11 is where the loading row sat.
     */
    public final void hideLoading() {
        if (!this.loadingShown) {
            return;
        }
        this.loadingShown = false;
        notifyItemRemoved(getItemCount());
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    /**
     * The flag is set first so the count already includes the new row: 10 products give 12, and
     * the row is inserted at 11. Repeated calls send nothing.
     */
    public final void showLoading() {
        if (this.loadingShown) {
            return;
        }
        this.loadingShown = true;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count is the products plus the header, plus one while loading. For example, 10
        // products give 11, or 12 with the loading row.
        int size = this.loadingShown ? 1 + this.dataSource.getProducts().size() : this.dataSource.getProducts().size();
        return size + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = VIEW_SORTER;
        } else {
            viewType = (this.loadingShown && position == getItemCount() - 1) ? VIEW_LOADING : VIEW_PROMOTION;
        }
        return viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductGridViewHolder) {
            AuroraProductObject product = this.dataSource.getProducts().get(toProductIndex(position));
            ((ProductGridViewHolder) holder).bind(product);
            View view = holder.itemView;
            // The listener is set on every bind because holders are recycled, so each click uses
            // the product captured at this bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clickedView) {
                    Intent intent = new Intent(ProductGridAdapter.this.getActivity(), PromotionDetailsActivity.class);
                    TransitionValue transitionValue = new TransitionValue(product, product.getImageUrl().toString());
                    intent.putExtra(":activity:transition:param", transitionValue);
                    // The details screen gets the product and its image URL as a transition value.
                    // Its result returns to the activity under request code 1024.
                    ProductGridAdapter.this.getActivity().startActivityForResult(intent, 1024);
                }
            });
        } else if (holder instanceof SortHeaderHolder) {
            ((SortHeaderHolder) holder).bindSortOptions(this.activity, this.dataSource);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_SORTER) {
            View headerView = LayoutInflater.from(this.activity).inflate(R.layout.item_sort_header, parent, false);
            return new SortHeaderHolder(headerView);
        } else if (viewType == VIEW_PROMOTION) {
            View productView = LayoutInflater.from(this.activity).inflate(R.layout.item_promotion_object_grid, parent, false);
            return new ProductGridViewHolder(productView);
        } else if (viewType == VIEW_LOADING) {
            View loadingView = LayoutInflater.from(this.activity).inflate(R.layout.item_loading_indicator, parent, false);
            return new LoadingHolder(loadingView);
        } else {
            throw new IllegalStateException("What is it?");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ProductGridViewHolder) {
            // Only rows beyond the furthest one animated so far slide in, so scrolling back does
            // not replay the animation. After positions 1 to 6 have appeared, showing 3 again does
            // nothing.
            if (((ProductGridViewHolder) holder).getAdapterPosition() > this.lastAnimatedPosition) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.translate_up_from_bottom);
                holder.itemView.startAnimation(loadAnimation);
                this.lastAnimatedPosition = ((ProductGridViewHolder) holder).getAdapterPosition();
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide-in so a recycled view does not carry it into its next position.
        holder.itemView.clearAnimation();
    }
}
