package shopping.express.sales.ali.ui.product

/** What PromotionDataSource reports to its screen: one state per pager callback. */
sealed class ProductListState

class AddingLoadingState(val count: Int) : ProductListState()

/** newSize is the number of products appended at oldSize. */
class ProductsAppendedState(val oldSize: Int, val newSize: Int) : ProductListState()

class RemovingLoadingState(val count: Int) : ProductListState()

class ClearDataState(val count: Int) : ProductListState()

/**
 * NotFoundState and LoadErrorState carry no data, so one shared instance of each is reported.
 */
object NotFoundState : ProductListState()

object LoadErrorState : ProductListState()
