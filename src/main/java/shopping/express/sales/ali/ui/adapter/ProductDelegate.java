/*
 * Supplies the product list the product adapter shows, and removes a product at a given row
 * position.
 */
package shopping.express.sales.ali.ui.adapter;

import java.util.List;

import shopping.express.sales.ali.data.FashionProductObject;

public interface ProductDelegate {

    List<FashionProductObject> getProducts();
    
    void removeItem(int position);

}
