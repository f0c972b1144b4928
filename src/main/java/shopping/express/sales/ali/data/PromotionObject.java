/*
 * Holds one promoted product record and builds it from a JSON object whose keys come from
 * PromotionProductsOutputFields. Both constructors first set the same defaults: empty strings, the
 * shared placeholder image, the Piece package type, the construction time as validTime and an
 * empty image list. The JSON constructor then overwrites only the fields whose key is present.
 * Score and volume fall back to zero when their text does not parse, while other malformed values
 * let the JSONException escape and no object is created. Every field also has a public setter, so
 * callers can change any of them after construction.
 */
package shopping.express.sales.ali.data;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionObject {
    /**
     * Static access point for the shared date formatter and placeholder image, used in place of
     * plain static getters.
     */
    public static final Companion Companion = new Companion();
    /**
     * Image used when the JSON has no image key; every object built without one shares this single
     * Uri instance.
     */
    private static final Uri placeholderImage = Uri.parse("http://biomedicalzone.ca/wp-content/uploads/2017/06/placeholder-square.jpg");
    /**
     * Reads validTime as year-month-day with no time of day, so a parsed date falls at midnight in
     * the device's default time zone. This one static instance serves every constructor call and
     * is also handed out through Companion.
     */
    private static final SimpleDateFormat aliExpressFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    /**
     * Starts as an empty mutable list; the getter returns this same list, so a caller that adds to
     * it changes this object.
     */
    private List<Uri> allImageUrls;
    private String commission;
    private String commission30days;
    private String commissionRate;
    private String discount;
    /**
     * Stays 0.0 when the key is absent or its text is not a number.
     */
    private double evaluateScore;
    private Uri imageUrl;
    /**
     * Stays null when the key is absent, unlike the other price strings, which default to empty;
     * productUrl and storeUrl are likewise null until set.
     */
    private String localPrice;
    /**
     * Filled from an int read, then widened to long.
     */
    private long lotNum;
    private String originalPrice;
    private PromotionProductsPackageType packageType;
    private long productId;
    private String productTitle;
    private Uri productUrl;
    private String salePrice;
    private String storeName;
    private Uri storeUrl;
    /**
     * Defaults to the moment the object is constructed, not to a date taken from the data.
     */
    private Date validTime;
    /**
     * Stays 0 when the key is absent or its text is not an integer.
     */
    private int volume;

    public static final class Companion {
        private Companion() {
        }

        public final SimpleDateFormat getAliExpressFormatter() {
            return PromotionObject.aliExpressFormatter;
        }

        public final Uri getPlaceholderImage() {
            return PromotionObject.placeholderImage;
        }
    }

    public final List<Uri> getAllImageUrls() {
        return this.allImageUrls;
    }

    public final String getCommission() {
        return this.commission;
    }

    public final String getCommission30days() {
        return this.commission30days;
    }

    public final String getCommissionRate() {
        return this.commissionRate;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final double getEvaluateScore() {
        return this.evaluateScore;
    }

    public final Uri getImageUrl() {
        return this.imageUrl;
    }

    public final String getLocalPrice() {
        return this.localPrice;
    }

    public final long getLotNum() {
        return this.lotNum;
    }

    public final String getOriginalPrice() {
        return this.originalPrice;
    }

    public final PromotionProductsPackageType getPackageType() {
        return this.packageType;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final String getProductTitle() {
        return this.productTitle;
    }

    public final Uri getProductUrl() {
        return this.productUrl;
    }

    public final String getSalePrice() {
        return this.salePrice;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final Uri getStoreUrl() {
        return this.storeUrl;
    }

    public final Date getValidTime() {
        return this.validTime;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final void setAllImageUrls(List<Uri> allImageUrls) {
        this.allImageUrls = allImageUrls;
    }

    public final void setCommission(String commission) {
        this.commission = commission;
    }

    public final void setCommission30days(String commission30days) {
        this.commission30days = commission30days;
    }

    public final void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setEvaluateScore(double evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public final void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public final void setLotNum(long lotNum) {
        this.lotNum = lotNum;
    }

    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setPackageType(PromotionProductsPackageType packageType) {
        this.packageType = packageType;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }

    public final void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public final void setProductUrl(Uri productUrl) {
        this.productUrl = productUrl;
    }

    public final void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setStoreUrl(Uri storeUrl) {
        this.storeUrl = storeUrl;
    }

    public final void setValidTime(Date validTime) {
        this.validTime = validTime;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Sets the same defaults as the JSON constructor, so a change to one default needs the same
     * change in both places.
     */
    public PromotionObject() {
        this.productTitle = "";
        this.imageUrl = placeholderImage;
        String text = "";
        this.originalPrice = text;
        this.salePrice = text;
        this.discount = text;
        this.commission = text;
        this.commissionRate = text;
        this.commission30days = text;
        this.packageType = PromotionProductsPackageType.Piece;
        this.validTime = new Date();
        this.storeName = text;
        this.allImageUrls = new ArrayList();
    }

    /**
     * Each key is optional and only overrides its default when present. A present key whose value
     * has the wrong type throws JSONException from the typed getter, which aborts the whole
     * construction; that is why the signature declares it.
     */
    public PromotionObject(JSONObject jsonObject) throws JSONException {
        String text;
        this.productTitle = "";
        this.imageUrl = placeholderImage;
        text = "";
        this.originalPrice = text;
        this.salePrice = text;
        this.discount = text;
        this.commission = text;
        this.commissionRate = text;
        this.commission30days = text;
        this.packageType = PromotionProductsPackageType.Piece;
        this.validTime = new Date();
        this.storeName = text;
        this.allImageUrls = new ArrayList();
        // getLong throws if the value cannot be read as a number, so a bad id fails the whole
        // object rather than defaulting to 0.
        if (jsonObject.has(PromotionProductsOutputFields.ProductId.getValue())) {
            this.productId = jsonObject.getLong(PromotionProductsOutputFields.ProductId.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.ProductTitle.getValue())) {
            this.productTitle = jsonObject.getString(PromotionProductsOutputFields.ProductTitle.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.ProductUrl.getValue())) {
            this.productUrl = Uri.parse(jsonObject.getString(PromotionProductsOutputFields.ProductUrl.getValue()));
        }
        if (jsonObject.has(PromotionProductsOutputFields.ImageUrl.getValue())) {
            this.imageUrl = Uri.parse(jsonObject.getString(PromotionProductsOutputFields.ImageUrl.getValue()));
        }
        if (jsonObject.has(PromotionProductsOutputFields.OriginalPrice.getValue())) {
            this.originalPrice = jsonObject.getString(PromotionProductsOutputFields.OriginalPrice.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.SalePrice.getValue())) {
            this.salePrice = jsonObject.getString(PromotionProductsOutputFields.SalePrice.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.Discount.getValue())) {
            this.discount = jsonObject.getString(PromotionProductsOutputFields.Discount.getValue());
        }
        // The score is read as text and then parsed, so both a JSON number and a numeric string
        // work. For example "4.8" gives 4.8, while "4.8%" throws NumberFormatException and is
        // caught, leaving 0.0.
        if (jsonObject.has(PromotionProductsOutputFields.EvaluateScore.getValue())) {
            try {
                this.evaluateScore = Double.parseDouble(jsonObject.getString(PromotionProductsOutputFields.EvaluateScore.getValue()));
            } catch (Exception e) {
                this.evaluateScore = 0.0d;
            }
        }
        if (jsonObject.has(PromotionProductsOutputFields.Commission.getValue())) {
            this.commission = jsonObject.getString(PromotionProductsOutputFields.Commission.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.CommissionRate.getValue())) {
            this.commissionRate = jsonObject.getString(PromotionProductsOutputFields.CommissionRate.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.Commission30days.getValue())) {
            this.commission30days = jsonObject.getString(PromotionProductsOutputFields.Commission30days.getValue());
        }
        // Parsed from text like the score: "1234" gives 1234, but "1.2k" or a value beyond int
        // range fails and leaves 0.
        if (jsonObject.has(PromotionProductsOutputFields.Volume.getValue())) {
            try {
                this.volume = Integer.parseInt(jsonObject.getString(PromotionProductsOutputFields.Volume.getValue()));
            } catch (Exception e) {
                this.volume = 0;
            }
        }
        // Only an exact match with the Lot value yields Lot. Any other string, including different
        // letter case, yields Piece.
        if (jsonObject.has(PromotionProductsOutputFields.PackageType.getValue())) {
            text = jsonObject.getString(PromotionProductsOutputFields.PackageType.getValue());
            if (!text.equals(PromotionProductsPackageType.Piece.getValue()) && text.equals(PromotionProductsPackageType.Lot.getValue())) {
                this.packageType = PromotionProductsPackageType.Lot;
            } else {
                this.packageType = PromotionProductsPackageType.Piece;
            }
        }
        // getInt fails on non-numeric text with a JSONException, and unlike score and volume it is
        // not caught.
        if (jsonObject.has(PromotionProductsOutputFields.LotNum.getValue())) {
            this.lotNum = jsonObject.getInt(PromotionProductsOutputFields.LotNum.getValue());
        }
        // Only ParseException is caught here. An unreadable date keeps the construction-time
        // default set above, while a JSONException from getString still escapes.
        if (jsonObject.has(PromotionProductsOutputFields.ValidTime.getValue())) {
            try {
                this.validTime = aliExpressFormatter.parse(jsonObject.getString(PromotionProductsOutputFields.ValidTime.getValue()));
            } catch (ParseException e) {
                // an unparsable date keeps the current date
            }
        }
        if (jsonObject.has(PromotionProductsOutputFields.LocalPrice.getValue())) {
            this.localPrice = jsonObject.getString(PromotionProductsOutputFields.LocalPrice.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.StoreName.getValue())) {
            this.storeName = jsonObject.getString(PromotionProductsOutputFields.StoreName.getValue());
        }
        if (jsonObject.has(PromotionProductsOutputFields.StoreUrl.getValue())) {
            this.storeUrl = Uri.parse(jsonObject.getString(PromotionProductsOutputFields.StoreUrl.getValue()));
        }
        if (jsonObject.has(PromotionProductsOutputFields.AllImageUrls.getValue())) {
            // comma-separated list of image URLs, empty parts included
            text = jsonObject.getString(PromotionProductsOutputFields.AllImageUrls.getValue());
            // The limit of -1 keeps trailing empty pieces. For example "a,b," yields three Uris,
            // the last one empty, and an empty string yields one empty Uri instead of an empty
            // list.
            Iterator it = Arrays.asList(text.split(",", -1)).iterator();
            while (it.hasNext()) {
                this.allImageUrls.add(Uri.parse((String) it.next()));
            }
        }
    }
}
