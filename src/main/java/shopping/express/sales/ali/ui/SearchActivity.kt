/*
 * Runs a product search screen: it shows paged results in a two-column grid with MoPub native ads
 * mixed in, a banner ad in a top slot that is refreshed every 30 seconds, and interstitials on
 * leaving. Startup waits for FilterRepository to return a filter; only then does
 * setupRecyclerAndAds build the ProductPager, the adapters and the ad loaders. A submitted query
 * goes through onQueryTextSubmit, which may translate it and then hands it to the pager. The pager
 * reports progress back through the SearchResultsView callbacks, and the EndlessScrollListener
 * asks for more pages through onScrolledToPage. Sort and filter changes, and requests to load ads,
 * arrive as EventBus events and are applied to the same pager.
 */
package shopping.express.sales.ali.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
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
import kotlinx.android.synthetic.main.activity_search.*
import modiest.fashion.clothes.R
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.api.CompanionLinkRepository
import shopping.express.sales.ali.api.PagingDelegate
import shopping.express.sales.ali.api.ProductPager
import shopping.express.sales.ali.data.AuroraProductObject
import shopping.express.sales.ali.data.FilterObject
import shopping.express.sales.ali.data.PromotionProductsSortCriteria
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.d.Analytics
import shopping.express.sales.ali.d.ApiKeys
import shopping.express.sales.ali.ui.adapter.ProductGridAdapter
import shopping.express.sales.ali.ui.adapter.SearchResultsView
import shopping.express.sales.ali.utilities.AppUtils
import shopping.express.sales.ali.utilities.FilterRepository
import shopping.express.sales.ali.views.EndlessScrollListener
import shopping.express.sales.ali.views.ErrorAwareView
import java.util.concurrent.TimeUnit

class SearchActivity : AppCompatActivity(), SearchResultsView, ErrorAwareView, EventBus.EventListener, SearchView.OnQueryTextListener, PagingDelegate {
    /**
     * Assigned only inside the FilterRepository callback in runAfterFilterSelected, so anything
     * that reads it must run from that callback.
     */
    private lateinit var filterObject: FilterObject
    private var preloadedInterstitial: MoPubInterstitial? = null
    private var interstitial: MoPubInterstitial? = null
    private var sortCriteria: PromotionProductsSortCriteria? = null
    override fun getSortCriteria() = sortCriteria
    private var nativeAd: MoPubNative? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    private var query: String? = null
    private lateinit var dataManager: ProductPager
    private lateinit var adapter: ProductGridAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var moPubAdapter: MoPubRecyclerAdapter
    /**
     * The text the user typed, kept apart from query because query may hold a translation; it is
     * used only in the no-results label.
     */
    private var displayedQuery = ""

    /**
     * Reloads the top native ad and posts itself again every 30 seconds until the activity is
     * finishing or destroyed. onDestroy also removes it from the shared application handler, so it
     * does not keep a reference to the dead activity.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (!isFinishing && !isDestroyed) {
                loadNativeAds()
                FashionApplication.appHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(30L))
            }
        }
    }

    override fun getProducts(): List<AuroraProductObject> = dataManager.items

    override fun getCategoryValue(): Int = 5555

    /**
     * The count given for paging is the pager's offset, the same field that onScrolledToPage
     * overwrites with the page number before calling loadMore.
     */
    override fun getItemCount(): Int = dataManager.offset

    override fun isLoading(): Boolean = dataManager.isLoading

    /**
     * finish can run before the filter callback has built the pager, so the lateinit check is
     * needed to avoid an uninitialized-property exception.
     */
    private fun releaseDataManager() {
        if (::dataManager.isInitialized) {
            dataManager.cancelRequest()
        }
    }

