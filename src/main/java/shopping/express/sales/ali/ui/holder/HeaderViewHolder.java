/*
 * Holds a list title row, finding its label once in the constructor so the adapter can set the
 * text through getHeaderLabel on every bind.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;

/**
 * A title row; the adapter sets its text.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView headerLabel;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.headerLabel = (TextView) itemView.findViewById(ViewIds.headerLabel);
    }

    public final TextView getHeaderLabel() {
        return this.headerLabel;
    }
}
