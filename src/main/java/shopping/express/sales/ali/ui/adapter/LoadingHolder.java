/*
 * Bare holder for the loading row that ProductGridAdapter appends after its products.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingHolder extends RecyclerView.ViewHolder {
    public LoadingHolder(View itemView) {
        super(itemView);
    }
}
