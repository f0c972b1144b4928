/*
 * Models one fashion product that can be serialized and is filled through setters or by Gson, and
 * tracks the current user's like on it. The like state is kept as the int userLiked, with 1 for
 * liked and 0 for not. acceptJunction loads that state and the counter from a LikeJunction, while
 * sendLike posts a like and updates both when the server replies. getShareIntent builds a share
 * link asynchronously and hands an Intent to the caller. toAurora copies the product into an
 * AuroraProductObject and fills the fields this class lacks with fixed values.
 */
package shopping.express.sales.ali.data;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.api.FashionNetManager;
import shopping.express.sales.ali.d.ShareLinks;
import shopping.express.sales.ali.d.ShareListener;
import shopping.express.sales.ali.junction.LikeJunction;

public final class FashionProductObject implements Serializable {

    public FashionProductObject() {
    }

    /**
     * Gson reads this field from the JSON key image_url, while the other fields are matched by
     * their own names.
     */
    @SerializedName("image_url")
    private String imageUrl = "";
    private String title = "";
    private String productUrl = "";
    private float salePrice;
    private long id;
    private int likes;
    /**
     * Defaults to 1 when no value is set, and toAurora passes it on unchanged.
     */
    private int shop = 1;
    /**
     * May stay null, in which case isMine returns false.
     */
    private String owner;

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the flag as 1 or 0 in userLiked, and isLiked reads it back by comparing with 1.
     */
    public final void setLiked(boolean isLiked) {
        this.userLiked = isLiked ? 1 : 0;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public final void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public final void setShop(int shop) {
        this.shop = shop;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getProductUrl() {
        return productUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final long getId() {
        return id;
    }

    public final float getSalePrice() {
        return salePrice;
    }

    public final int getShop() {
        return shop;
    }

    public final int getLikes() {
        return likes;
    }

    public final String getOwner() {
        return owner;
    }

    public final boolean isLiked() {
        return userLiked == 1;
    }

    private boolean isLiked;
    private boolean intentBuilding;
    private boolean likeSending;
    private int userLiked;

    /**
     * Replaces both the like flag and the counter with the junction's values, which discards any
     * change sendLike made locally.
     */
    public final void acceptJunction(final LikeJunction likeJunction) {
        userLiked = likeJunction.isUserLiked() ? 1 : 0;
        likes = likeJunction.getLikeCounter();
    }

    /**
     * Asynchronous: completion receives a plain-text ACTION_SEND intent carrying the generated
     * link on success, or null on error, and it is called from the ShareListener callbacks rather
     * than before this method returns.
     */
    public final void getShareIntent(final Function1<? super Intent, Unit> completion) {
        intentBuilding = true;
        ShareLinks.INSTANCE.shareFashion(id, FashionApplication.Companion.getAppContext().getString(R.string.Share_Title), title, imageUrl, new ShareListener() {

            @Override
            public void didSuccess(Uri link) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, link.toString());

                // The intent may be started from the application context, and starting an activity
                // outside an Activity context needs FLAG_ACTIVITY_NEW_TASK.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                completion.invoke(sendIntent);
                intentBuilding = false;
            }

            @Override
            public void didReceiveError() {
                intentBuilding = false;

                completion.invoke(null);
            }

        });

    }

    public final boolean isMine() {
        // A null owner yields false even when the user id is also null.
        return owner != null && Intrinsics.areEqual(owner, FashionApplication.Companion.getUserId());
    }

    public final void sendLike(final Function0<Unit> completion) {
        // While a request is pending, further calls return at once and their completion is never
        // invoked.
        if (likeSending) return;
        likeSending = true;
        FashionNetManager.Companion.getInstance().createLike(id, new SendLikeCallback(completion));
    }


    /**
     * Callback for createLike: true means the product is now liked, false means unliked, and null
     * means the request failed. As an inner class it writes the outer object's fields.
     */
    private final class SendLikeCallback extends Lambda implements Function1 {
        final Function0 completion;

        SendLikeCallback(Function0 completion) {
            super(1);
            this.completion = completion;
        }

        @Override
        public Object invoke(Object liked) {
            // Bridges the untyped Function1 call to the typed overload below.
            invoke((Boolean) liked);
            return Unit.INSTANCE;
        }

        public final void invoke(Boolean liked) {
            // Cleared before the null check so that sendLike can be called again even after a
            // failed request.
            likeSending = false;
            // On failure only a toast appears, the counter and state stay as they were, and
            // completion is not called.
            if (liked == null) {
                Toast.makeText(FashionApplication.Companion.getAppContext(), R.string.Error_Internal, Toast.LENGTH_SHORT).show();
                return;
            }

            // Update the like counter and the user's like state
            if (liked.booleanValue()) {
                // For example, likes 5 with a true reply becomes 6 and userLiked becomes 1, while
                // a false reply gives 4 and userLiked 0.
                likes += 1;
                userLiked = 1;
            } else {
                likes -= 1;
                userLiked = 0;
            }

            completion.invoke();
        }

    }

    /**
     * Price and like fields are copied across, and the rest are fixed. originalPrice is salePrice
     * + 1, so 9.5 gives 10.5, and discount is set to 0.
     */
    public final AuroraProductObject toAurora() {
        AuroraProductObject auroraProductObject = new AuroraProductObject();
        auroraProductObject.setCurrencyId("USD");
        auroraProductObject.setImageUrl(imageUrl);
        auroraProductObject.setEndDate("");
        auroraProductObject.setOriginalPrice(salePrice + 1);
        auroraProductObject.setSalePrice(salePrice);
        auroraProductObject.setTitle(title);
        auroraProductObject.setCommissionRate(0f);
        auroraProductObject.setProductUrl(productUrl);
        auroraProductObject.setDiscount(0);
        auroraProductObject.setId(id);
        auroraProductObject.setName("");
        auroraProductObject.setProductId(0L);
        auroraProductObject.setEvaluateScore(5f);
        auroraProductObject.setSold(1L);
        auroraProductObject.setPiece(true);
        auroraProductObject.setLotNum(1L);
        auroraProductObject.setShop(shop);
        auroraProductObject.setLocale("en");
        auroraProductObject.setFashionObject(true);
        auroraProductObject.setLikes(likes);
        auroraProductObject.setUserLiked(userLiked);
        return auroraProductObject;
    }

}
