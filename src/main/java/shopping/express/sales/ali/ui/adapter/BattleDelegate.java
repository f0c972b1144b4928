/*
 * Supplies the product list and item removal to BattleAdapter.
 */
package shopping.express.sales.ali.ui.adapter;

import java.util.List;

import shopping.express.sales.ali.data.BattleProductObject;

public interface BattleDelegate {
    public List<BattleProductObject> getItems();

    public void removeItem(int position);
}
