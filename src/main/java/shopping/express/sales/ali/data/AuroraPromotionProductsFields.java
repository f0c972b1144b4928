/*
 * Names the query parameters that loadProducts writes into product backend URIs, read through
 * getValue; clearQuery finds stored pages by the Keywords name.
 */
package shopping.express.sales.ali.data;

/**
 * Query parameter names of the product backend's requests.
 */
public enum AuroraPromotionProductsFields {
    Page("page"),
    CategoryId("categoryId"),
    Sort("sort"),
    Keywords("keywords"),
    OriginalPriceFrom("originalPriceFrom"),
    OriginalPriceTo("originalPriceTo"),
    HighQualityItems("highQualityItems"),
    LocalCurrency("localCurrency"),
    Language("language");

    private final String value;

    AuroraPromotionProductsFields(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
