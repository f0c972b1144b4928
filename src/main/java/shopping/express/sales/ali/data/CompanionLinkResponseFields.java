/*
 * Each constant holds one top-level key of the link reply, read through getValue for lookups.
 */
package shopping.express.sales.ali.data;

/**
 * JSON keys of the link service's reply.
 */
public enum CompanionLinkResponseFields {
    ErrorCode("errorCode"),
    Result("result"),
    PromotionUrls("promotionUrls");

    private final String value;

    CompanionLinkResponseFields(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
