/*
 * Ties the filter's high-quality switch to a FilterDelegate: the switch shows the delegate's flag,
 * and each toggle writes back to it.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.ui.adapter.FilterDelegate;

/**
 * The filter's high-quality row: a switch that shows and sets the delegate's flag.
 */
public final class QualitySwitchViewHolder extends RecyclerView.ViewHolder {

    public QualitySwitchViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(FilterDelegate delegate) {
        SwitchCompat qualitySwitch = (SwitchCompat) itemView.findViewById(ViewIds.qualitySwitch);
        // The state is set before this bind's listener is attached, so showing the value is not
        // reported back as a change.
        qualitySwitch.setChecked(delegate.isHighQuality());
        qualitySwitch.setOnCheckedChangeListener((buttonView, checked) -> delegate.setHighQuality(checked));
    }
}
