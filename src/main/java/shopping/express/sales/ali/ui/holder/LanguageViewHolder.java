/*
 * Shows one language row: bindLocale sets the flag drawable and the display name from the given
 * Language on each bind, and looks both views up again every time instead of keeping them.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.utilities.Language;

/**
 * A language row: flag and the language's own name.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public LanguageViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindLocale(Language language) {
        ((ImageView) itemView.findViewById(ViewIds.flagIcon)).setImageResource(language.getFlagResId());
        ((TextView) itemView.findViewById(ViewIds.languageName)).setText(language.getDisplayName());
    }
}
