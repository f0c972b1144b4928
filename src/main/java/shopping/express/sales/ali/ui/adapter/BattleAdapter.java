/*
 * Shows the product list supplied by a BattleDelegate, with an optional loading footer as the last
 * row while loadingMore is set. Product rows are bound through ProductViewHolder with a listener
 * that removes the item through the delegate or rebinds the row after a like. Tapping a row opens
 * BattleDetailsActivity with that product. Each row that is a ProductGridViewHolder slides up the
 * first time it attaches beyond the furthest position animated so far.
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

import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.TransitionBattleValue;
import shopping.express.sales.ali.ui.BattleDetailsActivity;
import shopping.express.sales.ali.ui.holder.ProductActionListener;
import shopping.express.sales.ali.ui.holder.ProductGridViewHolder;
import shopping.express.sales.ali.ui.holder.ProductViewHolder;
import shopping.express.sales.ali.ui.holder.SortHeaderHolder;

public final class BattleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppCompatActivity context;
    private final BattleDelegate delegate;
    /**
     * Highest adapter position that has played the slide-up animation; starts at -1 so that row 0
     * also animates.
     */
    private int lastAnimatedPosition;
    /**
     * True while the footer row is counted in getItemCount.
     */
    private boolean loadingMore;

    public BattleAdapter(AppCompatActivity context, BattleDelegate delegate,
                         RecyclerView recyclerView) {
        super();
        this.context = context;
        this.delegate = delegate;
        setHasStableIds(false);
        // -1 lets the first attached row pass the "greater than" test in onViewAttachedToWindow.
        lastAnimatedPosition = -1;
    }

    /**
     * Passes the position through checkPosition, which returns it unchanged, and hands it back.
     */
    public static final int consumePosition(BattleAdapter adapter, int position) {
        adapter.checkPosition(position);
        return position;
    }

    private int checkPosition(int position) {
        return position;
    }

    public final void hideLoadingFooter() {
        // Ignores repeated calls, so a footer is never removed twice.
        if (!loadingMore) {
            return;
        }
        // The flag is cleared before counting, so getItemCount returns the item count alone, which
        // is the footer's old index; with 10 items, position 10 is removed.
        loadingMore = false;
        notifyItemRemoved(getItemCount());
    }

    public final AppCompatActivity getContext() {
        return context;
    }

    public final BattleDelegate getDelegate() {
        return delegate;
    }

    public final void showLoadingFooter() {
        // The flag is set before counting, so getItemCount() - 1 is the new footer's index; with
        // 10 items the count becomes 11 and position 10 is inserted.
        if (loadingMore) return;
        loadingMore = true;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        int count;
        if (!loadingMore) {
            count = delegate.getItems().size();
        } else {
            count = delegate.getItems().size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (!loadingMore) {
            viewType = 2;
        } else if (position == getItemCount() - 1) {
            viewType = 4;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            // The position is used directly as an index into the delegate's list, which holds
            // because the footer, when present, is always last.
            final BattleProductObject object = delegate.getItems().get(checkPosition(position));
            ((ProductViewHolder) holder).bindProduct(
                    context, object,
                    (new ProductActionListener() {
                        @Override
                        public void onProductRemoved() {
                            // Removal goes through the delegate using the position captured when
                            // this row was bound.
                            BattleDelegate battleDelegate = BattleAdapter.this.getDelegate();
                            int itemPosition = consumePosition(BattleAdapter.this, position);
                            battleDelegate.removeItem(itemPosition);
                        }

                        @Override
                        public void onProductLiked() {
                            BattleAdapter.this.notifyItemChanged(position);
                        }
                    }));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The product and its image URL travel under the ":activity:transition:param"
                    // extra as a TransitionBattleValue.
                    Intent intent = new Intent(BattleAdapter.this.getContext(),
                            BattleDetailsActivity.class);
                    intent.putExtra(":activity:transition:param",
                            new TransitionBattleValue(object, object.getImageUrl()));
                    BattleAdapter.this.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Type 1 inflates the sort header row.
            case 1:
                View sortHeaderView = LayoutInflater.from(context)
                        .inflate(R.layout.item_sort_header, parent, false);
                viewHolder = new SortHeaderHolder(sortHeaderView);
                break;
            case 2:
                View productView = LayoutInflater.from(context)
                        .inflate(R.layout.item_fashion_object, parent, false);

                viewHolder = new ProductViewHolder(productView);
                break;
            case 3:
            default: {
                throw new IllegalStateException("What is it?");
            }

            // Type 4 is the loading footer returned by getItemViewType while loadingMore is set.
            case 4:
                View childView = LayoutInflater.from(context)
                        .inflate(R.layout.item_loading_indicator,
                                parent, false);

                viewHolder = new LoadingHolder(childView);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ProductGridViewHolder) {
            int adapterPosition = holder.getAdapterPosition();
            int lastPosition = lastAnimatedPosition;
            // Only positions past the furthest animated one slide in, so scrolling back does not
            // replay the animation; with lastAnimatedPosition 5, a row at 3 stays still and a row
            // at 6 animates and becomes the new maximum.
            if (adapterPosition > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_up_from_bottom);
                holder.itemView.startAnimation(animation);
                lastAnimatedPosition = holder.getAdapterPosition();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any slide-up still running so a recycled view does not carry it into its next
        // position.
        holder.itemView.clearAnimation();
    }

}
