/*
 * Runs the main screen: a navigation drawer with a gender switch and links, a search field, and a
 * ViewPager whose pages all come from one shared tabs list. Trend lists arrive either from the
 * TrendsViewModel LiveData or from a TRENDS_CHANGED event, and both paths go through applyTrends.
 * applyTrends rebuilds tabs and tells the adapter to refresh, and the adapter's getCount,
 * getPageTitle and getItem all read that same list. onCreate registers five EventBus observers and
 * onDestroy removes the same five. An interstitial ad is loaded at start or on LOAD_ADS and is
 * shown on back press when ready.
 */
package shopping.express.sales.ali.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import modiest.fashion.clothes.R
import shopping.express.sales.ali.ViewIds
import shopping.express.sales.ali.d.Analytics
import shopping.express.sales.ali.d.ApiKeys
import shopping.express.sales.ali.d.ConfigManager
import shopping.express.sales.ali.d.Gender
import shopping.express.sales.ali.data.FashionTrend
import shopping.express.sales.ali.flight.EventBus
import shopping.express.sales.ali.serve.ServeHelper
import shopping.express.sales.ali.ui.fragment.CategoryFragment
import shopping.express.sales.ali.ui.fragment.FashionFragment
import shopping.express.sales.ali.ui.fragment.ProductGridFragment
import shopping.express.sales.ali.ui.product.TrendsViewModel
import shopping.express.sales.ali.views.RollProgressView
import java.util.Locale

/**
 * Receives EventBus events only between the observer registration in onCreate and the removal in
 * onDestroy.
 */
