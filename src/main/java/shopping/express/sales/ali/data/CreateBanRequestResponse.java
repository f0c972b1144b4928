package shopping.express.sales.ali.data;

/**
 * Holds only a success flag. The no-argument constructor also leaves it false.
 */
public final class CreateBanRequestResponse {
    private boolean success;

    public CreateBanRequestResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public CreateBanRequestResponse(boolean success) {
        this.success = false;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
