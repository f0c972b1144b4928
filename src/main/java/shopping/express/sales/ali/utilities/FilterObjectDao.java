/*
 * Room data-access contract for FilterObject rows: query by product category, insert several,
 * update several.
 */
package shopping.express.sales.ali.utilities;

import java.util.List;

import shopping.express.sales.ali.data.FilterObject;

public interface FilterObjectDao {
    List<FilterObject> getByProductCategory(int productCategory);

    void insert(FilterObject... filterObjects);

    void update(FilterObject... filterObjects);
}
