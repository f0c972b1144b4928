/*
 * Pairs each product field of the shop's reply with the exact JSON key it is stored under; callers
 * read the key through getValue rather than through the constant's name.
 */
package shopping.express.sales.ali.data;

/**
 * JSON keys of a product in the shop's product reply.
 */
public enum PromotionProductsOutputFields {
    ProductId("productId"),
    ProductTitle("productTitle"),
    ProductUrl("productUrl"),
    ImageUrl("imageUrl"),
    OriginalPrice("originalPrice"),
    SalePrice("salePrice"),
    Discount("discount"),
    EvaluateScore("evaluateScore"),
    Commission("commission"),
    CommissionRate("commissionRate"),
    /**
     * The key starts with a digit, which a Java identifier cannot, so this constant's name differs
     * from its key.
     */
    Commission30days("30daysCommission"),
    Volume("volume"),
    PackageType("packageType"),
    LotNum("lotNum"),
    ValidTime("validTime"),
    LocalPrice("localPrice"),
    StoreName("storeName"),
    StoreUrl("storeUrl"),
    AllImageUrls("allImageUrls");

    private final String value;

    PromotionProductsOutputFields(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