    /**
     * Called once, from the filter callback in onCreate. The pager is created paused and must be
     * assigned before setQuery, because onQueryTextSubmit returns early while it is missing. If
     * query is null or blank, SearchView does not submit it and the pager stays paused until the
     * user submits.
     */
    private fun setupRecyclerAndAds() {
        dataManager = ProductPager(this, null, sortCriteria, filterObject)
        dataManager.isPaused = true
        searchView.setQuery(query, true)
        adapter = ProductGridAdapter(this, this, recyclerView)
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        // Two columns in total. The lookup below gives a cell span 2 for a full row or span 1 for
        // half a row.
        gridLayoutManager = GridLayoutManager(this, 2)
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Ad rows take the full row on tablets and one column on phones. For example, the
                // ad at adapter position 5 takes half a row on a phone.
                return if (moPubAdapter.isAd(position)) {
                    if (AppUtils.companion.isTablet()) {
                        2
                    } else {
                        1
                    }
                } else {
                    // View type 2 takes a single column, every other type spans the full row
                    val localType = adapter.getItemViewType(moPubAdapter.getOriginalPosition(position))
                    if (localType != 2) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        gridLayoutManager.spanSizeLookup = spanSizeLookup

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = itemAnimator

        val staticViewBinder = ViewBinder
            .Builder(R.layout.widget_native_static_ads)
            .iconImageId(R.id.iconView)
            .mainImageId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView).build()

        val videoViewBinder = com.mopub.nativeads.MediaViewBinder
            .Builder(R.layout.widget_native_statis_ads_google)
            .iconImageId(R.id.iconView)
            .mediaLayoutId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView).build()

