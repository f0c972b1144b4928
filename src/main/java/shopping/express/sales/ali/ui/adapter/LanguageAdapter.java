/*
 * Shows one selectable row per language constant, in declaration order. On a tap it sets that
 * language through the shared locale controller and closes the hosting screen. Positions map
 * straight to the array taken at construction, with no header row.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ui.holder.LanguageViewHolder;
import shopping.express.sales.ali.utilities.Language;
import shopping.express.sales.ali.utilities.LocaleController;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private final Language[] languages;

    private final AppCompatActivity context;

    public LanguageAdapter(AppCompatActivity context) {
        this.context = context;
        // Kept as a single array so binding and clicks index the same order.
        this.languages = Language.values();
    }

    public static final Language[] getLanguages(LanguageAdapter adapter) {
        return adapter.languages;
    }

    public final AppCompatActivity getContext() { return this.context; }

    @Override
    public int getItemCount() { return languages.length; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LanguageViewHolder) {
            ((LanguageViewHolder) holder).bindLocale(languages[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Uses the position captured at bind time, so a tap selects the language that
                    // row was bound with; finishing the activity then returns to the previous
                    // screen.
                    LocaleController.Companion.getController().setLocale(LanguageAdapter.getLanguages(LanguageAdapter.this)[position]);
                    LanguageAdapter.this.getContext().finish();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares one layout and the default view type.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_choose_language, parent, false);
        return new LanguageViewHolder(view);
    }
}
