/*
 * Holds product filter settings: a high-quality flag, an original-price range and a product
 * category. The category is fixed at construction, while the flag and the range can be changed
 * later through setters.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class FilterObject {

    /**
     * Stores the arguments as given and does not check that originalPriceFrom is at most
     * originalPriceTo.
     */
    public FilterObject(final boolean highQualityObject, final double originalPriceFrom, final double originalPriceTo, final int productCategory) {
        this.highQualityObject = highQualityObject;
        this.originalPriceFrom = originalPriceFrom;
        this.originalPriceTo = originalPriceTo;
        this.productCategory = productCategory;
    }

    // Applies the default values for every argument whose bit is set in the mask
    public FilterObject(final boolean highQualityObject, final double originalPriceFrom, final double originalPriceTo, final int productCategory, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 0x1 forces the flag to true, 0x2 sets the lower price to 0.0 and 0x4 sets the upper
        // price to 10000.0, and productCategory has no default bit. For example, mask 0x6 with
        // (false, 5.0, 50.0, c) gives (false, 0.0, 10000.0, c).
        this((defaultsMask & 0x1) != 0x0 || highQualityObject, (defaultsMask & 0x2) != 0x0 ? 0.0 : originalPriceFrom, (defaultsMask & 0x4) != 0x0 ? 10000.0 : originalPriceTo, productCategory);
    }

    private boolean highQualityObject;

    public final boolean getHighQualityObject() {
        return this.highQualityObject;
    }

    public final void setHighQualityObject(final boolean highQualityObject) {
        this.highQualityObject = highQualityObject;
    }

    private double originalPriceFrom;

    public final double getOriginalPriceFrom() {
        return this.originalPriceFrom;
    }

    public final void setOriginalPriceFrom(final double originalPriceFrom) {
        this.originalPriceFrom = originalPriceFrom;
    }

    private double originalPriceTo;

    public final double getOriginalPriceTo() {
        return this.originalPriceTo;
    }

    public final void setOriginalPriceTo(final double originalPriceTo) {
        this.originalPriceTo = originalPriceTo;
    }

    /**
     * Final and without a setter, unlike the other three fields.
     */
    private final int productCategory;

    public final int getProductCategory() {
        return this.productCategory;
    }
}
