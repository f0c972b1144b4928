/*
 * Shows a two-column grid of products for one category passed in the launching intent, with MoPub
 * native ads mixed into the grid, a top native-ad banner that reloads every 30 seconds, and two
 * interstitials. onCreate reads the category and fetches the filter asynchronously, and only then
 * calls setupViews. That call first touches the ViewModel-backed dataSource, whose factory needs
 * category and mFilterObject. The dataSource's state LiveData drives the SearchResultsView
 * callbacks, which hide or show the first-load indicator and notify the product adapter. EventBus
 * events and search submissions change the dataSource's sort, filter, category and keyword, and
 * scrolling to the end requests the next page.
 */
package shopping.express.sales.ali.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.MoPubVideoNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.ViewBinder
import java.util.concurrent.TimeUnit
import modiest.fashion.clothes.R
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.ViewIds
import shopping.express.sales.ali.api.CompanionLinkRepository
import shopping.express.sales.ali.api.PagingDelegate
import shopping.express.sales.ali.api.ProductListRepository
import shopping.express.sales.ali.d.ApiKeys
import shopping.express.sales.ali.d.ConfigManager
import shopping.express.sales.ali.data.AuroraProductObject
import shopping.express.sales.ali.data.FilterObject
import shopping.express.sales.ali.data.ProductCategories
import shopping.express.sales.ali.data.PromotionProductsSortCriteria
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.ui.adapter.ProductGridAdapter
import shopping.express.sales.ali.ui.adapter.SearchResultsView
import shopping.express.sales.ali.ui.product.AddingLoadingState
import shopping.express.sales.ali.ui.product.ClearDataState
import shopping.express.sales.ali.ui.product.LoadErrorState
import shopping.express.sales.ali.ui.product.NotFoundState
import shopping.express.sales.ali.ui.product.ProductListViewModelFactory
import shopping.express.sales.ali.ui.product.ProductsAppendedState
import shopping.express.sales.ali.ui.controller.PromotionDataSource
import shopping.express.sales.ali.ui.product.RemovingLoadingState
import shopping.express.sales.ali.utilities.AppUtils
import shopping.express.sales.ali.utilities.FilterRepository
import shopping.express.sales.ali.utilities.ThreadUtils
import shopping.express.sales.ali.views.EndlessScrollListener
import shopping.express.sales.ali.views.ErrorAwareView

/**
 * The activity is its own SearchResultsView and ErrorAwareView for the product adapter, its own
 * PagingDelegate for the endless scroll listener, and its own EventBus and SearchView listener.
 */
class PromotionActivity : AppCompatActivity(), SearchResultsView, ErrorAwareView, EventBus.EventListener, SearchView.OnQueryTextListener, PagingDelegate {
    
    /**
     * Wraps the product adapter, so RecyclerView positions include ad slots. A product position
     * must go through getOriginalPosition before the product adapter sees it.
     */
    private lateinit var mMoPubStreamAdapter: MoPubRecyclerAdapter
    private lateinit var adapter: ProductGridAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var mEndlessGridScrollListener: EndlessScrollListener
    /**
     * Set only inside fetchFilter's callback. The dataSource factory reads it, so the
     * `::mFilterObject.isInitialized` checks guard any access that can happen before the first
     * filter arrives.
     */
    private lateinit var mFilterObject: FilterObject
    private var interstitial: MoPubInterstitial? = null
    private var secondInterstitial: MoPubInterstitial? = null
    private var searchQuery: String? = null
    private var moPubNative: MoPubNative? = null
    private lateinit var category: ProductCategories
    /**
     * Starts null. The factory reads it only when the ViewModel is first created, so later changes
     * go to dataSource.sortCriteria in onEvent.
     */
    private var sortCriteria: PromotionProductsSortCriteria? = null
    override fun getSortCriteria() = sortCriteria
    /**
     * Lazy. The factory runs on first access, and only if no ViewModel already exists for this
     * activity. Accessing it before onCreate sets category and the first filter fetch completes
     * would throw on the uninitialized lateinit fields.
     */
    private val dataSource: PromotionDataSource by viewModels { ProductListViewModelFactory(category, sortCriteria, mFilterObject) }

