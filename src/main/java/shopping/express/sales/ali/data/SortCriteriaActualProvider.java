/*
 * Supplies the fixed subset of sort criteria that getActual exposes, currently only the two
 * original-price orders.
 */
package shopping.express.sales.ali.data;

final class SortCriteriaActualProvider {
    static final SortCriteriaActualProvider INSTANCE = new SortCriteriaActualProvider();

    private SortCriteriaActualProvider() {
    }

    /**
     * Builds a fresh two-element array each time, though the holder calls it only once.
     */
    public final PromotionProductsSortCriteria[] invoke() {
        return new PromotionProductsSortCriteria[]{
                PromotionProductsSortCriteria.OriginalPriceUp,
                PromotionProductsSortCriteria.OriginalPriceDown};
    }
}
