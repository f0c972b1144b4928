/*
 * Wraps a promotion details reply: a result code and a PromotionObject, which is empty unless the
 * reply succeeded with a result. It is built either from a known error code or by parsing a
 * JSONObject reply.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionDetailsResponse {

    public static final Companion Companion = new Companion(null);

    private final PromotionProductsResultCode resultCode;
    private final PromotionObject resultObject;

    /**
     * Pairs the code with an empty PromotionObject so getResult never returns null.
     */
    public PromotionDetailsResponse(final PromotionProductsResultCode errorCode) {
        resultCode = errorCode;
        resultObject = new PromotionObject();
    }

    /**
     * A missing errorCode gives SystemError. Otherwise the code comes from initWithRaw, and
     * "result" is parsed only when that code is Successful and the key exists. A JSONException is
     * thrown if errorCode is not an int or result is not an object.
     */
    public PromotionDetailsResponse(final JSONObject jsonObject) throws JSONException {

        if (jsonObject.has("errorCode")) {
            resultCode = PromotionProductsResultCode.Companion.initWithRaw(jsonObject.getInt("errorCode"));
            resultObject = (resultCode == PromotionProductsResultCode.Successful && jsonObject.has("result") ? new PromotionObject(
                    jsonObject.getJSONObject("result")) : new PromotionObject());
        } else {
            resultCode = PromotionProductsResultCode.SystemError;
            resultObject = new PromotionObject();
        }

    }

    public final PromotionProductsResultCode getErrorCode() {
        return resultCode;
    }

    public final PromotionObject getResult() {
        return resultObject;
    }

    /**
     * Same keys that the JSON constructor reads.
     */
    public static final String errorCode = "errorCode";
    public static final String result = "result";

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
