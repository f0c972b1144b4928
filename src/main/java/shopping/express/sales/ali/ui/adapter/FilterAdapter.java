/*
 * Shows a fixed two-row filter panel: a range bar at position 0 and a quality switch at position
 * 1. Both rows are handed the one delegate passed to the constructor. Item count, view types and
 * holder creation are hard-wired to these two rows, so they must change together.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ui.holder.QualitySwitchViewHolder;
import shopping.express.sales.ali.ui.holder.RangeViewHolder;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppCompatActivity context;

    private final FilterDelegate delegate;

    public FilterAdapter(AppCompatActivity context,
                         FilterDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public int getItemCount() { return 2; }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 1 (range bar) and position 1 to type 2 (quality switch); any
        // other position throws, which cannot happen while the count is two.
        switch (position) {
            case 0: return 1;
            case 1: return 2;
            default: throw new RuntimeException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on position, so each holder is bound to the
        // delegate whatever row it occupies.
        if (holder instanceof RangeViewHolder) {
            ((RangeViewHolder) holder).bindRange(delegate);
        } else if (holder instanceof QualitySwitchViewHolder) {
            ((QualitySwitchViewHolder) holder).bind(delegate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View viewToInflate;

        switch (viewType) {
            case 2: {
                viewToInflate = LayoutInflater.from(context)
                        .inflate(R.layout.item_high_quality, parent, false);
                holder = new QualitySwitchViewHolder(viewToInflate);
                break;
            }

            case 1: {
                viewToInflate = LayoutInflater.from(context)
                        .inflate(R.layout.item_range_bar, parent, false);
                holder = new RangeViewHolder(viewToInflate);
                break;
            }

            default: {
                throw new RuntimeException();
            }
        }
        
        return holder;
    }

}
