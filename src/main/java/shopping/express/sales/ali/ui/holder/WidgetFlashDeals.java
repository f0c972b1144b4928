/*
 * Switches the flash-deals strip between two states. showLoading clears the images and shows the
 * indicator, and bindDeals hides the indicator and rebuilds one image per product. Views come from
 * findCachedView's lazily filled map, and the tap listener is fixed in the constructor.
 */
package shopping.express.sales.ali.ui.holder;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.views.ImageReceiver;

/**
 * The flash-deals strip: one image per product of trend 4 in a row, or a loading indicator until
 * they arrive. The whole strip is one tap target.
 */
public final class WidgetFlashDeals extends RecyclerView.ViewHolder implements LayoutContainer {

    public WidgetFlashDeals(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        // The listener is set once here because it is a shared instance holding nothing tied to a
        // product.
        view.setOnClickListener(FlashDealsClickListener.INSTANCE);
    }

    @Override
    public View getContainerView() {
        return this.itemView;
    }

    /**
     * Replaces the row's images with the given products' images.
     */
    public final void bindDeals(AppCompatActivity activity, List<FashionProductObject> products) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(products, "products");
        findCachedView(ViewIds.loadingIndicator).setVisibility(View.GONE);
        LinearLayout container = (LinearLayout) findCachedView(ViewIds.container);
        // Clearing first keeps a rebind from stacking new images after old ones. An empty list
        // leaves an empty row with the indicator hidden.
        container.removeAllViews();
        for (FashionProductObject product : products) {
            ImageReceiver image = new ImageReceiver(activity);
            // Width 0 with weight 1 shares the row equally, so four products get a quarter each.
            container.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            ImageReceiver.loadImage$default(image, Uri.parse(product.getImageUrl()), false, 2, null);
        }
    }

    public final void showLoading() {
        ((LinearLayout) findCachedView(ViewIds.container)).removeAllViews();
        findCachedView(ViewIds.loadingIndicator).setVisibility(View.VISIBLE);
    }

    private HashMap viewCache;

    /**
     * Misses are stored as null and searched again on the next call.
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
