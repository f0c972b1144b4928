/*
 * Holds one product from a details reply. It starts with a fresh AuroraProductObject and success
 * false, so getData never returns null, even before anything is set.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

public final class AuroraDetailsResponse {
    private AuroraProductObject data = new AuroraProductObject();
    private boolean success = false;

    // The flag is ignored; a new response starts as unsuccessful.
    public AuroraDetailsResponse(boolean success) {
    }

    public final AuroraProductObject getData() {
        return data;
    }

    public final void setData(AuroraProductObject data) {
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