        val adMobGoogleViewbinder = com.mopub.nativeads.MediaViewBinder
            .Builder(R.layout.widget_native_statis_ads_google)
            .iconImageId(R.id.iconView)
            .mediaLayoutId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView).build()

        val facebookAdsBinder = FacebookAdRenderer
            .FacebookViewBinder
            .Builder(R.layout.widget_native_static_ads_facebook)
            .adIconViewId(R.id.iconView)
            .mediaViewId(R.id.mediaLayoutView)
            .callToActionId(R.id.callToActionView)
            .adChoicesRelativeLayoutId(R.id.privacyInformationView)
            .textId(R.id.contentView)
            .titleId(R.id.titleView).build()

        // One renderer is registered for each kind of native ad served: MoPub static, MoPub video,
        // Facebook and Google Play Services. Each uses its own layout binder that points at the
        // shared view ids.
        val staticAdRenderer = MoPubStaticNativeAdRenderer(staticViewBinder)
        val videoAdRenderer = MoPubVideoNativeAdRenderer(videoViewBinder)
        val facebookRenderer = FacebookAdRenderer(facebookAdsBinder)
        val adMobGoogleRenderer = GooglePlayServicesAdRenderer(adMobGoogleViewbinder)

        // The first ad goes at position 5 and then repeats every 17 positions, so ads appear at 5,
        // 22, 39 and so on.
        val positioning = MoPubNativeAdPositioning
            .MoPubClientPositioning()
            .addFixedPosition(5)
            .enableRepeatingPositions(17)

        moPubAdapter = MoPubRecyclerAdapter(this, adapter, positioning)
        moPubAdapter.registerAdRenderer(staticAdRenderer)
        moPubAdapter.registerAdRenderer(videoAdRenderer)
        moPubAdapter.registerAdRenderer(facebookRenderer)
        moPubAdapter.registerAdRenderer(adMobGoogleRenderer)
        recyclerView.adapter = moPubAdapter

        val width = resources.displayMetrics.widthPixels
        // The first-page indicator takes a third of the screen width, for example 360 px on a
        // screen 1080 px wide.
        firstIndicator.layoutParams.width = width / 3

        // This activity is passed as the PagingDelegate, so scrolling near the end comes back
        // through onScrolledToPage.
        endlessScrollListener = EndlessScrollListener(gridLayoutManager, this)
        recyclerView.addOnScrollListener(endlessScrollListener)

        EventBus.instance.addObserver(this, EventBus.SORT_CRITERIA_CHANGED)
        EventBus.instance.addObserver(this, EventBus.FILTER_CHANGED)
        EventBus.instance.addObserver(this, EventBus.LOAD_ADS)

        // These come after moPubAdapter is assigned because loadInterstitials calls loadAds on it.
        loadInterstitials()
        loadNativeAds()

        FashionApplication.appHandler.postDelayed(refreshRunnable, TimeUnit.SECONDS.toMillis(30L))
    }

    /**
     * Measures the ad at the parent's width with unlimited height to find its natural height, then
     * adds it under a 250 ms slide-and-fade transition. The parent's height is set to that value
     * first. When animation is allowed, the height is then grown from 0 to the measured value. For
     * example, a measured 180 px is stepped through 0 to 180 px, with a layout request on each
     * frame.
     */
    private fun animateAd(parent: FrameLayout, adView: View, doNotAnimate: Boolean) {
        adView.measure(View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = adView.measuredHeight
        val set = TransitionSet()
        set.setOrdering(TransitionSet.ORDERING_TOGETHER)
        set.addTransition(Slide(Gravity.TOP))
        set.addTransition(Slide(Gravity.START))
        set.addTransition(Fade(Fade.IN))
        set.setDuration(250)
        set.setInterpolator(AccelerateInterpolator())
        parent.layoutParams?.height = height
        TransitionManager.beginDelayedTransition(parent, set)
        parent.addView(adView)
        if (!doNotAnimate) {
            val animatorSet = AnimatorSet()
            val heightAnimator = ValueAnimator.ofInt(0, height)
            heightAnimator.addUpdateListener {
                parent.layoutParams?.height = it.animatedValue as Int
                parent.requestLayout()
            }
            animatorSet.playTogether(heightAnimator)
            animatorSet.setDuration(250)
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.start()
        }
    }

    /**
     * fetchFilter is asked for the same value that getCategoryValue returns. The action runs only
     * after filterObject has been set.
     */
    private fun runAfterFilterSelected(action: () -> Unit) {
        FilterRepository.Companion.instance.fetchFilter(5555) {
            filterObject = it
            action()
        }
    }

    /**
     * Does nothing until the MoPub SDK is initialized; the LOAD_ADS event calls it again. Each
     * call starts the grid ads and replaces both interstitial references with newly loading ones.
     */
    private fun loadInterstitials() {
        if (!MoPub.isSdkInitialized()) {
            return
        }
        moPubAdapter.loadAds(ApiKeys.instance.tertiaryKey)
        interstitial = MoPubInterstitial(this, ApiKeys.instance.getSecondaryKey(this))
        interstitial?.load()

        preloadedInterstitial = MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID")
        preloadedInterstitial?.interstitialAdListener = object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(moPubInterstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialShown(moPubInterstitial: MoPubInterstitial?) {
            }

            override fun onInterstitialClicked(moPubInterstitial: MoPubInterstitial?) {
            }

            // Dismissing the back or home interstitial ends the screen, so leaving after an ad
            // takes one press instead of two.
            override fun onInterstitialDismissed(moPubInterstitial: MoPubInterstitial?) {
                finish()
            }

            override fun onInterstitialFailed(moPubInterstitial: MoPubInterstitial?, moPubErrorCode: MoPubErrorCode?) {
            }

        }
        preloadedInterstitial?.load()
    }

    /**
     * The previous MoPubNative is destroyed before a new one is built, so each 30-second refresh
     * keeps only one request object alive. Failures are ignored, which leaves the current ad in
     * place.
     */
    private fun loadNativeAds() {
        if (!MoPub.isSdkInitialized()) {
            return
        }
        val viewBinder = ViewBinder
            .Builder(R.layout.layout_top_ad)
            .callToActionId(R.id.callToActionView)
            .iconImageId(R.id.imageReceiver)
            .titleId(R.id.titleLabel)
            .textId(R.id.bodyLabel)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .build()

        val googleViewBinder = MediaViewBinder
            .Builder(R.layout.layout_top_ad_google)
            .callToActionId(R.id.callToActionView)
            .iconImageId(R.id.imageReceiver)
            .titleId(R.id.titleLabel)
            .textId(R.id.bodyLabel)
            .privacyInformationIconImageId(R.id.privacyInformationView)
            .build()

        nativeAd?.destroy()
        val nativeAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)
        val googleRenderer = GooglePlayServicesAdRenderer(googleViewBinder)
        nativeAd = MoPubNative(this, ApiKeys.instance.tertiaryKey, object : MoPubNative.MoPubNativeNetworkListener {
            override fun onNativeFail(errorCode: NativeErrorCode?) {
            }

            override fun onNativeLoad(ad: NativeAd?) {
                val adView = AdapterHelper(this@SearchActivity, 1, 5).getAdView(null, adLayout, ad)
                val parent = adLayout
                // adLayout is a synthetic view property and is null-checked before use.
                if (parent != null) {
                    // An ad already shown is slid out first, then the new one is added without the height animation
                    val doNotAnimate = parent.childCount > 0
                    if (doNotAnimate) {
                        val transition = TransitionSet()
                        transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
                        transition.addTransition(Slide(Gravity.END))
                        transition.addTransition(Fade(Fade.OUT))
                        transition.setDuration(200)
                        transition.setInterpolator(DecelerateInterpolator(1.5f))
                        transition.addListener(object : TransitionListenerAdapter() {
                            // The new ad is added 60 ms after the old one has slid out, so the two
                            // transitions on the same parent do not overlap.
                            override fun onTransitionEnd(transition: Transition) {
                                super.onTransitionEnd(transition)
                                Handler(mainLooper).postDelayed({
                                    animateAd(parent, adView, doNotAnimate)
                                }, 60)
                            }
                        })
                        TransitionManager.beginDelayedTransition(parent, transition)
                        parent.removeViewAt(0)
                    } else {
                        animateAd(parent, adView, doNotAnimate)
                    }

                }
            }
        })
        nativeAd?.registerAdRenderer(nativeAdRenderer)
        nativeAd?.registerAdRenderer(googleRenderer)
        nativeAd?.makeRequest()
    }

    /**
     * While the list is empty, progress is shown by the full-width first indicator. After that,
     * progress is shown by the adapter's loading row, so only the one that is showing is hidden.
     */
    override fun onLoadFinished(page: Int) {
        if (dataManager.items.isEmpty()) {
            firstIndicator?.visibility = View.GONE
        } else {
            adapter.hideLoading()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onItemsInserted(start: Int, count: Int) {
        // The first page can have zero items. In that case the label shows displayedQuery, for
        // example the word the user typed before it was translated.
        if (start == 0) {
            firstIndicator?.visibility = View.GONE
        }
        if (start == 0 && count == 0) {
            labelNoResults.text = "${getString(R.string.Label_No_Results)} \"$displayedQuery\""
            labelNoResults.visibility = View.VISIBLE
        }
        if (count == 0) {
            return
        }
        // Pager index start maps to adapter row start + 1 because row 0 sits before the products.
        // The notification goes to the inner adapter, which moPubAdapter wraps.
        adapter.notifyItemRangeInserted(start + 1, count)
    }

    override fun onEvent(id: Int, vararg args: Any?) {
        if (id == EventBus.SORT_CRITERIA_CHANGED) {
            // The value read through getSortCriteria, kept so that it matches what the pager now
            // uses. A null argument is passed through as null.
            sortCriteria = args[0] as PromotionProductsSortCriteria?
            dataManager.applySortCriteria(sortCriteria)
        } else if (id == EventBus.FILTER_CHANGED) {
            // The filter is fetched again instead of being taken from the event arguments.
            runAfterFilterSelected {
                dataManager.applyFilter(filterObject)
            }
        } else if (id == EventBus.LOAD_ADS) {
            loadInterstitials()
        }
    }

    override fun onLoadStarted(page: Int) {
        labelNoResults.visibility = View.GONE
        if (dataManager.items.isEmpty()) {
            firstIndicator?.visibility = View.VISIBLE
        } else {
            adapter.showLoading()
        }
    }

    /**
     * The pager's offset is set to the page before loadMore runs, so the pager loads from that
     * point.
     */
    override fun onScrolledToPage(page: Int, pageSize: Int) {
        dataManager.offset = page
        dataManager.loadMore()
    }

    override fun onItemsCleared(count: Int) {
        // A count of zero is skipped so that no empty range change is sent to the adapter.
        if (count > 0) {
            // Removes the count cleared rows after row 0; the items are already gone from the pager.
            adapter.notifyItemRangeRemoved(1, count)
        }
    }

    override fun didReceiveError() {
    }

    /**
     * The pending pager request is cancelled whenever the screen closes, whether from home,
     * onNoMoreItems or the interstitial dismissal.
     */
    override fun finish() {
        super.finish()
        releaseDataManager()
    }

    override fun onNoMoreItems() {
        // Only an empty result hands over; the pager also reports the empty page after the last.
        if (dataManager.items.isNotEmpty()) return
        // Replaces this screen instead of stacking on top of it, since finish follows straight
        // away.
        startActivity(Intent(this, NotFoundCategoryActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the interstitial is ready, it is shown, and once it is shown a fresh one is loaded
        // for the next return with this request code. When it is not ready, the current one is
        // replaced with a new load.
        if (requestCode == 1024) {
            if (interstitial?.isReady == true) {
                interstitial?.interstitialAdListener = object : MoPubInterstitial.InterstitialAdListener {
                    override fun onInterstitialLoaded(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialShown(moPubInterstitial: MoPubInterstitial?) {
                        interstitial = MoPubInterstitial(this@SearchActivity, ApiKeys.instance.getSecondaryKey(this@SearchActivity))
                        interstitial?.load()
                    }

                    override fun onInterstitialClicked(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialDismissed(moPubInterstitial: MoPubInterstitial?) {
                    }

                    override fun onInterstitialFailed(moPubInterstitial: MoPubInterstitial?, moPubErrorCode: MoPubErrorCode?) {
                    }

                }
                interstitial?.show()
            } else {
                interstitial = MoPubInterstitial(this, ApiKeys.instance.getSecondaryKey(this))
                interstitial?.load()
            }
        }
    }

    override fun onBackPressed() {
        // The interstitial's dismissal listener calls finish, so the screen still closes after the
        // ad.
        if (preloadedInterstitial?.isReady == true) {
            preloadedInterstitial?.show()
        } else {
            super.onBackPressed()
        }
    }

    // region -- Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Cancels notification id 4444 before the layout is built.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(4444)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(toolbar)
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // query is only stored here. It is submitted later by setupRecyclerAndAds, once the filter
        // callback has run.
        query = intent.getStringExtra(":was:sent:query")
        searchView.setOnQueryTextListener(this)
        runAfterFilterSelected {
            setupRecyclerAndAds()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Nothing is inflated. Returning true still shows the options menu.
        return true
    }

    override fun onDestroy() {
        // The refresh is stopped first so that no native ad request starts while the ad objects
        // are being destroyed.
        FashionApplication.appHandler.removeCallbacks(refreshRunnable)
        nativeAd?.destroy()
        EventBus.instance.removeObserver(this, EventBus.LOAD_ADS)
        EventBus.instance.removeObserver(this, EventBus.SORT_CRITERIA_CHANGED)
        EventBus.instance.removeObserver(this, EventBus.FILTER_CHANGED)
        // The adapter exists only if the filter callback ran, so it is destroyed only when
        // initialized.
        if (::moPubAdapter.isInitialized) {
            moPubAdapter.destroy()
        }
        interstitial?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up button behaves like back, except that without a ready ad it calls finish
                // directly.
                if (preloadedInterstitial?.isReady == true) {
                    preloadedInterstitial?.show()
                } else {
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion

    // region -- SearchView.OnQueryTextListener
    override fun onQueryTextChange(newText: String?): Boolean = false

    /**
     * Returns true in every case, so SearchView does not run its own search intent. The keyboard
     * is hidden only on the paths that reach the end.
     */
    override fun onQueryTextSubmit(queryString: String?): Boolean {
        Analytics.instance.logEvent("searchAttemt")
        // Before the filter arrives there is no pager: setupRecyclerAndAds submits this query.
        if (!::dataManager.isInitialized) {
            query = queryString
            return true
        }
        if (queryString == null) {
            // A null submission clears the search text and unpauses the pager without a failure
            // callback.
            query = queryString
            displayedQuery = ""
            dataManager.isPaused = false
            dataManager.changeQuery(query)
            return true
        }
        try {
            // The language comes from the first locale in the app's configuration. For example, a
            // device set to French gets its text translated before searching, while English text
            // is passed on unchanged.
            val localeBlock = ConfigurationCompat.getLocales(FashionApplication.applicationContext.resources.configuration)
            val locale = localeBlock.get(0)
            val language = locale.language
            displayedQuery = queryString
            if (language != "en") {
                // Queries are translated to English before searching
                CompanionLinkRepository.TranslationHolder.instance.translate(queryString, "en") { translatedQuery: String? ->
                    query = translatedQuery
                    dataManager.isPaused = false
                    dataManager.changeQuery(query) {
                        Analytics.instance.logEvent("searchAttemptFailed")
                    }
                }
            } else {
                query = queryString
                dataManager.isPaused = false
                dataManager.changeQuery(query) {
                    Analytics.instance.logEvent("searchAttemptFailed")
                }
            }
        } catch (e: Exception) {
            // If the locale lookup or the translate call throws, the untranslated text is searched
            // instead and is also shown as typed.
            query = queryString
            displayedQuery = queryString
            dataManager.isPaused = false
            dataManager.changeQuery(query) {
                Analytics.instance.logEvent("searchAttemptFailed")
            }
        }
        AppUtils.companion.hideKeyboard(searchView)
        return true
    }
    // endregion
}
