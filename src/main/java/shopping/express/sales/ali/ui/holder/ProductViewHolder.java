/*
 * Binds a battle product row and wires its buttons. bindProduct loads the image and writes price
 * and likes. bindAdminControls then decides which admin buttons show, and bindProduct finishes by
 * attaching like, share and cart listeners built around the bound product. The admin views are
 * found once in the constructor, and the other children are reached through findCachedView's
 * per-holder map. Because a holder is recycled, every bind sets visibility and listeners afresh.
 */
package shopping.express.sales.ali.ui.holder;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.views.ImageReceiver;

/**
 * Treat battle product item as a RecyclerView item (the battle twin of FashionProductViewHolder,
 * on the same layout)
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    private final ViewGroup adminLayout;
    private final ImageButton removeButton;
    private final View banButton;
    private final ImageReceiver imageReceiver;

    public ProductViewHolder(View itemView) {
        super(itemView);
        this.adminLayout = (ViewGroup) itemView.findViewById(R.id.adminLayout);
        this.removeButton = (ImageButton) itemView.findViewById(R.id.removeButton);
        this.banButton = itemView.findViewById(R.id.banButton);
        this.imageReceiver = (ImageReceiver) itemView.findViewById(R.id.imageReceiver);
    }

    /**
     * The admin row shows for an admin or for the user's own product, with remove; ban shows only
     * for an admin and a non-empty owner.
     */
    private final void bindAdminControls(final AppCompatActivity activity, final BattleProductObject product, final ProductActionListener delegate) {
        // When the user is neither admin nor owner, the whole admin row is hidden and the method
        // returns before touching the remove and ban buttons.
        if (!ConfigManager.Companion.getInstance().isAdmin() && !product.isMine()) {
            ViewGroup viewGroup = this.adminLayout;
            Intrinsics.checkExpressionValueIsNotNull(viewGroup, "adminLayout");
            viewGroup.setVisibility(View.GONE);
            return;
        }
        ViewGroup viewGroup2 = this.adminLayout;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "adminLayout");
        // The row and the remove button are made visible on each bind because a recycled holder
        // may still be GONE from an earlier product.
        viewGroup2.setVisibility(View.VISIBLE);
        ImageButton imageButton = this.removeButton;
        imageButton.setVisibility(View.VISIBLE);
        // A new listener per bind keeps the click tied to this product, and the delegate is passed
        // on for the removal result.
        imageButton.setOnClickListener(new BattleDeleteClickListener(product, activity, delegate));
        View view = this.banButton;
        boolean showBan = true;
        // An owner that is null or has length zero hides ban even for an admin. An admin viewing a
        // product owned by "u1" sees both buttons, while an owner viewing their own product sees
        // remove only.
        if (!ConfigManager.Companion.getInstance().isAdmin() || product.getOwner() == null || product.getOwner().length() <= 0) {
            showBan = false;
        }
        if (!showBan) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new BattleBanClickListener(product));
    }

    @Override
    public View getContainerView() {
        return this.itemView;
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindProduct(AppCompatActivity appCompatActivity, BattleProductObject battleProductObject, ProductActionListener productActionListener) {
        // Each argument is checked at once, so a null fails here rather than later inside a
        // listener.
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(battleProductObject, "data");
        Intrinsics.checkParameterIsNotNull(productActionListener, "delegate");
        Uri imageUri = Uri.parse(battleProductObject.getImageUrl());
        Intrinsics.checkExpressionValueIsNotNull(imageUri, "Uri.parse(data.imageUrl)");
        ImageReceiver.loadImage$default(this.imageReceiver, imageUri, false, 2, null);
        TextView textView = (TextView) findCachedView(ViewIds.localPrice);
        if (textView != null) {
            // A price of 19.5 shows as 19.5$. When the layout has no such view, this step is
            // skipped.
            textView.setText(battleProductObject.getSalePrice() + "$");
        }
        TextView likesView = (TextView) findCachedView(ViewIds.likesView);
        Intrinsics.checkExpressionValueIsNotNull(likesView, "likesView");
        String string = FashionApplication.Companion.getAppContext().getString(R.string.Label_Like);
        // Likes read as the Label_Like string, a colon and the count, so a count of 3 ends in ":
        // 3".
        likesView.setText(string + ": " + battleProductObject.getLikes());
        bindAdminControls(appCompatActivity, battleProductObject, productActionListener);
        ((ImageButton) findCachedView(ViewIds.likeButton)).setImageResource(battleProductObject.isLiked() ? R.drawable.ic_liked : R.drawable.ic_unliked);
        ((ImageButton) findCachedView(ViewIds.likeButton)).setOnClickListener(new BattleLikeClickListener(battleProductObject, productActionListener));
        ((ImageButton) findCachedView(ViewIds.shareButton)).setOnClickListener(new BattleShareClickListener(battleProductObject));
        ((ImageButton) findCachedView(ViewIds.cartButton)).setOnClickListener(new BattleLinkClickListener(battleProductObject));
    }

    /**
     * Maps view ids, boxed as Integer, to the views found under them, and is created on first use
     * by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Searches the container only on a cache miss. A lookup that finds nothing stores null, so the
     * next call for that id searches again.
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
