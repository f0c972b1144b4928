/*
 * Wraps a like reply. data starts as a CreateFashionLikeResult built with 0, error is null until
 * set, and success is false from both constructors.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

public final class BattleLikeResponse {
    /**
     * Pre-filled, so getData returns an object even when no data has been set.
     */
    private CreateFashionLikeResult data = new CreateFashionLikeResult(0);
    private String error;
    private boolean success;

    public BattleLikeResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public BattleLikeResponse(boolean success) {
        this.success = false;
    }

    public final String getError() {
        return this.error;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final CreateFashionLikeResult getData() {
        return this.data;
    }

    public final void setData(CreateFashionLikeResult createFashionLikeResult) {
        // Rejects null, keeping getData non-null.
        Intrinsics.checkParameterIsNotNull(createFashionLikeResult, "<set-?>");
        this.data = createFashionLikeResult;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
