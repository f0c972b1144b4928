/*
 * Shows one category's products in a two-column grid, loads more pages as the user scrolls, and
 * mixes native ads into the list. onViewCreated creates a FashionProductPager, which reports back
 * through the PagerCallback methods so the fragment can toggle the progress and empty views and
 * notify ProductAdapter. ProductAdapter is wrapped in a MoPubRecyclerAdapter that adds ad rows, so
 * span sizes and item decoration work on wrapped positions. EventBus observers are added in
 * onViewCreated and removed in onDestroyView; they reload ads, reset the pager on gender change
 * and refresh a liked product. A separate Facebook native banner is loaded and bound into the
 * fragment's own view when it arrives.
 */
package shopping.express.sales.ali.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.mopub.common.MoPub
import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.MoPubVideoNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import modiest.fashion.clothes.R
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.ViewIds
import shopping.express.sales.ali.api.FashionProductPager
import shopping.express.sales.ali.api.PagerCallback
import shopping.express.sales.ali.d.ApiKeys
import shopping.express.sales.ali.data.FashionProductObject
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.junction.LikeJunction
import shopping.express.sales.ali.ui.adapter.ProductAdapter
import shopping.express.sales.ali.ui.adapter.ProductDelegate
import shopping.express.sales.ali.utilities.AppUtils
import shopping.express.sales.ali.utilities.ThreadUtils
import shopping.express.sales.ali.views.EndlessScrollListener
import shopping.express.sales.ali.views.ErrorAwareView

/**
 * The fragment is the callback target for the pager, the adapter delegate, the scroll listener's
 * view and the event observer, so all of them reach the same pager and adapters through it.
 */
class ProductGridFragment : Fragment(), PagerCallback, ErrorAwareView, ProductDelegate, EventBus.EventListener {

    private lateinit var dataManager: FashionProductPager
    /**
     * Set from the arguments in onCreate, which runs before onViewCreated passes it to the pager.
     */
    private var categoryId: Int = 0
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var adapter: ProductAdapter
    /**
     * Assigned late in onViewCreated, after the first page request has started; the span lookup
     * and the load callbacks use it without an initialization check.
     */
    private lateinit var mMoPubStreamAdapter: MoPubRecyclerAdapter
    /**
     * Created in onViewCreated and destroyed in onDestroyView, so each view gets its own banner.
     */
    private var nativeBannerAd: NativeBannerAd? = null


    /**
     * Unregisters any earlier binding, inflates the small banner into the
     * native_banner_ad_container, fills in the ad texts and registers the title and call-to-action
     * button as clickable. The local adView declared inside shadows the parameter, so every lookup
     * after the inflate searches the new banner layout.
     */
    private fun bindNativeAd(adView: View, nativeBannerAd: NativeBannerAd) {
        nativeBannerAd.unregisterView()
        val nativeAdLayout = adView.findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
        val ctx = FashionApplication.appContext
        val inflater = LayoutInflater.from(ctx)
        val adView = inflater.inflate(R.layout.facebook_small_banner, nativeAdLayout, false) as RelativeLayout
        nativeAdLayout.addView(adView)
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(ctx, nativeBannerAd, nativeAdLayout)
        // Clearing the container first keeps repeated binds from stacking several AdOptionsViews.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView = adView.findViewById<AdIconView>(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE keeps the button's space in the layout, so the banner keeps its shape when the
        // ad has no call to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // You can use the following to specify the clickable areas.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeBannerAd.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        )
    }

    private fun loadAds() {
        // Without an initialized SDK nothing loads. loadAds runs again when LOAD_ADS arrives.
        if (!MoPub.isSdkInitialized()) return
        mMoPubStreamAdapter.loadAds(ApiKeys.tertiaryKey)
    }

    private fun cancelPendingRequest() {
        // dataManager is only assigned in onViewCreated, so this guard lets onDestroy run even if
        // no view was ever created.
        if (this::dataManager.isInitialized) {
            dataManager.cancelRequest()
        }
    }

    /**
     * Gives every cell 4dp on each side, and 8dp on top for wrapped positions 0 and 1, which form
     * the first row of the two-column grid. Because spacing comes from both neighbours, cells sit
     * 8dp apart horizontally.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = AppUtils.companion.dpToPxInt(4)
            outRect.right = AppUtils.companion.dpToPxInt(4)
            val p = parent.getChildAdapterPosition(view)
            // A view that is being removed can report NO_POSITION (-1), which would otherwise pass
            // the p <= 1 test.
            outRect.top = if (p != RecyclerView.NO_POSITION && p <= 1) {
                AppUtils.companion.dpToPxInt(8)
            } else {
                AppUtils.companion.dpToPxInt(4)
            }
            outRect.bottom = AppUtils.companion.dpToPxInt(4)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelPendingRequest()
        // The ad adapter only exists once onViewCreated has run.
        if (this::mMoPubStreamAdapter.isInitialized) {
            mMoPubStreamAdapter.destroy()
        }
    }

    /**
     * Answers with the pager's page field, which onScrolledToPage sets from the scroll listener.
     */
    override fun getItemCount(): Int {
        return dataManager.page
    }

