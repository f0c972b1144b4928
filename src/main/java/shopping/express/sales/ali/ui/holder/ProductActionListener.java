package shopping.express.sales.ali.ui.holder;

/**
 * Receives actions from battle product rows. It is called after a removal request succeeds or
 * after a like request returns.
 */
public interface ProductActionListener {
    /**
     * Called only once the removal request has succeeded.
     */
    void onProductRemoved();

    void onProductLiked();
}
