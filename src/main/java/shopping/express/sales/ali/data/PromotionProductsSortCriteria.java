/*
 * Defines the sort options as pairs of a request string and a string resource id for the label. A
 * fixed subset of them is exposed through Companion.getActual, built lazily by a holder class.
 */
package shopping.express.sales.ali.data;

import modiest.fashion.clothes.R;

public enum PromotionProductsSortCriteria {
    OriginalPriceUp("priceUp", R.string.Sort_PriceUp),
    OriginalPriceDown("priceDown", R.string.Sort_PriceDown),
    SellerRateDown("sellerRateDown", R.string.Sort_Seller_Rating),
    /**
     * A label id of 0 means this entry has no string resource.
     */
    CommissionRateUp("commissionRateUp", 0),
    CommissionRateDown("commissionRateDown", 0),
    VolumeDown("volumeDown", R.string.Sort_Number_Orders),
    ValidTimeUp("validTimeUp", 0),
    ValidTimeDown("validTimeDown", R.string.Sort_Date);

    public static final Companion Companion = new Companion();
    /**
     * Text sent as the sort parameter, for example "priceUp".
     */
    private final String value;
    /**
     * Android string resource id for the label, or 0 when the entry has none.
     */
    private final int selfName;

    PromotionProductsSortCriteria(String value, int selfName) {
        this.value = value;
        this.selfName = selfName;
    }

    public final int getSelfName() {
        return selfName;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the same array on every call, so writing into it changes what later callers see.
         */
        public final PromotionProductsSortCriteria[] getActual() {
            return ActualHolder.ACTUAL;
        }
    }

    // Built once, on the first call to getActual()
    private static final class ActualHolder {
        /**
         * The holder idiom means the JVM runs the provider once, when getActual first touches this
         * class; the class-initialization lock makes that single run hold even across threads.
         */
        static final PromotionProductsSortCriteria[] ACTUAL = SortCriteriaActualProvider.INSTANCE.invoke();
    }
}
