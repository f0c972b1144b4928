/*
 * Supplies the products ProductGridAdapter renders. The whole object, including sort criteria and
 * category, also goes to the sort header.
 */
package shopping.express.sales.ali.ui.adapter;

import java.util.List;

import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.PromotionProductsSortCriteria;

public interface SearchResultsView {
    int getCategoryValue();

    List<AuroraProductObject> getProducts();

    PromotionProductsSortCriteria getSortCriteria();
}
