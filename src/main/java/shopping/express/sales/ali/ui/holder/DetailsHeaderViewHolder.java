/*
 * Binds one AuroraProductObject into the header row of the details list and reads every child view
 * through a per-holder cache, so repeated binds skip findViewById. bind takes the activity for
 * strings, the product, the purchase click handler and a rebind callback from the adapter. The
 * like button calls sendLike, and that callback broadcasts the new like state and asks for the
 * rebind.
 */
package shopping.express.sales.ali.ui.holder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.junction.LikeJunction;
import shopping.express.sales.ali.views.ImageReceiver;

/**
 * The header of the product details: image, title, sale and original price in the product's
 * currency, likes with the like button, and the purchase button.
 */
public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    /**
     * Maps a view id to a child view of itemView; it stays valid for the life of the holder
     * because a ViewHolder's itemView cannot be reassigned.
     */
    private HashMap<Integer, View> viewCache;

    public DetailsHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    /**
     * A like that succeeds is posted as LIKE_CHANGED with a LikeJunction, so the lists showing the
     * product update, and notifyChanged rebinds this row.
     */
    public final void bind(AppCompatActivity activity, final AuroraProductObject product, boolean isLoaded,
            View.OnClickListener openShop, final Function0<Unit> notifyChanged) {
        // Both checks throw at once on a null activity or product, before any view is touched.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(product, "product");
        ImageReceiver.loadImage$default((ImageReceiver) findCachedView(ViewIds.imageReceiver),
                Uri.parse(product.getImageUrl()), false, 2, null);
        ((TextView) findCachedView(ViewIds.productName)).setText(product.getTitle());
        ((TextView) findCachedView(ViewIds.salePriceView)).setText(product.getSalePrice() + " " + product.getCurrencyId());
        ((TextView) findCachedView(ViewIds.originalPriceView)).setText(product.getOriginalPrice() + " " + product.getCurrencyId());
        ((TextView) findCachedView(ViewIds.likesView)).setText(activity.getString(R.string.Label_Like) + ": " + product.getLikes());
        // The icon and the listener are set on every bind, so a rebound row shows the current
        // isLiked state and replaces the previous listener.
        ImageButton likeButton = (ImageButton) findCachedView(ViewIds.likeButton);
        likeButton.setImageResource(product.isLiked() ? R.drawable.ic_liked : R.drawable.ic_unliked);
        // LikeJunction is built inside the callback, so it carries the id, count and liked flag as
        // they stand after sendLike has finished.
        likeButton.setOnClickListener(view -> product.sendLike(() -> {
            EventBus.getInstance().postNotification(EventBus.LIKE_CHANGED,
                    new LikeJunction(product.getId(), product.getLikes(), product.isLiked()));
            notifyChanged.invoke();
            return Unit.INSTANCE;
        }));
        findCachedView(ViewIds.purchaseButton).setOnClickListener(openShop);
    }

    /** Looks up a child view by id once and caches it. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // Searches this row's itemView, not the activity, so two header holders never share
            // views.
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
