/*
 * Shows one settings row from already resolved strings and a drawable id, looking up the three
 * views on every bind instead of caching them.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;

/**
 * A settings row: the setting's name, its current value and that value's flag.
 */
public final class SettingItemViewHolder extends RecyclerView.ViewHolder {

    public SettingItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * flagRes goes straight to setImageResource, so it must be a drawable resource id.
     */
    public final void bind(String title, String value, int flagRes) {
        ((TextView) itemView.findViewById(ViewIds.nameSettings)).setText(title);
        ((TextView) itemView.findViewById(ViewIds.textView)).setText(value);
        ((ImageView) itemView.findViewById(ViewIds.flagIcon)).setImageResource(flagRes);
    }
}
