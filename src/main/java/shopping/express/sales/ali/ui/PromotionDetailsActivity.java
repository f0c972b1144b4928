/*
 * Shows one product in a RecyclerView driven by PromotionListAdapter, which gets the product and
 * this activity as its PromotionView. Between onCreate and onDestroy the activity listens on
 * EventBus and forwards LOAD_ADS to the adapter. The purchase item picks the route to the store
 * from the product's shop number and opens the resulting link in another app, logging each
 * attempt.
 */
package shopping.express.sales.ali.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.CompanionLinkRepository;
import shopping.express.sales.ali.d.Analytics;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.CompanionLinkResultCode;
import shopping.express.sales.ali.data.TransitionValue;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.ui.adapter.PromotionListAdapter;
import shopping.express.sales.ali.ui.adapter.PromotionView;
import shopping.express.sales.ali.views.SpacingDecoration;
import shopping.express.sales.ali.views.ViewUtils;

/**
 * The twin of BattleDetailsActivity for the product in the TransitionValue that ProductAdapter and
 * ProductGridAdapter put under ":activity:transition:param": its header and ad row, the purchase
 * menu, and the ads reloaded when LOAD_ADS arrives. Without a product it finishes.
 */
public final class PromotionDetailsActivity extends AppCompatActivity
        implements PromotionView, EventBus.EventListener {

    private HashMap<Integer, View> viewCache;
    /**
     * Set once in onCreate from the intent; isLoaded reports whether that happened.
     */
    private AuroraProductObject product;

    @Override
    public boolean isLoaded() {
        // This is false only when the intent carried no TransitionValue, and in that case onCreate
        // has already called finish.
        return product != null;
    }

    @Override
    public void onEvent(int id, Object... args) {
        // Only LOAD_ADS is acted on, since it is the only id this activity registers for.
        if (id == EventBus.LOAD_ADS) {
            ((PromotionListAdapter) ((RecyclerView) findCachedViewById(ViewIds.recyclerView)).getAdapter()).loadAds();
        }
    }

    // Looks up views by id once and caches them.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored but reads back as a miss, so an absent id is searched again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, so an intent without the extra finishes with no layout
        // inflated and no observer registered.
        TransitionValue value = (TransitionValue) getIntent().getSerializableExtra(":activity:transition:param");
        if (value == null) {
            finish();
            return;
        }
        product = value.getProduct();
        setContentView(R.layout.activity_promotion_details);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(product.getTitle());

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.addItemDecoration(new SpacingDecoration());
        // The product arrives with the intent, so there is no discount badge to show and no
        // loading to wait for: the badge is hidden and the indicator fades out at once.
        findCachedViewById(ViewIds.discountView).setVisibility(View.GONE);
        ViewUtils.hideWithAnimation((ProgressBar) findCachedViewById(ViewIds.loadingIndicator));
        recyclerView.setAdapter(new PromotionListAdapter(this, product, recyclerView, this));

        Analytics.INSTANCE.logEvent("productOpened");
        // Registered only after the adapter is set, because onEvent casts the RecyclerView's
        // adapter; the matching removal in onDestroy stops the bus from holding this activity.
        EventBus.getInstance().addObserver(this, EventBus.LOAD_ADS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purchase, menu);
        // For an activity, the super call returns true, which lets the inflated purchase menu
        // show.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Matches addObserver in onCreate. If onCreate returned early without registering, the
        // removal finds nothing to remove.
        EventBus.getInstance().removeObserver(this, EventBus.LOAD_ADS);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.menu_purchase) {
            // Shop 1 opens the product URL, shop 2 the link service's first promotion link.
            if (product.getShop() == 1) {
                openShop(Uri.parse(product.getProductUrl()));
            } else if (product.getShop() == 2) {
                // The link service answers in a callback. Only a Successful code opens the first
                // promotion link of the result; any other code opens nothing and logs no analytics
                // event.
                CompanionLinkRepository.Companion.getInstance().getLink(Uri.parse(product.getProductUrl()), response -> {
                    if (response.getErrorCode() == CompanionLinkResultCode.Successful) {
                        openShop(CollectionsKt.first(response.getResult().getPromotionUrls()).getPromotionLink());
                    }
                    return Unit.INSTANCE;
                });
            }
            // The item counts as handled even when the shop number is neither 1 nor 2 and nothing
            // happens.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // A failed start is swallowed but still logged, as in BattleDetailsActivity.
    private void openShop(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
        }
        Analytics.INSTANCE.logEvent("productShopOpened");
    }
}
