/*
 * Loads two lists for a screen. The first is a product list pushed into trendsLiveData. The second
 * is the trend list, which is cached through FilterRepository's cacheDao and exposed as trendsSet.
 * Both requests start in init, so they begin as soon as the view model is created. A successful
 * trends response sets a persisted flag. Then, on an IO coroutine, it replaces the cache unless
 * the cache already holds the same ids, and announces the change on the main thread through
 * EventBus.
 */
package shopping.express.sales.ali.ui.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import shopping.express.sales.ali.api.FashionNetManager
import shopping.express.sales.ali.d.ConfigManager
import shopping.express.sales.ali.data.FashionProductObject
import shopping.express.sales.ali.data.FashionTrend
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.utilities.FilterRepository

class TrendsViewModel : ViewModel() {

    init {
        fetchTrends()

        FashionNetManager.getInstance().fetchTrends { trendsResponse ->
            if (trendsResponse.success) {
                val trendList = trendsResponse.data
                ConfigManager.getInstance().prefs.edit().putBoolean("trendsOnceResponded", true).apply()

                GlobalScope.launch(Dispatchers.IO) {
                    // Skip the refresh when the cached trends already match the response
                    val originalTrendList = FilterRepository.Companion.instance.cacheDao.getAll()
                    // Compares by id only and ignores order: cached ids 1,2 against response ids
                    // 2,1 skip the refresh, while against response ids 1,3 the cache is replaced.
                    if (originalTrendList.size == trendList.size && originalTrendList.all { o -> trendList.any { it.id == o.id } }) {
                        return@launch
                    }

                    FilterRepository.Companion.instance.cacheDao.deleteAll()
                    FilterRepository.Companion.instance.cacheDao.insert(*trendList.toTypedArray())

                    // The notification is posted only after the cache has been rewritten, and
                    // always on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        EventBus.getInstance().postNotification(EventBus.TRENDS_CHANGED, trendList)
                    }
                }
            }
        }
    }

    private val trendsSetLazy = lazy { FilterRepository.Companion.instance.cacheDao.observeAll() }

    val trendsSet: LiveData<List<FashionTrend>>
        get() {
            return trendsSetLazy.value
        }

    val isTrendsOnceResponded: Boolean
        get() {
            return ConfigManager.getInstance().prefs.getBoolean("trendsOnceResponded", false)
        }

    val trendsLiveData = MutableLiveData<List<FashionProductObject>>()

    fun fetchTrends() {
        FashionNetManager.getInstance().fetchProducts(4) { productResponse ->
            if (productResponse.success) {
                // A failed response leaves the current value untouched.
                trendsLiveData.value = productResponse.data
            }
        }
    }
}
