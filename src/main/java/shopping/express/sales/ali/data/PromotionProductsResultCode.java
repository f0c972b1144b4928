/*
 * Lists the numeric result codes an API reply can carry and maps a raw integer back to its
 * constant. Responses use initWithRaw so that any code not listed here becomes SystemError rather
 * than failing.
 */
package shopping.express.sales.ali.data;

public enum PromotionProductsResultCode {
    Successful(20010000),
    SystemError(20020000),
    UnauthorizedRequest(20030000),
    RequiredParameterError(20030010),
    InvalidProtocol(20030020),
    ApiVersionInputError(20030030),
    ApiNameSpaceError(20030040),
    ApiNameInputParameterError(20030050),
    FieldsInputParameterError(20030060),
    KeywordInputParameterError(20030070),
    CategoryIdParameterError(20030080),
    TrackingIdParameterError(20030090),
    ComissionRateParameterError(20030100),
    OriginalPriceInputParameterError(20030110),
    DiscountParameterError(20030120),
    VolumeInputParameterError(20030130),
    PageNumberParameterError(20030140),
    PageSizeInputParameterError(20030150),
    SortInputParameterError(20030160),
    CreditScoreInputParameterError(20030170);

    public static final Companion Companion = new Companion();
    /**
     * The raw code exactly as it appears in the reply.
     */
    private final int value;

    PromotionProductsResultCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans every constant linearly and returns the first whose value equals rawValue. For
         * example 20030140 returns PageNumberParameterError. Any unmatched value, including 0 or a
         * negative number, returns SystemError, so callers cannot tell an unknown code from a real
         * system error.
         */
        public final PromotionProductsResultCode initWithRaw(int rawValue) {
            for (PromotionProductsResultCode enumVal : PromotionProductsResultCode.values()) {
                if (enumVal.getValue() == rawValue) {
                    return enumVal;
                }
            }
            return PromotionProductsResultCode.SystemError;
        }
    }
}
