/*
 * Supplies the expanded flag PromotionAdapter passes to its header on bind.
 */
package shopping.express.sales.ali.ui.adapter;

public interface ExpansionState {
    public boolean isExpanded();
}
