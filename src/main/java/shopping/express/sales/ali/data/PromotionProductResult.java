/*
 * Holds the product list and total count from the result part of a reply. The JSON constructor
 * fills the count first and then uses it to decide whether to read the products array.
 */
package shopping.express.sales.ali.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionProductResult {
    public static final Companion Companion = new Companion();
    public static final String products = "products";
    public static final String totalResults = "totalResults";
    /**
     * Created in both constructors and never replaced, so getProducts never returns null; it is
     * the live list, not a copy.
     */
    private final List<PromotionObject> productList;
    private int totalResultCount;

    public static final class Companion {
        private Companion() {
        }
    }

    public final List<PromotionObject> getProducts() {
        return this.productList;
    }

    public final int getTotalResults() {
        return this.totalResultCount;
    }

    public final void setTotalResults(int totalResults) {
        this.totalResultCount = totalResults;
    }

    public PromotionProductResult() {
        this.productList = new ArrayList();
    }

    public PromotionProductResult(JSONObject jsonObject) throws JSONException {
        this.productList = new ArrayList();
        // When the key is absent the count stays 0, which also stops the products array from being
        // read below.
        if (jsonObject.has(totalResults)) {
            this.totalResultCount = jsonObject.getInt(totalResults);
        }
        // Products are read only when totalResults is positive. A reply with a zero or missing
        // count yields an empty list even if it carries products.
        if (this.totalResultCount > 0 && jsonObject.has(products)) {
            JSONArray jsonArray = jsonObject.getJSONArray(products);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // Each array element must be an object, and one failing product aborts the whole
                // result. List order follows array order.
                JSONObject productObject = jsonArray.getJSONObject(i);
                this.productList.add(new PromotionObject(productObject));
            }
        }
    }
}
