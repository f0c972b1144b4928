package shopping.express.sales.ali.data;

/**
 * How the shop sells a product: by the piece or by the lot.
 */
public enum PromotionProductsPackageType {
    Piece("piece"),
    Lot("lot");

    private final String value;

    PromotionProductsPackageType(String value) {
        this.value = value;
    }

    /**
     * The lowercase text the shop sends, not name().
     */
    public final String getValue() {
        return value;
    }
}
