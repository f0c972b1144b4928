package shopping.express.sales.ali.api

/**
 * Listener of ProductDataManager. onDataLoaded gets the size from before the page's items are
 * added; onRangeInserted gets a count of 0 for an empty page (the end).
 */
interface ProductDataSource {

    /**
     * position is items.size, where the loading row goes.
     */
    fun onLoadingStarted(position: Int)

    fun onDataLoaded(position: Int)

    fun onRangeInserted(start: Int, count: Int)

    fun notifyDataChanged()

    /**
     * Called after page has already been stepped back.
     */
    fun didReceiveError()
}
