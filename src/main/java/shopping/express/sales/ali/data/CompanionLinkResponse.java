package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Turns a JSON reply into an errorCode and a result. First it matches the numeric error code to a
 * CompanionLinkResultCode. The result object is parsed only when that code is Successful. Every
 * other path sets an empty CompanionLinkResult, so the result is never null. The second
 * constructor builds a reply for a known code, with an empty result.
 */
public final class CompanionLinkResponse {
    private CompanionLinkResultCode errorCode;
    private CompanionLinkResult result;

    public CompanionLinkResponse(JSONObject jsonObject) {
        try {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            // When the error-code key is absent, parsing skips down to the fallback that sets
            // SystemError and an empty result.
            if (jsonObject.has(CompanionLinkResponseFields.ErrorCode.getValue())) {
                // getInt throws a JSONException if the value cannot be read as an int. The catch
                // below passes that exception on unchanged.
                int value = jsonObject.getInt(CompanionLinkResponseFields.ErrorCode.getValue());
                CompanionLinkResultCode[] values = CompanionLinkResultCode.values();
                int length = values.length;
                int i = 0;
                CompanionLinkResultCode matchedCode = null;
                // Scans the enum values in order, and the first one with an equal value wins. For
                // example, 20030010 selects RequiredParameterError.
                while (i < length) {
                    CompanionLinkResultCode code = values[i];
                    if (code.getValue() == value) {
                        matchedCode = code;
                        break;
                    }
                    i++;
                }
                // A number that matches no constant, such as 5, is treated as SystemError.
                if (matchedCode == null) {
                    matchedCode = CompanionLinkResultCode.SystemError;
                }
                this.errorCode = matchedCode;
                CompanionLinkResult parsedResult;
                // Parses a result only on success. A missing result key still yields an empty
                // result, not null.
                if (this.errorCode == CompanionLinkResultCode.Successful) {
                    if (jsonObject.has(CompanionLinkResponseFields.Result.getValue())) {
                        JSONObject resultObject = jsonObject.getJSONObject(CompanionLinkResponseFields.Result.getValue());
                        Intrinsics.checkExpressionValueIsNotNull(resultObject, "jsonObject.getJSONObject…ponseFields.Result.value)");
                        parsedResult = new CompanionLinkResult(resultObject);
                    } else {
                        parsedResult = new CompanionLinkResult();
                    }
                } else {
                    parsedResult = new CompanionLinkResult();
                }
                this.result = parsedResult;
                return;
            }
            this.errorCode = CompanionLinkResultCode.SystemError;
            this.result = new CompanionLinkResult();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a reply with a code chosen locally, without any JSON. The result starts empty.
     */
    public CompanionLinkResponse(CompanionLinkResultCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
        this.result = new CompanionLinkResult();
    }

    public final CompanionLinkResultCode getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(CompanionLinkResultCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "<set-?>");
        this.errorCode = errorCode;
    }

    public final CompanionLinkResult getResult() {
        return this.result;
    }

    public final void setResult(CompanionLinkResult result) {
        Intrinsics.checkParameterIsNotNull(result, "<set-?>");
        this.result = result;
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
