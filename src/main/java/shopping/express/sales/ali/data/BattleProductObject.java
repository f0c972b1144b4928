/*
 * Serializable battle product that can share itself and toggle a like. The like state is the int
 * userLiked, which isLiked and setLiked convert to and from a boolean. acceptJunction overwrites
 * that state and the counter from a LikeJunction. getShareIntent asks ShareLinks for a share link
 * and hands the caller a send intent, or null on error. sendLike toggles the like through
 * FashionApi and uses likeSending so that only one request is in flight at a time.
 */
package shopping.express.sales.ali.data;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import modiest.fashion.clothes.R;
import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.d.ShareLinks;
import shopping.express.sales.ali.d.ShareListener;
import shopping.express.sales.ali.junction.LikeJunction;

public final class BattleProductObject implements Serializable {
    private long id;
    /**
     * Set to true when getShareIntent starts, and reset to false by either listener callback.
     */
    private boolean intentBuilding;
    private boolean isLiked;
    private boolean likeSending;
    private int likes;
    private String owner;
    private float salePrice;
    private int shop = 1;
    private int userLiked;
    @SerializedName("image_url")
    private String imageUrl = "";
    private String title = "";
    private String productUrl = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final float getSalePrice() {
        return this.salePrice;
    }

    public final void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public final String getProductUrl() {
        return this.productUrl;
    }

    public final void setProductUrl(String productUrl) {
        Intrinsics.checkParameterIsNotNull(productUrl, "<set-?>");
        this.productUrl = productUrl;
    }

    public final int getShop() {
        return this.shop;
    }

    public final void setShop(int shop) {
        this.shop = shop;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final boolean isLiked() {
        return this.userLiked == 1;
    }

    public final void setLiked(boolean isLiked) {
        this.userLiked = isLiked ? 1 : 0;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Replaces the local like state with the junction's values. For example, a junction that
     * reports liked with a count of 7 sets userLiked to 1 and likes to 7.
     */
    public final void acceptJunction(LikeJunction junction) {
        Intrinsics.checkParameterIsNotNull(junction, "junction");
        this.userLiked = junction.isUserLiked() ? 1 : 0;
        this.likes = junction.getLikeCounter();
    }

    /**
     * Delivers the result through completion, never by return value: null when link creation
     * fails, or otherwise a plain-text send intent that carries the link.
     */
    public final void getShareIntent(final Function1<? super Intent, Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        this.intentBuilding = true;
        // Passes the product id, the share title string resource, this product's title and its
        // image URL to build the link.
        ShareLinks.INSTANCE.shareBattle(this.id, FashionApplication.Companion.getAppContext().getString(R.string.Share_Title), this.title, this.imageUrl, new ShareListener() {
            @Override
            public void didReceiveError() {
                // On error, the flag is cleared before the caller is told. On success, the order
                // is the reverse.
                BattleProductObject.this.intentBuilding = false;
                completion.invoke(null);
            }

            @Override
            public void didSuccess(Uri link) {
                Intrinsics.checkParameterIsNotNull(link, "link");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, link.toString());
                // Lets the intent be started from a non-Activity context, such as the application
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                completion.invoke(intent);
                BattleProductObject.this.intentBuilding = false;
            }
        });
    }

    /**
     * False when owner is null. Otherwise true only when owner equals the current user id from
     * FashionApplication.
     */
    public final boolean isMine() {
        return this.owner != null && Intrinsics.areEqual(this.owner, FashionApplication.Companion.getUserId());
    }

    /**
     * Toggles the like through FashionApi.likeProduct. A true answer adds one to likes and sets
     * userLiked to 1, and false takes one away and sets it to 0. completion runs only for a
     * non-null answer.
     */
    public final void sendLike(final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // A second call while a request is pending returns without sending anything or calling its
        // completion.
        if (this.likeSending) {
            return;
        }
        this.likeSending = true;
        FashionApi.Companion.getShared().likeProduct(this.id, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                // Cleared first, so the next call can go out even after a failure.
                BattleProductObject.this.likeSending = false;
                // A null answer means the request failed. A toast appears, the counters stay
                // unchanged, and completion is skipped.
                if (success == null) {
                    Toast.makeText(FashionApplication.Companion.getAppContext(), R.string.Error_Internal, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                } else if (success.booleanValue()) {
                    BattleProductObject.this.setLikes(BattleProductObject.this.getLikes() + 1);
                    BattleProductObject.this.userLiked = 1;
                } else {
                    BattleProductObject.this.setLikes(BattleProductObject.this.getLikes() - 1);
                    BattleProductObject.this.userLiked = 0;
                }
                completion.invoke();
                return Unit.INSTANCE;
            }
        });
    }
}
