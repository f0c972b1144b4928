/*
 * Hosts the first loaded slicing ad view inside a FrameLayout of the ad row. Child views are found
 * by id once and then served from a per-holder cache.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlinx.android.extensions.LayoutContainer;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.ui.adapter.SlicingController;

public final class SlicingAdHolder extends RecyclerView.ViewHolder implements LayoutContainer {


    private HashMap viewCache;

    public SlicingAdHolder(View itemView) {
        super(itemView);
    }

    /**
     * The Container View for the LayoutContainer extensions
     */
    @Override
    public View getContainerView() {
        return itemView;
    }

    /**
     * Bind the slicing controller to an Ad View
     */
    public final void showSlicingView(SlicingController controller) {
        // With no loaded ad views, the container keeps whatever it already shows.
        if (controller.getAdViews().isEmpty()) return;
        FrameLayout containerSlicingView = (FrameLayout) findChildView(ViewIds.containerSlicingView);
        // Clearing first leaves only the newly added ad view in the container when the row is
        // bound again.
        if (containerSlicingView.getChildCount() > 0) {
            containerSlicingView.removeAllViews();
        }
        containerSlicingView.addView(controller.getAdViews().get(0));

    }


    /**
     * Looks up a child view by id and caches the result.
     */
    public View findChildView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The cache is keyed by the boxed id; a lookup that found nothing stores null, so that id
        // is searched for again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View containerView = this.getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


}
