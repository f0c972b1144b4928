/*
 * Gives a ViewModelProvider the category, optional sort criteria and filter of a product list, and
 * builds a PromotionDataSource from them whenever the provider asks for a model.
 */
package shopping.express.sales.ali.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shopping.express.sales.ali.data.FilterObject
import shopping.express.sales.ali.data.ProductCategories
import shopping.express.sales.ali.data.PromotionProductsSortCriteria
import shopping.express.sales.ali.ui.controller.PromotionDataSource

class ProductListViewModelFactory(private val category: ProductCategories,
                                  private val sortCriteria: PromotionProductsSortCriteria?,
                                  private val filter: FilterObject) : ViewModelProvider.Factory {

    /**
     * A PromotionDataSource is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PromotionDataSource(category, sortCriteria, filter) as T
}
