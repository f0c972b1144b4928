/*
 * Fills a recycled row with a text label and an icon given as a drawable resource id. Both child
 * views are found through a lazily built map from id to view.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import shopping.express.sales.ali.ViewIds;

/**
 * A row of the Home screen's social links: the link's name and icon.
 */
public final class SocialLinkViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    @Override
    public View getContainerView() {
        return this.itemView;
    }

    /**
     * image is a drawable resource id rather than a bitmap. A null name fails the Kotlin parameter
     * check, which throws before any view is changed.
     */
    public final void bind(String name, int image) {
        Intrinsics.checkParameterIsNotNull(name, "string");
        ((ImageView) findCachedView(ViewIds.imageCategory)).setImageResource(image);
        TextView textView = (TextView) findCachedView(ViewIds.nameCategory);
        Intrinsics.checkExpressionValueIsNotNull(textView, "nameCategory");
        textView.setText(name);
    }

    public SocialLinkViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }

    private HashMap viewCache;

    /**
     * findViewById runs only on a miss. A view that isn't found is stored as null and so is looked
     * up again on the next call; a null container returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
