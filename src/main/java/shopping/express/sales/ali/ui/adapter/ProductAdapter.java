/*
 * Shows the products that a delegate supplies as a list of cards, and appends a loading row at the
 * end while more items are fetched. The list itself lives in the delegate: counts and binds read
 * getProducts each time, and deletions are handed back to it by position. Tapping a card opens the
 * product details screen for a result. Each card slides in the first time a new, higher position
 * is attached.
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

import java.util.List;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.data.TransitionValue;
import shopping.express.sales.ali.ui.PromotionDetailsActivity;
import shopping.express.sales.ali.ui.holder.FashionProductViewHolder;
import shopping.express.sales.ali.ui.holder.ProductGridViewHolder;
import shopping.express.sales.ali.ui.holder.FashionProductActionListener;
import shopping.express.sales.ali.ui.holder.SortHeaderHolder;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppCompatActivity context;

    private final ProductDelegate delegate;

    /**
     * The highest position that has played the slide-in animation; it starts at -1 so that
     * position 0 animates.
     */
    private int lastAnimatedPosition;

    /**
     * While true, one extra loading row follows the products.
     */
    private boolean loading;

    /**
     * Passes the position through toItemIndex, which maps positions one to one, and returns it
     * unchanged.
     */
    public static final int consumePosition(ProductAdapter adapter, int transitionPosition) {
        adapter.toItemIndex(transitionPosition);
        return transitionPosition;
    }

    public ProductAdapter(AppCompatActivity context,
                          ProductDelegate delegate,
                          RecyclerView recyclerView) {
        this.context = context;
        this.delegate = delegate;
        // Ids are not stable, so the list tracks rows by position only.
        this.setHasStableIds(false);
        lastAnimatedPosition = -1;
    }

    private int toItemIndex(int position) { return position; }

    public final void hideLoading() {
        if (!loading) {
            return;
        }

        loading = false;
        // The flag is cleared first, so getItemCount now equals the product count, which is the
        // index the loading row held; with 10 products it removes row 10.
        notifyItemRemoved(getItemCount());
    }

    public final AppCompatActivity getContext() { return this.context; }

    public final ProductDelegate getDelegate() { return this.delegate; }

    public final void showLoading() {
        if (loading) {
            return;
        }

        this.loading = true;
        // With the flag now set, the count includes the loading row, so count minus one is its
        // position; with 10 products it inserts row 10.
        this.notifyItemInserted(this.getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The loading row is counted only while loading is true.
        return (!loading) ? delegate.getProducts().size() : (delegate.getProducts().size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (!loading) {
            return 2;
        } else {
            // Only the last row is the loading row (type 4); every other row is a product (type
            // 2).
            return position == (getItemCount() - 1) ? 4 : 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FashionProductViewHolder) {
            List<FashionProductObject> products = delegate.getProducts();
            toItemIndex(position);
            // The product is read from the delegate's current list at bind time, and the listeners
            // below capture both the position and the product.
            final FashionProductObject product = products.get(position);
            ((FashionProductViewHolder) holder)
                    .bind(this.context, product, new FashionProductActionListener() {

                        @Override
                        public void onProductDeleted() {
                            ProductDelegate productDelegate = ProductAdapter.this.getDelegate();
                            // The removal goes to the delegate, using the position from this bind.
                            int actualPosition = consumePosition(ProductAdapter.this, position);
                            productDelegate.removeItem(actualPosition);
                        }

                        @Override
                        public void onLikeToggled() {
                            // Redraws this card so the new like state is shown.
                            ProductAdapter.this.notifyItemChanged(position);
                        }
                    });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(
                            ProductAdapter.this.getContext(), PromotionDetailsActivity.class);
                    intent.putExtra(":activity:transition:param",
                            new TransitionValue(product.toAurora(), product.getImageUrl()));
                    // Opens the details screen for a result with request code 1024, passing the
                    // product's transition data and image URL; the result comes back to the
                    // hosting activity.
                    ProductAdapter.this.getContext().startActivityForResult(intent, 1024);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(context).inflate(R.layout.item_sort_header, parent, false);
                holder = new SortHeaderHolder(view);
                break;
            }

            case 2: {
                view = LayoutInflater.from(context).inflate(R.layout.item_fashion_object, parent, false);
                holder = new FashionProductViewHolder(view);
                break;
            }

            case 4: {
                view = LayoutInflater.from(context).inflate(R.layout.item_loading_indicator, parent, false);
                holder = new LoadingHolder(view);
                break;
            }

            // Only types 1, 2 and 4 have layouts; any other type throws.
            default: throw new IllegalStateException("What is it?");
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Animation animation;

        super.onViewAttachedToWindow(holder);

        if (holder instanceof ProductGridViewHolder) {
            // A card animates only when its position is past every position already animated, so
            // scrolling back does not replay it; after rows 0 to 5 have animated, row 3
            // re-attaching stays still.
            if (((ProductGridViewHolder) holder).getAdapterPosition() > this.lastAnimatedPosition) {
                animation = AnimationUtils.loadAnimation(context, R.anim.translate_up_from_bottom);
                holder.itemView.startAnimation(animation);
                this.lastAnimatedPosition = ((ProductGridViewHolder) holder).getAdapterPosition();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide so a detached view does not carry it into its next use.
        holder.itemView.clearAnimation();
    }

}
