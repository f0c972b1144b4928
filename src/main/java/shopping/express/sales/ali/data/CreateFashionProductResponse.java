/*
 * Wraps the reply to creating a product. productId stays 0 and success stays false until their
 * setters run.
 */
package shopping.express.sales.ali.data;

public final class CreateFashionProductResponse {
    private int productId;
    private boolean success;

    public CreateFashionProductResponse() {
    }

    // The flag is ignored; a new response starts as unsuccessful.
    public CreateFashionProductResponse(boolean success) {
        this.success = false;
    }

    public final int getProductId() {
        return this.productId;
    }

    /**
     * Receives the id of the created product. 0 stays in place when it is never set.
     */
    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
