/*
 * Builds its view model lazily from the launch intent and observes the product LiveData; each
 * emission lays out the RecyclerView with a PromotionAdapter and sets the title, while a null
 * product ends the screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so onEvent is reached only between those two calls. An interstitial object exists
 * only when the launch intent asks for one, and back or up shows it only once it has loaded. The
 * purchase menu item asks the view model for a product Uri and opens it.
 */
package shopping.express.sales.ali.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.d.Analytics;
import shopping.express.sales.ali.ui.adapter.ExpansionState;
import shopping.express.sales.ali.ui.adapter.PromotionAdapter;
import shopping.express.sales.ali.ui.product.BattleDetailViewModel;
import shopping.express.sales.ali.ui.product.BattleDetailViewModelFactory;
import shopping.express.sales.ali.views.SpacingDecoration;
import shopping.express.sales.ali.views.ViewUtils;

/**
 * Shows one product from the view model and reloads list ads when LOAD_ADS arrives. It can show
 * an interstitial when leaving.
 */
public final class BattleDetailsActivity extends AppCompatActivity
        implements ExpansionState, EventBus.EventListener {

    /**
     * Lazily created id-to-view map filled by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Reported through the ExpansionState interface by isExpanded; this class never assigns it, so
     * it keeps its default of false.
     */
    private boolean expanded;
    /**
     * Null unless the launch intent set the interstitial extra; both places that show it check for
     * null and for isLoaded first.
     */
    private InterstitialAd interstitialAd;
    /**
     * The factory lambda runs only when the view model is first requested, after the activity is
     * attached, so getIntent() returns the launch intent there; the instance is kept in this
     * activity's ViewModelStore and so outlives configuration changes.
     */
    private final Lazy<BattleDetailViewModel> viewModel;

    public BattleDetailsActivity() {
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BattleDetailViewModel.class),
                new ViewModelStoreProvider(this),
                () -> new BattleDetailViewModelFactory(getIntent()));
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Runs on each product emission: it disables change and predictive item animations, adds the
     * divider and spacing decorations, hides the discount view, fades out the spinner and installs
     * a new PromotionAdapter for this product.
     */
    private void bindProduct(BattleProductObject product) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setItemAnimator(itemAnimator);

        findCachedViewById(ViewIds.discountView).setVisibility(View.GONE);

        ProgressBar loadingIndicator = (ProgressBar) findCachedViewById(ViewIds.loadingIndicator);
        if (loadingIndicator != null) {
            ViewUtils.hideWithAnimation(loadingIndicator);
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(new PromotionAdapter(this, product, recyclerView, this));
        }
        // Makes the framework call onCreateOptionsMenu again now that a product is bound.
        invalidateOptionsMenu();
    }

    @Override
    public void onEvent(int id, Object... args) {
        // Only LOAD_ADS is handled. Nothing happens unless the current adapter is a
        // PromotionAdapter.
        if (id == EventBus.LOAD_ADS) {
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
            RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            PromotionAdapter listAdapter = adapter instanceof PromotionAdapter
                    ? (PromotionAdapter) adapter : null;
            if (listAdapter != null) {
                listAdapter.loadSlicingAds();
            }
        }
    }

    // Looks up views by id once and caches them.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing view is stored as null, which get cannot tell apart from an absent key, so the
        // lookup repeats on every call for that id.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Only an ad that has finished loading is shown; one still loading is skipped and back
        // proceeds at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_details);

        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Loading starts at creation so that a later back or up can find the ad ready; without the
        // extra no ad object is made.
        if (getIntent().getBooleanExtra(":activity:interstitial", false)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // With this activity as owner, updates arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        getViewModel().getLiveData().observe(this, new Observer<BattleProductObject>() {
            @Override
            public void onChanged(BattleProductObject product) {
                if (product == null) {
                    finish();
                    return;
                }
                bindProduct(product);
                setTitle(product.getTitle());
            }
        });

        Analytics.INSTANCE.logEvent("productOpened");

        // Undone in onDestroy, so the listener does not stay registered after the activity is
        // gone.
        EventBus.getInstance().addObserver(this, EventBus.LOAD_ADS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again on each invalidateOptionsMenu, including the call in bindProduct.
        getMenuInflater().inflate(R.menu.menu_purchase, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so that no LOAD_ADS event reaches the
        // activity while it is being torn down.
        EventBus.getInstance().removeObserver(this, EventBus.LOAD_ADS);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up behaves like back: an interstitial that has loaded is shown, then the screen
            // finishes.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            finish();
            return true;
        } else if (itemId == R.id.menu_purchase) {
            // Bound to this activity's lifecycle, so nothing opens once it is gone. A null Uri is
            // ignored, and a failed start is swallowed but still logged.
            getViewModel().resolveProductUri().observe(this, new Observer<Uri>() {
                @Override
                public void onChanged(Uri uri) {
                    if (uri == null) {
                        return;
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    Analytics.INSTANCE.logEvent("productShopOpened");
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first call creates or fetches the view model through the lazy; later calls return that
     * same instance.
     */
    public final BattleDetailViewModel getViewModel() {
        return viewModel.getValue();
    }
}
