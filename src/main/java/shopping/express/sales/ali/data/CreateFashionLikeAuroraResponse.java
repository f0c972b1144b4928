/*
 * Wraps the reply to a like request. data starts as a CreateFashionLikeResult built with 0, error
 * is null until set, and both constructors leave success false.
 */
package shopping.express.sales.ali.data;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFashionLikeAuroraResponse {
    /**
     * Pre-filled so that getData never returns null, even when the reply carries no data.
     */
    private CreateFashionLikeResult data = new CreateFashionLikeResult(0);
    private String error;
    private boolean success = false;

    public CreateFashionLikeAuroraResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public CreateFashionLikeAuroraResponse(boolean success) {
        this.success = false;
    }

    public final CreateFashionLikeResult getData() {
        return this.data;
    }

    public final void setData(CreateFashionLikeResult createFashionLikeResult) {
        // Rejects null, keeping data non-null.
        Intrinsics.checkParameterIsNotNull(createFashionLikeResult, "<set-?>");
        this.data = createFashionLikeResult;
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
