/*
 * Tells PromotionListAdapter whether its promotion has loaded, for the header binding.
 */
package shopping.express.sales.ali.ui.adapter;

public interface PromotionView {
    boolean isLoaded();
}
