/*
 * Callbacks through which row click handlers report a deleted product or a toggled like.
 */
package shopping.express.sales.ali.ui.holder;

public interface FashionProductActionListener {
    void onProductDeleted();

    void onLikeToggled();
}
