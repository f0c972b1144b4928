/*
 * Holds one battle product from a details reply. It starts with a new BattleProductObject and
 * success false, so getData is non-null before anything is set.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

public final class BattleDetailsResponse {
    private BattleProductObject data = new BattleProductObject();
    private boolean success = false;

    // The flag is ignored; a new response starts as unsuccessful.
    public BattleDetailsResponse(boolean success) {
    }

    public final BattleProductObject getData() {
        return this.data;
    }

    public final void setData(BattleProductObject battleProductObject) {
        // Rejects null, so data stays non-null for readers.
        Intrinsics.checkParameterIsNotNull(battleProductObject, "<set-?>");
        this.data = battleProductObject;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