    /**
     * Reloads the top banner and reschedules itself 30 seconds later for as long as the activity
     * is neither finishing nor destroyed. setupViews posts it the first time and onDestroy removes
     * it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (!isFinishing && !isDestroyed) {
                loadNativeAds()
                FashionApplication.appHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(30L))
            }
        }
    }

    /**
     * Does nothing until the MoPub SDK is initialized. The refresh runnable tries again 30 seconds
     * later.
     */
    private fun loadNativeAds() {
        if (!MoPub.isSdkInitialized()) {
            return
        }
        val viewBinder: ViewBinder

        viewBinder = ViewBinder.Builder(R.layout.layout_top_ad)
            .callToActionId(R.id.callToActionView)
            .iconImageId(R.id.imageReceiver)
            .titleId(R.id.titleLabel)
            .textId(R.id.bodyLabel)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .build()

        val nativeAdRenderer: MoPubStaticNativeAdRenderer
        nativeAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)


        val googlePlayVideoBinder = MediaViewBinder.Builder(R.layout.layout_top_ad_google)
            .callToActionId(R.id.callToActionView)
            .iconImageId(R.id.imageReceiver)
            .titleId(R.id.titleLabel)
            .textId(R.id.bodyLabel)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .build()
        
        val googleAdRenderer = GooglePlayServicesAdRenderer(googlePlayVideoBinder)

