/*
 * Shows products in a two-column grid that loads more pages as the user scrolls and places native
 * ads between the rows. ProductDataManager holds the items and reports loading progress back
 * through onLoadingStarted, onRangeInserted and onDataLoaded. Those callbacks toggle the progress
 * bar, the empty layout and the loading footer, and they notify BattleAdapter. BattleAdapter is
 * wrapped by a MoPubRecyclerAdapter that inserts the ad rows, and the wrapper is what the
 * RecyclerView actually uses. adapter, dataManager and moPubAdapter are lateinit and exist only
 * after onViewCreated, which also registers the EventBus observers that onDestroyView removes.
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
import shopping.express.sales.ali.api.ProductDataManager
import shopping.express.sales.ali.api.ProductDataSource
import shopping.express.sales.ali.d.ApiKeys
import shopping.express.sales.ali.data.BattleProductObject
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.junction.LikeJunction
import shopping.express.sales.ali.ui.adapter.BattleAdapter
import shopping.express.sales.ali.ui.adapter.BattleDelegate
import shopping.express.sales.ali.utilities.AppUtils
import shopping.express.sales.ali.utilities.ThreadUtils
import shopping.express.sales.ali.views.EndlessScrollListener
import shopping.express.sales.ali.views.ErrorAwareView

class FashionFragment : Fragment(), ErrorAwareView, BattleDelegate, EventBus.EventListener, ProductDataSource {

    /**
     * Built in onViewCreated with this fragment as its ProductDataSource; it owns the item list,
     * the page value and the loading flag that the methods below read.
     */
    private lateinit var dataManager: ProductDataManager
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var adapter: BattleAdapter
    /**
     * Wraps adapter and adds ad rows, so its positions are not item indices; getOriginalPosition
     * converts a wrapper position back to an index in adapter.
     */
    private lateinit var moPubAdapter: MoPubRecyclerAdapter
    /**
     * A new banner is made in each onViewCreated and destroyed in onDestroyView; onAdLoaded
     * compares the loaded ad against this field and ignores any other ad.
     */
    private var nativeBannerAd: NativeBannerAd? = null

    override fun didReceiveError() {
        //TODO: 未处理
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the manager's page value, which onScrolledToPage overwrites with the position from
     * the scroll listener.
     */
    override fun getItemCount(): Int {
        return dataManager.page
    }

    override fun getItems(): MutableList<BattleProductObject> {
        return dataManager.items
    }

    override fun isLoading(): Boolean {
        return dataManager.isLoading
    }

    /**
     * Notifications happen only when the manager reports that an item was removed. The changed
     * range runs from the removed index to the end of the list, so the rows below rebind with
     * their new positions. For example, with 11 items, removing index 3 leaves 10 items, and the
     * range (3, 7) covers indices 3 to 9.
     */
    override fun removeItem(position: Int) {
        if (dataManager.remove(position)) {
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, dataManager.items.size - position)
        }
    }

    /**
     * Gives every cell 4dp on all sides, except that positions 0 and 1 get 8dp on top, which is
     * the first row when both take one column. Positions come from the RecyclerView's own adapter,
     * which is moPubAdapter, so ad rows are counted. A view with NO_POSITION, such as one being
     * removed, gets the 4dp top.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = AppUtils.companion.dpToPxInt(4)
            outRect.right = AppUtils.companion.dpToPxInt(4)
            val pos = parent.getChildAdapterPosition(view)
            outRect.top =
                if (pos == RecyclerView.NO_POSITION || pos > 1) AppUtils.companion.dpToPxInt(4)
                else AppUtils.companion.dpToPxInt(8)
            outRect.bottom = AppUtils.companion.dpToPxInt(4)
        }

    }
     /**
      * Unregisters the ad from any earlier views, inflates the small banner into
      * native_banner_ad_container and fills in its text. It puts the AdOptionsView at index 0 of
      * the emptied choices container and then registers the banner. Only the title and the
      * call-to-action button are registered as clickable, and the icon view is passed as the ad's
      * icon. adView must contain native_banner_ad_container.
      */
     private fun bindNativeBannerAd(adView: View, nativeBannerAd: NativeBannerAd) {
        nativeBannerAd.unregisterView()
            val nativeAdContainer = adView.findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
        // 添加自定义 Ad Choices 图标
        val inflater = LayoutInflater.from(FashionApplication.getAppContext())
        val bannerView = inflater.inflate(R.layout.facebook_small_banner, nativeAdContainer, false) as RelativeLayout
        nativeAdContainer.addView(bannerView)
        val adChoicesContainer = bannerView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(
            FashionApplication.getAppContext(),
            nativeBannerAd,
            nativeAdContainer
        )
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val tvAdTitle = bannerView.findViewById<TextView>(R.id.native_ad_title)
        val tvAdBody = bannerView.findViewById<TextView>(R.id.native_ad_social_context)
        val tvAdSponsoredLabel = bannerView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        //设置图标
        val nativeAdIcon = bannerView.findViewById<AdIconView>(R.id.native_icon_view)
        // 设置创意点击拨打按钮
        val nativeAdCallToAction = bannerView.findViewById<Button>(R.id.native_ad_call_to_action)
        //对于没有call-to-action按钮的广告，可以隐藏按钮，或者启用容器内的整个广告视图，以便任何点击都改变广告状态。
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction

        // INVISIBLE keeps the button's space, so the banner layout does not shift when the ad has
        // no call to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE


        tvAdTitle.text = nativeBannerAd.advertiserName
        tvAdBody.text = nativeBannerAd.adSocialContext
        tvAdSponsoredLabel.text = nativeBannerAd.sponsoredTranslation
        val clickableViews = ArrayList<View>()
        clickableViews.add(tvAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeBannerAd.registerViewForInteraction(bannerView, nativeAdIcon, clickableViews)
    }
     private  fun loadAds() {
        // Nothing loads until the MoPub SDK is initialized. LOAD_ADS calls this again.
        if (!MoPub.isSdkInitialized()) {
            return
        }
        // The key is passed to MoPub as the ad unit id, and ads fill the slots set by adPosition
        // in onViewCreated.
        moPubAdapter.loadAds(ApiKeys.instance.tertiaryKey)
    }

    /**
     * onDestroy can run without onViewCreated ever having run, and reading an uninitialized
     * lateinit property would throw UninitializedPropertyAccessException, so the manager is
     * checked first.
     */
    private fun cancelPendingRequest() {
        if (this::dataManager.isInitialized) {
            dataManager.cancel()
        }
    }

    /**
     * The MoPub adapter is torn down here rather than in onDestroyView, behind the same
     * initialization guard.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelPendingRequest()
        if (this::moPubAdapter.isInitialized) {
            moPubAdapter.destroy()
        }
    }
    
    /**
     * Removes exactly the four observers added at the end of onViewCreated, so events stop
     * reaching views and adapters that are going away.
     */
    override fun onDestroyView() {
        EventBus.instance.removeObserver(this, EventBus.LOAD_ADS)
        EventBus.instance.removeObserver(this, EventBus.GENDER_CHANGED)
        EventBus.instance.removeObserver(this, EventBus.LIKE_CHANGED)
        EventBus.instance.removeObserver(this, EventBus.PRODUCT_POSTED)
        // onViewCreated makes a new banner for the next view.
        nativeBannerAd?.destroy()
        super.onDestroyView()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fashion, container, false)
    }

    /**
     * If the list is still empty, the progress bar is only hidden, and onRangeInserted decides
     * whether to show the empty layout. Otherwise the footer is removed and the content change
     * strategy goes back to INSERT_AT_END through ThreadUtils.postToMain. This undoes the
     * KEEP_ADS_FIXED set by onLoadingStarted.
     */
    override fun onDataLoaded(position: Int) {
        if (dataManager.items.isEmpty()) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            return
        }
        adapter.hideLoadingFooter()
        ThreadUtils.postToMain {
            moPubAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END)
        }
    }

    /**
     * Examples: (0, 0) hides the progress bar, shows the empty layout and returns. (20, 0) hides
     * the empty layout and returns without notifying. (0, 20) hides both and inserts rows 0 to 19.
     * Notifications go to the inner adapter, and moPubAdapter shifts them past its ad rows.
     */
    override fun onRangeInserted(start: Int, count: Int) {
        if (start == 0) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
        }
        if (start == 0 && count == 0) {
            view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.GONE
        }
        if (count == 0) {
            return // No additional products to render
        }
        adapter.notifyItemRangeInserted(start, count)
    }

    /**
     * Events are dispatched by id, and ids without a case are ignored.
     */
    override fun onEvent(id: Int, vararg args: Any) {
        when (id) {
            EventBus.LOAD_ADS -> {
                loadAds()
            }
            EventBus.LIKE_CHANGED -> {
                // A first argument of another type, or a manager that is not yet built, makes the
                // event a no-op.
                val junction = args[0] as? LikeJunction
                if (!this::dataManager.isInitialized || junction == null) return

                // Linear search for the first item whose id matches; a product that is not loaded
                // leaves -1, and the event is dropped.
                var targetIndex = -1
                for ((index, item) in dataManager.items.withIndex()) {
                    if (item.id == junction.productId) {
                        targetIndex = index
                        break
                    }
                }
                if (targetIndex == -1) {
                    return
                }
                // The item is updated in place, so only a change notification is needed and no
                // insert or remove.
                dataManager.items[targetIndex].acceptJunction(junction)
                // The content adapter takes item indices; moPubAdapter maps them past its ad rows.
                adapter.notifyItemChanged(targetIndex)
            }
            EventBus.GENDER_CHANGED, EventBus.PRODUCT_POSTED -> {
                // GENDER_CHANGED and PRODUCT_POSTED both just hand off to the manager's
                // notifyChanged.
                if (!this::dataManager.isInitialized) return
                dataManager.notifyChanged()
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animator = DefaultItemAnimator()
        // With change animations off, notifyItemChanged, for example after a like, rebinds the row
        // in place without a cross-fade.
        animator.supportsChangeAnimations = false
        adapter = BattleAdapter(activity as AppCompatActivity, this, requireView().findViewById<RecyclerView>(ViewIds.recyclerView))
        dataManager = ProductDataManager(this)
        // Loading starts before moPubAdapter exists. The data callbacks only touch moPubAdapter
        // when the list already has items, and onDataLoaded reaches it through postToMain.
        dataManager.reload()
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        gridLayoutManager = GridLayoutManager(context, 2)
        // Spans are out of 2 columns. An ad takes the full row in portrait and one column in
        // landscape. A content row is mapped back to its item index first, and its view type
        // decides its width. For example, in portrait the ad at position 4 spans 2, and an item of
        // type 2 spans 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (moPubAdapter.isAd(position)) {
                    if (AppUtils.companion.isPortrait(activity as AppCompatActivity)) 2 else 1
                } else if (adapter.getItemViewType(moPubAdapter.getOriginalPosition(position)) != 2)
                    // 类型为 2 的条目占一列，其余条目占满整行
                    2
                else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(SpacingItemDecoration())
        recyclerView.itemAnimator = animator
        // The listener gets the grid manager and this fragment, and new pages arrive through
        // onScrolledToPage.
        endlessScrollListener = EndlessScrollListener(gridLayoutManager, this, 2)
        recyclerView.addOnScrollListener(endlessScrollListener)
        // Each binder maps the same view ids onto its own network's layout, so all four layouts
        // must contain those ids.
        val staticAdRenderViewBinder = ViewBinder.Builder(R.layout.widget_native_static_ads)
                .iconImageId(R.id.iconView)
                .mainImageId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()
        val googleAdRenderViewBinder = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
                .iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()
        // The video renderer reuses the Google layout through its own identical binder.
        val videoAdRenderViewBinder = MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google)
                .iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView)
                .build()
        val facebookAdRenderViewBinder = FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.widget_native_static_ads_facebook)
                .adIconViewId(R.id.iconView)
                .mediaViewId(R.id.mediaLayoutView)
                .callToActionId(R.id.callToActionView)
                .adChoicesRelativeLayoutId(R.id.privacyInformationView)
                .textId(R.id.contentView)
                .titleId(R.id.titleView).build()
        val moPubStaticNativeAdRenderer = MoPubStaticNativeAdRenderer(staticAdRenderViewBinder)
        val moPubVideoNativeAdRenderer = MoPubVideoNativeAdRenderer(videoAdRenderViewBinder)
        val facebookAdRenderer = FacebookAdRenderer(facebookAdRenderViewBinder)
        val googleAdRenderer = GooglePlayServicesAdRenderer(googleAdRenderViewBinder)
        // The first ad goes at position 4 and then repeats every 13 positions, giving ads at 4,
        // 17, 30 and so on.
        val adPosition = MoPubNativeAdPositioning.MoPubClientPositioning()
                .addFixedPosition(4)
                .enableRepeatingPositions(13)
        // activity!! throws if the fragment is not attached. All renderers are registered before
        // the wrapper becomes the RecyclerView's adapter and before ads load.
        moPubAdapter = MoPubRecyclerAdapter(activity!!, adapter, adPosition)
        moPubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer)
        moPubAdapter.registerAdRenderer(moPubVideoNativeAdRenderer)
        moPubAdapter.registerAdRenderer(facebookAdRenderer)
        moPubAdapter.registerAdRenderer(googleAdRenderer)
        moPubAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END)
        recyclerView.adapter = moPubAdapter

        loadAds()

        nativeBannerAd = NativeBannerAd(context, "YOUR_FACEBOOK_PLACEMENT_ID")
        nativeBannerAd?.setAdListener(object : NativeAdListener {
            override fun onError(ad: Ad, error: AdError) {
                // 广告加载失败错误时调用。error参数包含关于错误的更多信息。
            }

            override fun onAdLoaded(ad: Ad) {
                // 当广告加载时调用。
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return
                }
                // view is the root view passed to this onViewCreated, captured by the listener
                // rather than read from getView().
                bindNativeBannerAd(view, nativeBannerAd!!)
            }

            override fun onAdClicked(ad: Ad) {
                // 如果广告被点击，则调用。
            }

            override fun onLoggingImpression(ad: Ad) {
                // 当访问者将广告聚焦到印象时调用。
            }

            override fun onMediaDownloaded(ad: Ad) {
                // 任何画面，视频资产都被下载时调用。
            }
        })
        nativeBannerAd?.loadAd()

        // Observers are added last, after dataManager exists, and onDestroyView removes the same
        // four.
        EventBus.instance.addObserver(this, EventBus.LOAD_ADS)
        EventBus.instance.addObserver(this, EventBus.GENDER_CHANGED)
        EventBus.instance.addObserver(this, EventBus.LIKE_CHANGED)
        EventBus.instance.addObserver(this, EventBus.PRODUCT_POSTED)
    }

    /**
     * On the first page only the progress bar appears. For later pages, ad positions are frozen
     * with KEEP_ADS_FIXED while the footer row is added, and onDataLoaded switches back to
     * INSERT_AT_END.
     */
    override fun onLoadingStarted(position: Int) {
        if (dataManager.items.isEmpty()) {
            view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
            return
        }
        moPubAdapter.setContentChangeStrategy(MoPubRecyclerAdapter.ContentChangeStrategy.KEEP_ADS_FIXED)
        adapter.showLoadingFooter()
    }

    /**
     * The scroll position is stored as the manager's page before reload runs, and getItemCount
     * reports this same value.
     */
    override fun onScrolledToPage(position: Int, index: Int) {
        dataManager.page = position
        dataManager.reload()
    }
    
}
