/*
 * Wraps a list reply. data starts as an empty list and error stays null until it is set. Both
 * constructors leave success false.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AuroraProductsResponse {
    private String error;
    private ArrayList<AuroraProductObject> data = new ArrayList();
    private boolean success;

    public AuroraProductsResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public AuroraProductsResponse(boolean success) {
        this.success = false;
    }

    public final ArrayList<AuroraProductObject> getData() {
        return this.data;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getData. Rejects null.
     */
    public final void setData(ArrayList<AuroraProductObject> newData) {
        Intrinsics.checkParameterIsNotNull(newData, "<set-?>");
        this.data = newData;
    }

    public final String getError() {
        return this.error;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
