/*
 * Wraps a battle list reply. data starts as an empty list and error stays null until set. Both
 * constructors leave success false.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BattleProductsResponse {
    private ArrayList<BattleProductObject> data = new ArrayList();
    private String error;
    private boolean success;

    public BattleProductsResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public BattleProductsResponse(boolean success) {
        this.success = false;
    }

    public final ArrayList<BattleProductObject> getData() {
        return this.data;
    }

    /**
     * Keeps the passed list reference itself, so getData returns the caller's list. Rejects null.
     */
    public final void setData(ArrayList<BattleProductObject> data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.data = data;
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