class CategoryActivity :
        AppCompatActivity(),
        NavigationView.OnNavigationItemSelectedListener,
        EventBus.EventListener,
        SearchView.OnQueryTextListener {

    // MARK: -

    private val trends = mutableListOf<FashionTrend>()
    /**
     * Empty until applyTrends first runs, so the pager has no pages before a trend list arrives.
     * Once it is filled, index 0 is "category", index 1 is "battle", and trend tabs follow in list
     * order.
     */
    private val tabs = mutableListOf<CategoryPagerTab>()

    /**
     * The viewModels delegate scopes this to the activity, so it outlives configuration changes;
     * its trendsSet LiveData feeds applyTrends.
     */
    val fashionDataSource: TrendsViewModel by viewModels()

    class InterstitialListener : MoPubInterstitial.InterstitialAdListener {

        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        }

        override fun onInterstitialFailed(
                interstitial: MoPubInterstitial?,
                errorCode: MoPubErrorCode?
        ) {
        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
        }
    }

    // MARK: -

    object EmptyCheckedListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(view: CompoundButton?, checked: Boolean) = Unit
    }

    object GenderCheckedListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(view: CompoundButton?, checked: Boolean) {
            // Checked means male and unchecked means female. Posting GENDER_CHANGED makes this
            // activity rebuild the gender menu title and switch.
            ConfigManager.instance.gender = if (checked) Gender.MALE else Gender.FEMALE
            EventBus.getInstance().postNotification(EventBus.GENDER_CHANGED)
        }
    }

    /**
     * Null until loadInterstitial runs with the SDK initialized; each later call replaces it with
     * a new ad that starts loading.
     */
    private var interstitial: MoPubInterstitial? = null

    /**
     * Mirrors the stored gender into the drawer item named nav_gender: the title names the gender,
     * and the switch in its action view is on for male. onCreate calls it, and so does each
     * GENDER_CHANGED event.
     */
    private fun setupGenderMenu() {
        val view = findViewById<NavigationView>(ViewIds.nav_view)
        val menuItem = view.menu.findItem(R.id.nav_gender)
        val gender = ConfigManager.instance.gender
        menuItem.title = getString(
                when (gender) {
                    Gender.MALE -> R.string.Radio_Male
                    Gender.FEMALE -> R.string.Radio_Female
                }
        )
        // The cast expects the item's action view to be a LinearLayout holding genderSwitch; any
        // other view type throws ClassCastException.
        val layout = menuItem.actionView as LinearLayout
        val switch = layout.findViewById<SwitchCompat>(R.id.genderSwitch)
        // Detach the real listener before setting isChecked, so this programmatic change does not
        // write the gender back and post GENDER_CHANGED, which would call this method again.
        switch.setOnCheckedChangeListener(EmptyCheckedListener)
        // For example, with Gender.FEMALE stored, the title becomes Radio_Female and the switch is
        // set off without triggering GenderCheckedListener.
        switch.isChecked = (gender == Gender.MALE)
        switch.setOnCheckedChangeListener(GenderCheckedListener)
    }

    /**
     * For example, trends with ids 4 and 7 give tabs [category, battle, trend 4, trend 7], so page
     * 2 is the product grid for id 4.
     */
    private fun applyTrends(list: List<FashionTrend>) {
        // The two fixed tabs go in before the trend tabs. SHOW_BATTLE relies on "battle" being at
        // index 1. The tabs are rebuilt from scratch each time trends arrive.
        tabs.clear()
        tabs.addAll(
                listOf(
                        CategoryPagerTab("category"),
                        CategoryPagerTab("battle")
                )
        )
        this.trends.clear()
        this.trends.addAll(list)
        this.tabs.addAll(
                list.map { CategoryPagerTab(it) }
        )
        (findViewById<ViewPager>(ViewIds.viewPager)?.adapter)?.notifyDataSetChanged()
        // The loading view that onCreate set animating is stopped and hidden once any list has
        // been applied.
        findViewById<RollProgressView>(ViewIds.progressBar).setAllowedAnimating(false)
        findViewById<RollProgressView>(ViewIds.progressBar).setVisibility(View.GONE)
    }

    private fun loadInterstitial() {
        // Without an initialized SDK, no ad is created. A later LOAD_ADS calls this again.
        if (!MoPub.isSdkInitialized()) {
            return
        }
        val adUnitId = ApiKeys.instance.getSecondaryKey(this)
        // The listener is attached inside apply before load starts, so it is in place for the load
        // callbacks.
        interstitial = MoPubInterstitial(this, adUnitId).apply {
            setInterstitialAdListener(InterstitialListener())
            load()
        }
    }

    // MARK: - EventBus.EventListener

    override fun onEvent(id: Int, vararg args: Any) {
        // Each handled id has its own branch that returns; any other id falls through and is
        // ignored.
        if (id == EventBus.LOAD_ADS) {
            loadInterstitial()
            return
        }
        if (id == EventBus.FLASH_DEALS_CLICKED) {
            // Every tab is scanned, and the pager jumps to each trend tab whose id is 4. With
            // several matches, the last one stays selected because each setCurrentItem overrides
            // the one before.
            for ((index, tab) in tabs.withIndex()) {
                val identifier = tab.identifier
                if ((identifier is FashionTrend) && (identifier.id == 4)) {
                    findViewById<ViewPager>(ViewIds.viewPager)?.setCurrentItem(index, true)
                }
            }
            return
        }
        // Index 1 holds the battle tab only after applyTrends has filled tabs; before that the
        // pager has no pages.
        if (id == EventBus.SHOW_BATTLE) {
            // Battle
            findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(1, true)
            return
        }
        if (id == EventBus.TRENDS_CHANGED) {
            // The cast is unchecked, so args[0] must be a List of FashionTrend, and an empty args
            // array throws. Unlike the LiveData path, an empty list is applied here and leaves
            // only the two fixed tabs.
            applyTrends(args[0] as List<FashionTrend>)
            return
        }
        if (id == EventBus.GENDER_CHANGED) {
            setupGenderMenu()
            return
        }
    }

    // MARK: - NavigationView.OnNavigationItemSelectedListener

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_rate -> {
                startActivity(Intent(this, AppRatingActivity::class.java))
            }
            R.id.nav_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.nav_share -> {
                // Plain text goes through the system chooser titled Action_Share, so the user
                // picks the receiving app.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://app-link.example/s")
                startActivity(Intent.createChooser(intent, getString(R.string.Action_Share)))
            }
            R.id.nav_support -> {
                // startActivity throws when no app can open the address; any Exception is caught,
                // so the tap simply does nothing.
                try {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://support-form.example/feedback")
                            )
                    )
                } catch (e: Exception) {
                    // No application to handle view action.
                }
            }
        }
        // The drawer closes for every item, including ids not matched above, and returning true
        // marks the item as selected.
        findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    // MARK: - Activity

    override fun onBackPressed() {
        // Back first closes an open drawer and stops there. Only with the drawer closed does it
        // show a ready interstitial and then run the default back handling.
        if (findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            // An ad that has not finished loading is skipped rather than waited for.
            interstitial?.let {
                if (it.isReady) {
                    it.show()
                }
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate and setContentView for the theme to reach this
        // activity's views.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        if (!ConfigManager.instance.isLandingPassed) {
            // Display onboarding(landing) on first app start.
            startActivity(Intent(this, OnboardingActivity::class.java))
            // The return skips all setup below, including the EventBus registration and the user
            // count.
            finish()
            return
        }
        AppEventsLogger.newLogger(this).also { logger ->
            logger.logEvent("category")
        }
        // Warm-up.
        fashionDataSource
        // UI.
        val drawerToggle = ActionBarDrawerToggle(
                this,
                findViewById(ViewIds.drawer_layout),
                findViewById(ViewIds.toolbar),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        // The toggle keeps the toolbar's drawer icon in step with the drawer, and syncState sets
        // the icon's starting state.
        findViewById<DrawerLayout>(ViewIds.drawer_layout).addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        findViewById<RollProgressView>(ViewIds.progressBar).setAllowedAnimating(true)
        findViewById<NavigationView>(ViewIds.nav_view).setNavigationItemSelectedListener(this)
        // The hint string is uppercased using the device's default locale.
        findViewById<SearchView>(ViewIds.searchView).setQueryHint(getString(R.string.Hint_Search).uppercase(Locale.getDefault()))
        // Adapter.
        findViewById<ViewPager>(ViewIds.viewPager).adapter = object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

            // String tabs map to fixed titles and trend tabs to their name. An unknown string
            // gives an empty title, while any other identifier type throws.
            override fun getPageTitle(position: Int): CharSequence? {
                val identifier = tabs[position].identifier
                return when (identifier) {
                    is String -> {
                        when (identifier) {
                            "category" -> getString(R.string.Tab_Home)
                            "battle" -> getString(R.string.Tab_Battle)
                            else -> ""
                        }
                    }
                    is FashionTrend -> identifier.name
                    else -> throw IllegalStateException()
                }
            }

            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment yet
            // for that position. Unlike getPageTitle, an unknown string here throws.
            override fun getItem(position: Int): Fragment = tabs[position].identifier.let {
                when (it) {
                    is String -> {
                        when (it) {
                            "category" -> CategoryFragment()
                            "battle" -> FashionFragment()
                            else -> throw IllegalStateException()
                        }
                    }
                    is FashionTrend -> ProductGridFragment.create(it.id)
                    else -> throw IllegalStateException()
                }
            }

            override fun getCount(): Int = tabs.size
        }
        // React on trends.
        fashionDataSource.trendsSet.observe(this, { trends ->
            if (trends != null && trends.isNotEmpty() && fashionDataSource.isTrendsOnceResponded) {
                // Null or empty lists are ignored, and so is any value before the view model has
                // had its first trends response. Until then the loading view keeps running.
                applyTrends(trends)
            }
        })
        // Keeps one page on each side of the current one alive; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = 1
        // The TabLayout takes its titles from getPageTitle and rebuilds its tabs when the adapter
        // reports a change.
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById(ViewIds.viewPager))
        ServeHelper.scheduleRemindersOnce(this)
        findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(this)
        // This runs after the drawer listener is set and also installs GenderCheckedListener on
        // the switch.
        setupGenderMenu()
        loadInterstitial()
        // Listen.
        EventBus.getInstance().run {
            // These five ids match the removeObserver calls in onDestroy. A new event handled in
            // onEvent needs an add here and a remove there.
            addObserver(this@CategoryActivity, EventBus.LOAD_ADS)
            addObserver(this@CategoryActivity, EventBus.SHOW_BATTLE)
            addObserver(this@CategoryActivity, EventBus.TRENDS_CHANGED)
            addObserver(this@CategoryActivity, EventBus.GENDER_CHANGED)
            addObserver(this@CategoryActivity, EventBus.FLASH_DEALS_CLICKED)
        }
        Analytics.instance.logEvent("startApplication")
        // FAB
        findViewById<FloatingActionButton>(ViewIds.uploadNewButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@CategoryActivity.startActivity(Intent(this@CategoryActivity, PostingActivity::class.java))
            }
        })
        // Count.
        ConfigManager.instance.userCount++
        // Rating.
        if (ConfigManager.instance.userCount > 1 && !ConfigManager.instance.isRatingSent) {
            // userCount was just incremented, so the rating screen opens on every onCreate after
            // the first that gets past onboarding, recreations included, until isRatingSent is
            // set. For example, the first pass makes the count 1 and skips it; the next makes 2
            // and opens it.
            this.startActivity(Intent(this, AppRatingActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu goes into the toolbar that onCreate set as the action bar.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onDestroy() {
        EventBus.getInstance().run {
            removeObserver(this@CategoryActivity, EventBus.LOAD_ADS)
            removeObserver(this@CategoryActivity, EventBus.SHOW_BATTLE)
            removeObserver(this@CategoryActivity, EventBus.TRENDS_CHANGED)
            removeObserver(this@CategoryActivity, EventBus.GENDER_CHANGED)
            removeObserver(this@CategoryActivity, EventBus.FLASH_DEALS_CLICKED)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                true
            }
            R.id.menu_support -> {
                try {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://support-form.example/feedback")
                            )
                    )
                } catch (e: Exception) {
                    // No application to handle view action.
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // MARK: - SearchView.OnQueryTextListener



    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing does nothing; only a submitted query leads anywhere.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // The submitted text, which may be null, reaches SearchActivity under the
        // ":was:sent:query" extra, and returning true tells SearchView that the submit is handled.
        startActivity(
                Intent(this, SearchActivity::class.java).apply {
                    putExtra(":was:sent:query", query)
                }
        )
        return true
    }
}
