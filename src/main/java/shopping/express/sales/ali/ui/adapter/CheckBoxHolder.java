/*
 * Bare RecyclerView holder wrapping an item view, with no binding of its own.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckBoxHolder extends RecyclerView.ViewHolder {
    public CheckBoxHolder(View itemView) {
        super(itemView);
    }
}
