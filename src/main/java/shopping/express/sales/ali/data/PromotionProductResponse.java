/*
 * Wraps one API reply as a result code plus a product result. The result is never null: it is
 * empty unless the reply has a known successful code and a "result" object.
 */
package shopping.express.sales.ali.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionProductResponse {
    public static final String errorCode = "errorCode";
    public static final String result = "result";
    public static final Companion Companion = new Companion();
    private final PromotionProductsResultCode resultCode;
    private final PromotionProductResult productResult;

    public static final class Companion {
        private Companion() {
        }
    }

    public final PromotionProductsResultCode getErrorCode() {
        return resultCode;
    }

    public final PromotionProductResult getResult() {
        return productResult;
    }

    /**
     * Builds a response for a failure decided by the caller, paired with an empty result.
     */
    public PromotionProductResponse(PromotionProductsResultCode errorCode) {
        this.resultCode = errorCode;
        this.productResult = new PromotionProductResult();
    }

    public PromotionProductResponse(JSONObject jsonObject) throws JSONException {
        // A reply with no errorCode key is treated as SystemError instead of throwing.
        if (!jsonObject.has(errorCode)) {
            this.resultCode = PromotionProductsResultCode.SystemError;
            this.productResult = new PromotionProductResult();
            return;
        }
        // A code not listed in PromotionProductsResultCode also maps to SystemError through
        // initWithRaw, so it looks the same as a real system error.
        this.resultCode = PromotionProductsResultCode.Companion.initWithRaw(jsonObject.getInt(errorCode));
        if (this.resultCode == PromotionProductsResultCode.Successful) {
            if (jsonObject.has(result)) {
                // Only a successful reply has its result parsed; any other code keeps an empty
                // result even if a "result" key is present.
                JSONObject resultObject = jsonObject.getJSONObject(PromotionProductResponse.result);
                this.productResult = new PromotionProductResult(resultObject);
                return;
            }
            this.productResult = new PromotionProductResult();
            return;
        }
        this.productResult = new PromotionProductResult();
    }
}
