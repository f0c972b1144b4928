/*
 * Shows one selectable row per currency constant, in declaration order. On a tap it stores that
 * currency as the current one and closes the hosting screen. Rows come from the constant array
 * taken once at construction, so positions map straight to array indices with no header offset.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ui.holder.CurrencyViewHolder;
import shopping.express.sales.ali.utilities.Currency;
import shopping.express.sales.ali.utilities.CurrencyController;

public final class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Currency[] currencies;

    private final AppCompatActivity context;

    public CurrencyAdapter(AppCompatActivity context) {
        this.context = context;
        // Kept as a single array so binding and clicks index the same order.
        this.currencies = Currency.values();
    }

    public static final Currency[] getCurrencies(CurrencyAdapter adapter) {
        return adapter.currencies;
    }

    public final AppCompatActivity getContext() { return this.context; }

    @Override
    public int getItemCount() { return currencies.length; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CurrencyViewHolder) {
            ((CurrencyViewHolder) holder).bindCurrency(context, currencies[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Picks the currency at the position captured at bind time and hands it to the
                    // shared controller, then finishes the activity so the user returns to the
                    // previous screen.
                    CurrencyController.Companion.getController().setCurrency(CurrencyAdapter.getCurrencies(CurrencyAdapter.this)[position]);
                    CurrencyAdapter.this.getContext().finish();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, because getItemViewType is not overridden and all rows
        // share the default type.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_choose_currency, parent, false);
        return new CurrencyViewHolder(v);
    }
}
