package shopping.express.sales.ali.api

/**
 * Listener of FashionProductPager: onLoadStarted when a page starts loading (the loading row),
 * onLoadFinished when it has arrived, before its items are added (both with the list size),
 * onItemsInserted with a count of 0 for an empty page (the end), onReset after the list is cleared.
 */
interface PagerCallback {

    fun onLoadStarted(size: Int)

    /**
     * size is the list size before the page's items are added.
     */
    fun onLoadFinished(size: Int)

    fun onItemsInserted(positionStart: Int, itemCount: Int)

    fun onReset()

    /**
     * Called after page has already been stepped back.
     */
    fun didReceiveError()
}
