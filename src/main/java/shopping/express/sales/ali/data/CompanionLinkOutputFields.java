/*
 * Each constant carries its key string, read through getValue, so code can name link result fields
 * by constant instead of by literal.
 */
package shopping.express.sales.ali.data;

/**
 * JSON keys inside the link service's result.
 */
public enum CompanionLinkOutputFields {
    TotalResults("totalResults"),
    LocalPrice("localPrice"),
    TrackingId("trackingId"),
    PublisherId("publisherId"),
    PromotionUrl("promotionUrl");

    private final String value;

    CompanionLinkOutputFields(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
