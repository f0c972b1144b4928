package shopping.express.sales.ali.ui.holder;

/**
 * Receives actions from product rows. It is called after a removal request succeeds or after a
 * like request returns.
 */
public interface ProductActionListener2 {
    void onProductDeleted();

    void onLikeToggled();
}
