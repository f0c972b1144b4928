/*
 * Serializable product record with a like toggle. Most members are plain properties. The like
 * state is kept as the int userLiked, and isLiked and setLiked convert it to and from a boolean.
 * sendLike sends a like request through FashionNetManager.createLike. Its callback then updates
 * likes and userLiked before running the caller's completion. likeSending is the state shared
 * between sendLike and that callback, and it stops a second request from starting while one is
 * pending.
 */
package shopping.express.sales.ali.data;

import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import modiest.fashion.clothes.R;
import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.api.FashionNetManager;

public final class AuroraProductObject implements Serializable {
    /**
     * Defaults to the numeric value of ProductCategories.MensCoats until a setter or deserializer
     * replaces it.
     */
    private int category = ProductCategories.MensCoats.getValue();
    private long id;
    private boolean isFashionObject;
    private boolean isLiked;
    private long lotNum;
    /**
     * True from the moment sendLike starts a request until its callback runs. While it is true,
     * sendLike does nothing.
     */
    private boolean likeSending;
    /**
     * Holds the like state as an int. isLiked treats only 1 as liked, and setLiked writes 1 or 0.
     */
    private int userLiked;
    private boolean piece = true;
    private long sold;
    /**
     * Filled from the JSON key original_price rather than from the field name. imageUrl below uses
     * image_url in the same way.
     */
    @SerializedName("original_price")
    private float originalPrice;
    private float salePrice;
    private int discount;
    private int shop = 1;
    private String currencyId = "";
    private String locale = "en";
    private String name = "";
    @SerializedName("image_url")
    private String imageUrl = "";
    private String endDate = "";
    private String title = "";
    private String productUrl = "";
    private long productId;
    private float commissionRate;
    private float evaluateScore;
    private int likes;

    public final String getCurrencyId() {
        return currencyId;
    }

    public final void setCurrencyId(String currencyId) {
        Intrinsics.checkParameterIsNotNull(currencyId, "<set-?>");
        this.currencyId = currencyId;
    }

    public final long getLotNum() {
        return lotNum;
    }

    public final void setLotNum(long lotNum) {
        this.lotNum = lotNum;
    }

    public final long getSold() {
        return sold;
    }

    public final void setSold(long sold) {
        this.sold = sold;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final boolean getPiece() {
        return piece;
    }

    public final void setPiece(boolean piece) {
        this.piece = piece;
    }

    public final int getCategory() {
        return category;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final float getOriginalPrice() {
        return originalPrice;
    }

    public final void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final float getSalePrice() {
        return salePrice;
    }

    public final void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public final int getDiscount() {
        return discount;
    }

    public final void setDiscount(int discount) {
        this.discount = discount;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        Intrinsics.checkParameterIsNotNull(endDate, "<set-?>");
        this.endDate = endDate;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final String getProductUrl() {
        return productUrl;
    }

    public final void setProductUrl(String productUrl) {
        Intrinsics.checkParameterIsNotNull(productUrl, "<set-?>");
        this.productUrl = productUrl;
    }

    public final int getShop() {
        return shop;
    }

    public final void setShop(int shop) {
        this.shop = shop;
    }

    public final int getLikes() {
        return likes;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setLocale(String locale) {
        Intrinsics.checkParameterIsNotNull(locale, "<set-?>");
        this.locale = locale;
    }

    public final long getProductId() {
        return productId;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }

    public final float getEvaluateScore() {
        return evaluateScore;
    }

    public final void setEvaluateScore(float evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public final float getCommissionRate() {
        return commissionRate;
    }

    public final void setCommissionRate(float commissionRate) {
        this.commissionRate = commissionRate;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getUserLiked() {
        return userLiked;
    }

    public final void setUserLiked(int userLiked) {
        this.userLiked = userLiked;
    }

    /**
     * Derived from userLiked alone. For example, userLiked 1 gives true, and 0 or 2 give false.
     */
    public final boolean isLiked() {
        return userLiked == 1;
    }

    public final boolean isFashionObject() {
        return isFashionObject;
    }

    public final void setFashionObject(boolean isFashionObject) {
        this.isFashionObject = isFashionObject;
    }

    public final void setLiked(boolean isLiked) {
        this.userLiked = isLiked ? 1 : 0;
    }

    /**
     * Asks the server to toggle this product's like. The server's answer decides the direction:
     * true means the like is now set, false means it was removed, and null means the request
     * failed. completion runs only after likes and userLiked have been updated.
     */
    public final void sendLike(final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // A call made while a request is pending returns at once and never invokes its completion.
        if (this.likeSending) {
            return;
        }
        this.likeSending = true;
        FashionNetManager.Companion.getInstance().createLike(this.id, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                // Cleared before any branch, so a failed request also allows the next call to go
                // out.
                AuroraProductObject.this.likeSending = false;
                // On a failed request, a toast appears and the method returns without running
                // completion, leaving likes and userLiked unchanged.
                if (success == null) {
                    Toast.makeText(FashionApplication.Companion.getAppContext(), R.string.Error_Internal, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                } else if (success.booleanValue()) {
                    AuroraProductObject.this.setLikes(AuroraProductObject.this.getLikes() + 1);
                    AuroraProductObject.this.setUserLiked(1);
                } else {
                    AuroraProductObject.this.setLikes(AuroraProductObject.this.getLikes() - 1);
                    AuroraProductObject.this.setUserLiked(0);
                }
                // Runs only for a true or false answer, after the counters have changed, so the
                // completion can read the new values.
                completion.invoke();
                return Unit.INSTANCE;
            }
        });
    }
}
