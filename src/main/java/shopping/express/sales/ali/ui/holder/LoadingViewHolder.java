/*
 * Fills the share row of the settings list: bind reads the Action_Share string through the given
 * activity and puts it on the row's label, doing the view lookup on each call.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;

/**
 * The settings row that shares the app; the adapter sets its click.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(AppCompatActivity activity) {
        ((TextView) itemView.findViewById(ViewIds.loadingLabel)).setText(activity.getString(R.string.Action_Share));
    }
}