        // The previous loader is destroyed before the field is replaced, so the field holds one
        // MoPubNative per refresh.
        moPubNative?.destroy()
        moPubNative = MoPubNative(this, ApiKeys.nativeAdUnitId(),
            object : MoPubNative.MoPubNativeNetworkListener {
                // Failures are ignored. The banner keeps whatever ad it already shows until the
                // next refresh.
                override fun onNativeFail(errorCode: NativeErrorCode?) {
                }

                override fun onNativeLoad(nativeAd: NativeAd?) {

                    // With a null convert view, the helper builds a fresh view for the loaded ad,
                    // using adLayout as its parent.
                    val adView = AdapterHelper(this@PromotionActivity, 1, 5)
                        .getAdView(null, findViewById<FrameLayout>(ViewIds.adLayout), nativeAd)
                    val wrapper = findViewById<FrameLayout>(ViewIds.adLayout)
                    wrapper?.let { layout ->
                        val hasExistingChildren = layout.childCount > 0
                        if (hasExistingChildren) {
                            val outgoing = TransitionSet()
                            outgoing.ordering = TransitionSet.ORDERING_TOGETHER
                            outgoing.addTransition(Slide(Gravity.END))
                            outgoing.addTransition(Fade(Fade.OUT))
                            outgoing.duration = 200
                            outgoing.interpolator = DecelerateInterpolator(1.5f)
                            outgoing.addListener(object : TransitionListenerAdapter() {
                                override fun onTransitionEnd(transition: Transition) {
                                    super.onTransitionEnd(transition)
                                    Handler(mainLooper).postDelayed({
                                        animateAdIn(layout, adView, hasExistingChildren)
                                    }, 60)
                                }
                            })
                            // The transition must begin before removeViewAt so that the removal of
                            // the old ad is what the outgoing set animates.
                            TransitionManager.beginDelayedTransition(layout, outgoing)
                            layout.removeViewAt(0)
                        } else {
                            animateAdIn(layout, adView, hasExistingChildren)
                        }
                    }
                }
            })
        moPubNative?.registerAdRenderer(nativeAdRenderer)
        moPubNative?.registerAdRenderer(googleAdRenderer)
        moPubNative?.makeRequest()
    }
    
    /**
     * Measures the ad at the wrapper's width with unbounded height to get its natural height, then
     * adds it under a slide-and-fade transition. When the wrapper was empty, it also grows the
     * wrapper's height from 0 to that value over 250 ms. For example, an ad that measures 180 px
     * sets the height to 180, then the animator steps it back up from 0 to 180, calling
     * requestLayout each frame.
     */
    private fun animateAdIn(wrapper: FrameLayout, adView: View, hasExistingChildren: Boolean) {
        adView.measure(View.MeasureSpec.makeMeasureSpec(wrapper.measuredWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val adViewHeight = adView.measuredHeight
        val incoming = TransitionSet()
        incoming.ordering = TransitionSet.ORDERING_TOGETHER
        incoming.addTransition(Slide(Gravity.TOP))
        incoming.addTransition(Slide(Gravity.START))
        incoming.addTransition(Fade(Fade.IN))
        incoming.duration = 250
        incoming.interpolator = AccelerateInterpolator()
        // The final height is set before addView, so a replaced ad enters a wrapper already sized
        // for it.
        wrapper.layoutParams?.height = adViewHeight
        TransitionManager.beginDelayedTransition(wrapper, incoming)
        wrapper.addView(adView)
        if (!hasExistingChildren) {
            val set = AnimatorSet()
            val animator = ValueAnimator.ofInt(0, adViewHeight)
            animator.addUpdateListener {
                wrapper.layoutParams?.height = it.animatedValue as Int
                wrapper.requestLayout()
            }
            set.playTogether(animator)
            set.duration = 250
            set.interpolator = AccelerateInterpolator()
            set.start()
        }
    }

    /**
     * Every exit through finish(), including home, no more items and the dismissed back
     * interstitial, also cancels any product request the dataSource has in flight.
     */
    override fun finish() {
        super.finish()
        cancelPendingRequest()
    }
    
    private fun cancelPendingRequest() {
        // Before the filter arrives there is no data source, and so no request, to cancel.
        if (::mFilterObject.isInitialized) {
            dataSource.cancelPendingRequest()
        }
    }

    /**
     * Runs only from the first fetchFilter callback, because observing dataSource.state is the
     * first access that creates the ViewModel.
     */
    private fun setupViews() {
        findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(this)
        findViewById<SearchView>(ViewIds.searchView).queryHint = getString(R.string.Hint_Search).toUpperCase()

        // Observed with this activity as lifecycle owner. Each state type maps to one
        // SearchResultsView callback, and null states are skipped.
        dataSource.state.observe(this, Observer { state ->
            if (state == null) return@Observer
            when (state) {
                is AddingLoadingState -> onLoadStarted(state.count)
                is ProductsAppendedState -> onItemsInserted(state.oldSize, state.newSize)
                is RemovingLoadingState -> onLoadFinished(state.count)
                is ClearDataState -> onItemsCleared(state.count)
                is NotFoundState -> onNoMoreItems()
                is LoadErrorState -> didReceiveError()
            }
        })

        // A ViewModel kept across recreation may already hold products. The indicator is hidden at
        // once in that case, because the load that filled it has already finished.
        if (dataSource.products.isNotEmpty()) {
            findViewById<ProgressBar>(ViewIds.firstIndicator).visibility = View.GONE
        }
        
        // Setup grid and adapters
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        adapter = ProductGridAdapter(this, this, recyclerView)
        
        val itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        mGridLayoutManager = GridLayoutManager(this, 2)
        
        // The grid has two spans. On a tablet an ad fills the row, and on a phone it fills one
        // cell. A product item fills one cell only when the product adapter reports view type 2;
        // every other view type fills the whole row.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isAd = mMoPubStreamAdapter.isAd(position)
                return if (isAd) {
                    if (AppUtils.companion.isTablet()) 2 else 1
                } else {
                    if (adapter.getItemViewType(mMoPubStreamAdapter.getOriginalPosition(position)) != 2) 2 else 1
                }
            }
        }

        recyclerView.layoutManager = mGridLayoutManager
        recyclerView.itemAnimator = itemAnimator

        val nativeAdViewBinder = ViewBinder.Builder(R.layout.widget_native_static_ads)
                .iconImageId(R.id.iconView)
                .mainImageId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()

        // Feeds the MoPub video renderer. mediaViewBinder below is built the same way for the
        // Google renderer.
        val nativeAdViewBinderVideo = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
                .iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()

        val mediaViewBinder = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
                .iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()

        val facebookViewBinder = FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.widget_native_static_ads_facebook)
                .adIconViewId(R.id.iconView)
                .mediaViewId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .adChoicesRelativeLayoutId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()
        
        val nativeAdRenderer = MoPubStaticNativeAdRenderer(nativeAdViewBinder)
        val nativeVideoAdRenderer = MoPubVideoNativeAdRenderer(nativeAdViewBinderVideo)
        val facebookRenderer = FacebookAdRenderer(facebookViewBinder)
        val googleAdRenderer = GooglePlayServicesAdRenderer(mediaViewBinder)

        // Places the first stream ad at position 7, then repeats one every 15 positions after it
        // (22, 37, and so on).
        val adPositioning = MoPubNativeAdPositioning.MoPubClientPositioning()
                .addFixedPosition(7)
                .enableRepeatingPositions(15)

        // The RecyclerView is given this wrapper. Ads do not load here; they load in
        // loadInterstitialAds once the SDK is ready.
        mMoPubStreamAdapter = MoPubRecyclerAdapter(this, adapter, adPositioning)
        mMoPubStreamAdapter.registerAdRenderer(nativeAdRenderer)
        mMoPubStreamAdapter.registerAdRenderer(nativeVideoAdRenderer)
        mMoPubStreamAdapter.registerAdRenderer(facebookRenderer)
        mMoPubStreamAdapter.registerAdRenderer(googleAdRenderer)


        recyclerView.adapter = mMoPubStreamAdapter

        val displayMetrics = this.resources.displayMetrics
        val width = displayMetrics.widthPixels

        // The first-load indicator is one third of the screen width, for example 360 px on a 1080
        // px wide display.
        findViewById<ProgressBar>(ViewIds.firstIndicator)!!.layoutParams.width = width / 3

        // When the user scrolls near the end, the listener calls onScrolledToPage on this
        // activity.
        mEndlessGridScrollListener = EndlessScrollListener(mGridLayoutManager, this)
        recyclerView.addOnScrollListener(mEndlessGridScrollListener)

        // These subscriptions are removed in onDestroy.
        EventBus.instance.addObserver(this, EventBus.SORT_CRITERIA_CHANGED)
        EventBus.instance.addObserver(this, EventBus.FILTER_CHANGED)
        EventBus.instance.addObserver(this, EventBus.LOAD_ADS)

        loadInterstitialAds()
        loadNativeAds()
        // The first refresh is scheduled 30 seconds out, because loadNativeAds has just run.
        FashionApplication.appHandler.postDelayed(refreshRunnable, TimeUnit.SECONDS.toMillis(30L))
    }

    /**
     * Asynchronous. mFilterObject is assigned before the continuation runs, so the continuation
     * can read it. onCreate passes setupViews, and FILTER_CHANGED passes the dataSource update.
     */
    private fun fetchFilter(onFilterReady: () -> Unit) {
        FilterRepository.Companion.instance.fetchFilter(category.value) { filter ->
            mFilterObject = filter
            onFilterReady()
        }
    }

    private fun loadInterstitialAds() {
        // Does nothing before SDK initialization. The LOAD_ADS event calls this again, so the
        // stream ads and interstitials can load then.
        if (!MoPub.isSdkInitialized()) {
            return
        }
        // Uses mMoPubStreamAdapter, which exists here because both callers run after setupViews
        // has built it.
        mMoPubStreamAdapter.loadAds(ApiKeys.nativeAdUnitId())

        // This interstitial is shown from onActivityResult.
        interstitial = MoPubInterstitial(this, ApiKeys.interstitialAdUnitId(this))
        interstitial?.load()

        // Shown on back or home when ready. Dismissing it finishes the activity, so the ad stands
        // in for the exit.
        secondInterstitial = MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID")
        secondInterstitial?.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(moPubInterstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialFailed(moPubInterstitial: MoPubInterstitial?, moPubErrorCode: MoPubErrorCode?) {
            }

            override fun onInterstitialDismissed(moPubInterstitial: MoPubInterstitial?) {
                finish()
            }

            override fun onInterstitialClicked(moPubInterstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialShown(moPubInterstitial: MoPubInterstitial?) {
            }

        })
        secondInterstitial?.load()
    }

    /**
     * An empty list shows the full-screen indicator. A non-empty list keeps ad slots fixed while
     * the adapter appends its loading row, so ads do not shift.
     */
    override fun onLoadStarted(page: Int) {
        val products = dataSource.products
        if (products.isEmpty()) {
            findViewById<ProgressBar>(ViewIds.firstIndicator)?.visibility = View.VISIBLE
        } else {
            mMoPubStreamAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.KEEP_ADS_FIXED)
            adapter.showLoading()
        }
    }

    /**
     * Mirrors onLoadStarted. Switching back to INSERT_AT_END is posted to the main thread, so it
     * happens on a later pass than the loading row's removal.
     */
    override fun onLoadFinished(page: Int) {
        val products = dataSource.products
        if (products.isEmpty()) {
            findViewById<ProgressBar>(ViewIds.firstIndicator)?.visibility = View.GONE
        } else {
            adapter.hideLoading()
            ThreadUtils.postToMain {
                mMoPubStreamAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END)
            }
        }
    }

    override fun onItemsCleared(count: Int) {
        if (count > 0) {
            // Removes the count cleared product rows after position 0. The count check skips the
            // notify when nothing was cleared.
            adapter.notifyItemRangeRemoved(1, count)
        }
    }

    /**
     * Position 0 means the first page has arrived, so the full-screen indicator goes away. Inserts
     * are offset by one, matching the removals in onItemsCleared, which start at 1. For example,
     * position 20 and count 10 notify positions 21 to 30.
     */
    override fun onItemsInserted(position: Int, count: Int) {
        if (position == 0) {
            findViewById<ProgressBar>(ViewIds.firstIndicator)?.visibility = View.GONE
        }
        if (count == 0) {
            return
        }
        adapter.notifyItemRangeInserted(position + 1, count)
    }

    override fun didReceiveError() {
    }

    /**
     * The page from the scroll listener is stored on the dataSource before the next page is
     * requested.
     */
    override fun onScrolledToPage(page: Int, totalItemsCount: Int) {
        dataSource.page = page
        dataSource.loadNextPage()
    }

    /**
     * Sort arrives as a nullable first argument. A filter change fetches a new filter for the
     * current category before handing it to the dataSource. LOAD_ADS retries ad loading that was
     * skipped before SDK initialization.
     */
    override fun onEvent(eventID: Int, vararg args: Any?) {
        if (eventID == EventBus.SORT_CRITERIA_CHANGED) {
            sortCriteria = args[0] as PromotionProductsSortCriteria?
            dataSource.sortCriteria = sortCriteria
        } else if (eventID == EventBus.FILTER_CHANGED) {
            fetchFilter {
                dataSource.filter = mFilterObject
            }
        } else if (eventID == EventBus.LOAD_ADS) {
            loadInterstitialAds()
        }
    }

    /**
     * For request code 1024, the first interstitial is shown if ready, and a fresh one is created
     * and loaded once it has been shown. If it is not ready, it is destroyed and reloaded, to be
     * shown on the next such result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1024) {
            val ad = interstitial
            if (ad != null && ad.isReady) {
                interstitial?.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
                    override fun onInterstitialLoaded(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialFailed(moPubInterstitial: MoPubInterstitial?, moPubErrorCode: MoPubErrorCode?) {
                    }

                    override fun onInterstitialDismissed(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialClicked(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialShown(moPubInterstitial: MoPubInterstitial?) {
                        interstitial = MoPubInterstitial(this@PromotionActivity, ApiKeys.interstitialAdUnitId(this@PromotionActivity))
                        interstitial?.load()
                    }

                })
                interstitial?.show()
            } else {
                interstitial?.destroy()
                interstitial = MoPubInterstitial(this, ApiKeys.interstitialAdUnitId(this))
                interstitial?.load()
            }
        }
    }

    /**
     * A ready back interstitial is shown instead of leaving. Its dismiss listener then finishes
     * the activity.
     */
    override fun onBackPressed() {
        val secondInter = secondInterstitial
        if (secondInter != null && secondInter.isReady) {
            secondInterstitial?.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The notification with id 4444 is cancelled before anything else. A missing category extra
     * makes the cast throw. setupViews waits for the first filter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(4444)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        this@PromotionActivity.title = ""
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The category is needed by fetchFilter, the ViewModel factory and the remove-group
        // action.
        category = intent.getSerializableExtra(":was:sent:category") as ProductCategories
        fetchFilter {
            setupViews()
        }
    }

    /**
     * The remove-group menu is inflated only for admin users.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (ConfigManager.instance.isAdmin) {
            menuInflater.inflate(R.menu.menu_remove_group, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The refresh runnable is removed first, so no banner reload starts once teardown has begun.
     * The stream adapter check covers the case where the filter never arrived and setupViews never
     * ran.
     */
    override fun onDestroy() {
        FashionApplication.appHandler.removeCallbacks(refreshRunnable)
        moPubNative?.destroy()
        EventBus.instance.removeObserver(this, EventBus.LOAD_ADS)
        EventBus.instance.removeObserver(this, EventBus.SORT_CRITERIA_CHANGED)
        EventBus.instance.removeObserver(this, EventBus.FILTER_CHANGED)
        if (::mMoPubStreamAdapter.isInitialized) {
            mMoPubStreamAdapter.destroy()
        }
        interstitial?.destroy()
        secondInterstitial?.destroy()
        super.onDestroy()
    }

    /**
     * Home acts like back, showing the ready interstitial. Remove-group reports its result in a
     * toast and then falls through to the superclass's return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val secondInter = secondInterstitial
                if (secondInter != null && secondInter.isReady) {
                    secondInterstitial?.show()
                } else {
                    finish()
                }
                return true
            }
            R.id.remove_group -> {
                ProductListRepository.instance.removeGroup(category.value, ::showRemovedToast)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * A non-empty query on a device whose first locale is not English is translated to English
     * asynchronously. Then "the " becomes a space, the result is trimmed, and spaces become %. For
     * example, "the red dress" becomes "red%dress". English queries, and any exception such as a
     * null locale, use the raw query. An empty or null query clears the keyword and restores the
     * category. Returning true tells SearchView the submit was handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null && query.isNotEmpty()) {
            try {
                val config = FashionApplication.applicationContext.resources.configuration
                val localeBlock: LocaleListCompat = ConfigurationCompat.getLocales(config)
                val locale = localeBlock.get(0)
                if (locale!!.language != "en") {
                    CompanionLinkRepository.instance.translate(query, "en") {
                        // A null translation leaves searchQuery, and so the keyword, null.
                        searchQuery = it?.replace("the ", " ")?.trim()?.replace(" ", "%")
                        dataSource.categories = null
                        dataSource.keyword = searchQuery
                    }
                } else {
                    searchQuery = query
                    dataSource.categories = null
                    dataSource.keyword = searchQuery
                }
            } catch (e: Exception) {
                searchQuery = query
                dataSource.categories = null
                dataSource.keyword = searchQuery
            }
        } else {
            searchQuery = null
            dataSource.categories = category
            dataSource.keyword = searchQuery
        }
        return true
    }

    override fun getProducts(): List<AuroraProductObject> {
            return dataSource.products
        }

    override fun isLoading(): Boolean {
        return dataSource.isLoading
    }

    override fun getItemCount(): Int = dataSource.page

    /**
     * Uses the application context, so the toast does not depend on this activity still being
     * alive.
     */
    private fun showRemovedToast(result: Boolean) {
        val msg = if (result) "Removed" else "Failed"
        Toast.makeText(FashionApplication.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * NotFoundState replaces this screen with NotFoundCategoryActivity. finish() also cancels any
     * pending request.
     */
    override fun onNoMoreItems() {
        startActivity(Intent(this, NotFoundCategoryActivity::class.java))
        finish()
    }

    override fun getCategoryValue(): Int {
        return category.value
    }
}
