/*
 * Shows trending products in a 30-span grid fed by a TrendsViewModel shared with the host
 * activity, and keeps the grid in step with app-wide events. onViewCreated builds a HomeAdapter
 * with the list and progress views. It then attaches span sizing, header spacing and an observer
 * that passes each delivered product list to the adapter, and registers for three EventBus events.
 * onEvent looks the adapter up again from the view, so an event that arrives while there is no
 * view does nothing. onDestroy removes the same three registrations.
 */
package shopping.express.sales.ali.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import modiest.fashion.clothes.R
import shopping.express.sales.ali.ViewIds
import shopping.express.sales.ali.data.FashionProductObject
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.junction.LikeJunction
import shopping.express.sales.ali.ui.adapter.HomeAdapter
import shopping.express.sales.ali.ui.product.TrendsViewModel
import shopping.express.sales.ali.ui.widget.RecyclerListView
import shopping.express.sales.ali.ui.widget.RisingImageView
import shopping.express.sales.ali.utilities.AppUtils

class CategoryFragment : Fragment(), EventBus.EventListener {

    /**
     * Scoped to the activity, so fragments of the same activity share one TrendsViewModel instance
     * and its trend data.
     */
    private val categoryFashionDataSource: TrendsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onEvent(id: Int, vararg args: Any?) {
        when (id) {
            EventBus.LOAD_ADS -> {
                // The adapter is fetched from the view on each event rather than stored, and a
                // null view or an adapter of another type turns the call into a no-op.
                val adapter = view?.findViewById<RecyclerListView>(ViewIds.recyclerView)?.adapter
                (adapter as? HomeAdapter)?.refresh()
            }

            EventBus.GENDER_CHANGED -> {
                // The adapter is cleared before the refetch, so the next list the observer hands
                // to addProducts goes into an emptied adapter.
                val adapter = view?.findViewById<RecyclerListView>(ViewIds.recyclerView)?.adapter
                (adapter as? HomeAdapter)?.clearProducts()
                categoryFashionDataSource.fetchTrends()
            }

            EventBus.LIKE_CHANGED -> {
                // Only a LikeJunction in the first argument updates a product, and any other
                // argument is ignored.
                val junction = args[0]
                if (junction is LikeJunction) {
                    val adapter = view?.findViewById<RecyclerListView>(ViewIds.recyclerView)?.adapter
                    (adapter as? HomeAdapter)?.updateProduct(junction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context

        // Without a context or an AppCompatActivity host nothing is set up: no adapter, no
        // observer and no event registrations.
        if (ctx != null) {
            val parentActivity = (activity as? AppCompatActivity)

            if (parentActivity != null) {
                val adapter = HomeAdapter(
                    parentActivity,
                    requireView().findViewById(ViewIds.recyclerView),
                    requireView().findViewById(ViewIds.progressBar)
                )

                val gridLayoutManager =
                    ProductGridLayoutManager(ctx, 30)
                gridLayoutManager.spanSizeLookup = ProductSpanSizeLookup(adapter)
                requireView().findViewById<RecyclerListView>(ViewIds.recyclerView)
                    .addItemDecoration(ItemSpacingDecoration(adapter))

                // The observer is tied to the view lifecycle, so it stops with the view, and
                // LiveData hands its latest list to a new observer, so a recreated view's fresh
                // adapter receives the current products.
                categoryFashionDataSource.trendsLiveData.observe(
                    viewLifecycleOwner,
                    ProductListObserver(adapter)
                )
                requireView().findViewById<RisingImageView>(ViewIds.progressBar)
                    .setAllowedAnimating(false)

                val productRecyclerView: RecyclerListView =
                    requireView().findViewById(ViewIds.recyclerView)
                productRecyclerView.layoutManager = gridLayoutManager
                val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
                // With change animations off, change notifications such as those from
                // updateProduct rebind the item in place instead of cross-fading it.
                itemAnimator.supportsChangeAnimations = false
                productRecyclerView.itemAnimator = itemAnimator
                productRecyclerView.adapter = adapter

                // Registration happens after the adapter is attached, so the first event already
                // finds it on the RecyclerListView.
                EventBus.getInstance()
                    .addObserver(this@CategoryFragment, EventBus.LOAD_ADS)
                EventBus.getInstance()
                    .addObserver(this@CategoryFragment, EventBus.GENDER_CHANGED)
                EventBus.getInstance()
                    .addObserver(this@CategoryFragment, EventBus.LIKE_CHANGED)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getInstance().removeObserver(this@CategoryFragment, EventBus.LOAD_ADS)
        EventBus.getInstance().removeObserver(this@CategoryFragment, EventBus.GENDER_CHANGED)
        EventBus.getInstance()
            .removeObserver(this@CategoryFragment, EventBus.LIKE_CHANGED)
        super.onDestroy()
    }

    private class ItemSpacingDecoration(val adapter: HomeAdapter) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 8 dp below position 0 only while the adapter reports its header as shown, and
            // leaves every other item without an offset.
            if (parent.getChildAdapterPosition(view) == 0 && adapter.isHeaderShown) {
                outRect.bottom = AppUtils.companion.dpToPxInt(8)
            }
        }
    }

    private class ProductGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        override fun supportsPredictiveItemAnimations(): Boolean = false
    }

    private class ProductSpanSizeLookup(val adapter: HomeAdapter) : GridLayoutManager.SpanSizeLookup() {

        // Out of 30 spans: type 2 takes a third of a row, types 3-5 the whole row, the rest a fifth.
        override fun getSpanSize(position: Int): Int {
            // Sizes follow the adapter's view type at each position, so a view type that is not
            // listed here falls back to 6 spans.
            return when (adapter.getItemViewType(position)) {
                2 -> 10
                3, 4, 5 -> 30
                else -> 6
            }
        }
    }

    private class ProductListObserver(private val adapter: HomeAdapter) :
        Observer<List<FashionProductObject>> {

        override fun onChanged(products: List<FashionProductObject>?) {
            onProductsChanged(products)
        }

        fun onProductsChanged(products: List<FashionProductObject>?) {
            // A null list is ignored, and every non-null list goes to addProducts unchanged.
            products ?: return
            adapter.addProducts(products)
        }
    }
}
