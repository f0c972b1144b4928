/*
 * Holds one fashion product from a details reply. It starts with a new FashionProductObject and
 * success false, so getData gives a non-null object before any data arrives.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

public final class AuroraFashionDetailsResponse {
    private FashionProductObject data = new FashionProductObject();
    private boolean success = false;

    // The flag is ignored; a new response starts as unsuccessful.
    public AuroraFashionDetailsResponse(boolean success) {
    }

    public final FashionProductObject getData() {
        return data;
    }

    public final void setData(FashionProductObject data) {
        // Rejects null, so data stays non-null for every reader.
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.data = data;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
