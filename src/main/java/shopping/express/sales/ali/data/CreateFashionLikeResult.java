package shopping.express.sales.ali.data;

/**
 * result is 1 when the product is now liked by the user, anything else when it is not.
 */
public final class CreateFashionLikeResult {
    /**
     * FashionNetManager.createLike turns only 1 into true.
     */
    private int result;

    public CreateFashionLikeResult(int result) {
        this.result = result;
    }

    public final int getResult() {
        return this.result;
    }
}
