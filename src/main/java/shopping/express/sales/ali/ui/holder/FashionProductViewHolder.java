/*
 * Fills a recycled product row with image, price, likes and action buttons, and wires each button
 * to a listener bound to the current product. bind loads the image, writes the price and like
 * texts, sets up the admin strip, then sets the like icon and the like, share and cart handlers.
 * Every listener is rebuilt on each bind, so a reused holder never acts on an earlier product. The
 * admin views are found once in the constructor; the rest go through findCachedView, which
 * memoises findViewById results by id.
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
import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.views.ImageReceiver;

/**
 * Treat fashion product item as a RecyclerView item
 */
public final class FashionProductViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    private final ViewGroup adminLayout;
    private final ImageButton removeButton;
    private final View banButton;
    private final ImageReceiver imageReceiver;

    public FashionProductViewHolder(View itemView) {
        super(itemView);
        this.adminLayout = (ViewGroup) itemView.findViewById(R.id.adminLayout);
        this.removeButton = (ImageButton) itemView.findViewById(R.id.removeButton);
        this.banButton = itemView.findViewById(R.id.banButton);
        this.imageReceiver = (ImageReceiver) itemView.findViewById(R.id.imageReceiver);
    }

    /**
     * The admin strip is shown only to admins or to the product's owner. Inside it, the remove
     * button is always shown. The ban button appears only for admins, and only when the owner is a
     * non-empty string. For example, an owner sees remove without ban, and an admin viewing a
     * product whose owner is "" also sees only remove.
     */
    private final void bindAdminControls(final AppCompatActivity activity, final FashionProductObject product, final FashionProductActionListener delegate) {
        if (!ConfigManager.Companion.getInstance().isAdmin() && !product.isMine()) {
            ViewGroup viewGroup = this.adminLayout;
            Intrinsics.checkExpressionValueIsNotNull(viewGroup, "adminLayout");
            // Holders are reused for other products, so every branch must set visibility explicitly
            // or a previous product's controls would stay visible.
            viewGroup.setVisibility(View.GONE);
            return;
        }
        ViewGroup viewGroup2 = this.adminLayout;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "adminLayout");
        viewGroup2.setVisibility(View.VISIBLE);
        ImageButton imageButton = this.removeButton;
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new DeleteClickListener(product, activity, delegate));
        View view = this.banButton;
        boolean showBan = true;
        if (!ConfigManager.Companion.getInstance().isAdmin() || product.getOwner() == null || product.getOwner().length() <= 0) {
            showBan = false;
        }
        if (!showBan) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new BanClickListener(product));
    }

    @Override
    public View getContainerView() {
        return this.itemView;
    }

    @SuppressLint({"SetTextI18n"})
    public final void bind(AppCompatActivity appCompatActivity, FashionProductObject fashionProductObject, FashionProductActionListener productActionListener) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(fashionProductObject, "data");
        Intrinsics.checkParameterIsNotNull(productActionListener, "delegate");
        Uri imageUri = Uri.parse(fashionProductObject.getImageUrl());
        Intrinsics.checkExpressionValueIsNotNull(imageUri, "Uri.parse(data.imageUrl)");
        // mask 2: the boolean argument takes its default value
        ImageReceiver.loadImage$default(this.imageReceiver, imageUri, false, 2, null);
        TextView textView = (TextView) findCachedView(ViewIds.localPrice);
        if (textView != null) {
            // The price is written as the raw value followed by a dollar sign, so a sale price of
            // 19.99 shows as "19.99$". The view is null-checked, so a layout without it simply
            // skips the price.
            textView.setText(fashionProductObject.getSalePrice() + "$");
        }
        TextView likesView = (TextView) findCachedView(ViewIds.likesView);
        Intrinsics.checkExpressionValueIsNotNull(likesView, "likesView");
        String string = FashionApplication.Companion.getAppContext().getString(R.string.Label_Like);
        // The text is the Label_Like string, a colon and a space, then the like count.
        likesView.setText(string + ": " + fashionProductObject.getLikes());
        bindAdminControls(appCompatActivity, fashionProductObject, productActionListener);
        ((ImageButton) findCachedView(ViewIds.likeButton)).setImageResource(fashionProductObject.isLiked() ? R.drawable.ic_liked : R.drawable.ic_unliked);
        ((ImageButton) findCachedView(ViewIds.likeButton)).setOnClickListener(new LikeClickListener(fashionProductObject, productActionListener));
        ((ImageButton) findCachedView(ViewIds.shareButton)).setOnClickListener(new ShareClickListener(fashionProductObject));
        ((ImageButton) findCachedView(ViewIds.cartButton)).setOnClickListener(new ProductLinkClickListener(fashionProductObject));
    }

    private HashMap viewCache;

    /**
     * The map is created lazily and keyed by view id; only the first lookup of an id calls
     * findViewById. A view that isn't found is stored as null, which the next call treats as a
     * miss and looks up again. A null container returns null without caching anything.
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
