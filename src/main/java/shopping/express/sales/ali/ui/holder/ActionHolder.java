/*
 * Holder for an action row; attachClickListener makes taps post the shared item-clicked event.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionHolder extends RecyclerView.ViewHolder {

    public ActionHolder(View itemView) {
        super(itemView);
    }

    public final void attachClickListener() {
        itemView.setOnClickListener(ActionClickListener.INSTANCE);
    }

}