    /**
     * With no products yet, only the full-screen spinner is hidden, because onLoadStarted showed
     * no loading row in that case. Otherwise the loading row is removed and ads go back to being
     * inserted at the end.
     */
    override fun onLoadFinished(size: Int) {
        if (dataManager.products.isEmpty()) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            return
        }
        adapter.hideLoading()
        ThreadUtils.postToMain {
            mMoPubStreamAdapter.setContentChangeStrategy(
                MoPubRecyclerAdapter
                    .ContentChangeStrategy.INSERT_AT_END
            )
        }
    }

    /**
     * A start of 0 means the first page arrived, so the full-screen spinner goes away. The empty
     * layout shows only for (0, 0); for example (20, 0) hides it and returns without notifying.
     * Positions are content positions, and the MoPub wrapper shifts them past its ad rows.
     */
    override fun onItemsInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
        }
        if (positionStart == 0 && itemCount == 0) {
            view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.GONE
        }
        if (itemCount == 0) {
            return
        }
        adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun didReceiveError() {
    }

    override fun isLoading(): Boolean {
        return dataManager.isLoading
    }

    /**
     * Dispatches the three observed event ids; any other id is ignored.
     */
    override fun onEvent(id: Int, vararg args: Any?) {
        if (id == EventBus.LOAD_ADS) {
            loadAds()
        } else if (id == EventBus.GENDER_CHANGED) {
            // The pager may not exist yet if an event arrives early; the list redraw happens in
            // onReset.
            if (this::dataManager.isInitialized) {
                dataManager.reset()
            }
        } else if (id == EventBus.LIKE_CHANGED) {
            // LIKE_CHANGED carries a LikeJunction in args[0]. Any other type, or a product not in the
            // list, is ignored.
            val junction = args[0] as? LikeJunction ?: return
            if (!this::dataManager.isInitialized) return
            // Linear search by product id; the first match wins.
            var index = -1
            for (i in dataManager.products.indices) {
                val item = dataManager.products[i]
                if (item.id == junction.productId) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            }
            dataManager.products[index].acceptJunction(junction)
            // The content adapter takes product indices; the ad wrapper maps them past its ad rows.
            adapter.notifyItemChanged(index)
        }
    }

    override fun onDestroyView() {
        // Removed here to match the additions in onViewCreated, so no event reaches a fragment
        // whose view is gone.
        EventBus.getInstance().removeObserver(this, EventBus.LOAD_ADS)
        EventBus.getInstance().removeObserver(this, EventBus.GENDER_CHANGED)
        EventBus.getInstance().removeObserver(this, EventBus.LIKE_CHANGED)
        // onViewCreated makes a new banner for the next view.
        nativeBannerAd?.destroy()
        super.onDestroyView()
    }

    /**
     * Returns the pager's live list; the adapter reads products from it.
     */
    override fun getProducts(): List<FashionProductObject> {
        return dataManager.products
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fashion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        adapter = ProductAdapter(activity as AppCompatActivity, this, requireView().findViewById(ViewIds.recyclerView))
        // The first page is requested before the grid and ad adapter are set up; on an empty list
        // onLoadStarted only touches the progress bar.
        dataManager = FashionProductPager(this, categoryId)
        dataManager.loadNextPage()
        // Two spans: a product cell takes 1 and a full-width row takes 2.
        gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Ads fill the whole row in portrait and one cell in landscape. Other positions
                // are mapped back to content positions, and any view type other than 2, such as
                // the loading row, spans both columns.
                if (mMoPubStreamAdapter.isAd(position)) {
                    return if (AppUtils.companion.isPortrait(activity as AppCompatActivity)) 2 else 1
                }
                // Everything except the product view type spans the full row
                if (adapter.getItemViewType(mMoPubStreamAdapter.getOriginalPosition(position)) != 2) {
                    return 2
                }
                return 1
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(SpacingItemDecoration())
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = itemAnimator
        // The scroll listener calls back into onScrolledToPage when the user nears the end of the
        // grid.
        endlessScrollListener = EndlessScrollListener(gridLayoutManager, this, 2)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(endlessScrollListener)

        // Each ad network gets its own layout, but all binders use the same view ids, so the
        // layouts share one structure.
        val staticConfig = ViewBinder.Builder(R.layout.widget_native_static_ads)
            .iconImageId(R.id.iconView)
            .mainImageId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView)
            .build()

        val facebookStaticConfig =
            FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.widget_native_static_ads_facebook)
                .adIconViewId(R.id.iconView)
                .mediaViewId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .adChoicesRelativeLayoutId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()

        val googleStaticConfig = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
            .iconImageId(R.id.iconView)
            .mediaLayoutId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView)
            .build()

        val videoConfig: MediaViewBinder = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
            .iconImageId(R.id.iconView)
            .mediaLayoutId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView)
            .build()

        val moPubStaticNativeAdRenderer = MoPubStaticNativeAdRenderer(staticConfig)
        val moPubVideoNativeAdRenderer: MoPubVideoNativeAdRenderer = MoPubVideoNativeAdRenderer(videoConfig)

        val facebookAdRenderer:FacebookAdRenderer = FacebookAdRenderer(facebookStaticConfig)
        val googlePlayServicesAdRenderer = GooglePlayServicesAdRenderer(googleStaticConfig)

        // The first ad goes in at wrapped position 4, then ads repeat every 13 positions, giving
        // 4, 17, 30 and so on.
        val moPubClientPositioning = MoPubNativeAdPositioning.MoPubClientPositioning().addFixedPosition(4).enableRepeatingPositions(13)

        // activity!! throws if the fragment is not attached at this point.
        mMoPubStreamAdapter = MoPubRecyclerAdapter(activity!!, adapter, moPubClientPositioning)
        mMoPubStreamAdapter.registerAdRenderer(moPubStaticNativeAdRenderer)
        mMoPubStreamAdapter.registerAdRenderer(moPubVideoNativeAdRenderer)
        mMoPubStreamAdapter.registerAdRenderer(facebookAdRenderer)

        mMoPubStreamAdapter.registerAdRenderer(googlePlayServicesAdRenderer)
        // This is the default strategy; onLoadStarted switches to KEEP_ADS_FIXED only while the
        // loading row is shown.
        mMoPubStreamAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = mMoPubStreamAdapter
        // May return early if the SDK is not ready; a later LOAD_ADS event retries.
        loadAds()

        nativeBannerAd = NativeBannerAd(context, "YOUR_FACEBOOK_PLACEMENT_ID")
        nativeBannerAd?.setAdListener(object : NativeAdListener {
            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            // A callback from a banner other than the current one is ignored, so a stale ad never
            // binds into the view.
            override fun onAdLoaded(ad: Ad) {
                nativeBannerAd?.let {
                    if (it != ad) {
                        return
                    }
                    bindNativeAd(view, it)
                }
            }

            override fun onAdClicked(ad: Ad) {
            }

        })
        nativeBannerAd?.loadAd()
        // Observers are registered last, once the pager and both adapters exist for the handlers
        // to use.
        EventBus.getInstance().addObserver(this, EventBus.LOAD_ADS)
        EventBus.getInstance().addObserver(this, EventBus.GENDER_CHANGED)
        EventBus.getInstance().addObserver(this, EventBus.LIKE_CHANGED)
    }

    /**
     * While the loading row is shown, ads are kept at fixed positions. onLoadFinished switches
     * back to INSERT_AT_END once the page arrives.
     */
    override fun onLoadStarted(size: Int) {
        // On an empty list the full-screen spinner stands in for the loading row.
        if (dataManager.products.isEmpty()) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
            return
        }
        mMoPubStreamAdapter.setContentChangeStrategy(
            MoPubRecyclerAdapter
                .ContentChangeStrategy.KEEP_ADS_FIXED
        )
        adapter.showLoading()
    }

    /**
     * A reset can replace the whole list, so every row is redrawn.
     */
    override fun onReset() {
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both fall back to category 1.
        categoryId = arguments?.getInt(ARGUMENT_CATEGORY_ID, 1) ?: 1
    }

    /**
     * Notifies only if the pager actually removed the item. The range change rebinds every later
     * row so its position-based data stays current; for example, removing position 3 with 10
     * products left rebinds positions 3 to 9.
     */
    override fun removeItem(position: Int) {
        if (dataManager.removeProduct(position)) {
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, dataManager.products.size - position)
        }
    }

    /**
     * The page number comes from the scroll listener and is stored before the next page is
     * requested, so the pager loads the page after it.
     */
    override fun onScrolledToPage(page: Int, count: Int) {
        dataManager.page = page
        dataManager.loadNextPage()
    }

    companion object {

        private const val ARGUMENT_CATEGORY_ID = ":param:fashion:id"

        /**
         * Puts the category id into the arguments, which the framework restores when it recreates
         * the fragment, and which onCreate reads back.
         */
        fun create(categoryId: Int): Fragment {
            val fragment = ProductGridFragment()
            val bundle = Bundle().apply {
                putInt(ARGUMENT_CATEGORY_ID, categoryId)
            }
            fragment.arguments=bundle
            return fragment
        }

    }
}
